package com.draratro.csx.sagent.util.sender;

/**
 * The party that sends a transferred item.
 */
public interface Sender {
}
