package com.draratro.csx.sagent.util.common;

/**
 * The service's current time, sent to the client.
 */
public class CurrentTime {
}
