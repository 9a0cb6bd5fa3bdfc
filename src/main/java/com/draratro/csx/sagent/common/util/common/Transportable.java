package com.draratro.csx.sagent.common.util.common;

/**
 * Marks an object that is sent between the client and the service.
 */
public interface Transportable {
}
