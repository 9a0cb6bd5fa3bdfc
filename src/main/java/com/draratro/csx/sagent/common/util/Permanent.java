package com.draratro.csx.sagent.common.util;

/**
 * Marks an object that is stored across runs (serialised to JSON).
 */
public interface Permanent {
}
