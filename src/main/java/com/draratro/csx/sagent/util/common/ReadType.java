package com.draratro.csx.sagent.util.common;

/**
 * Whether the agent reads contents aloud; stored as an int in the debug preferences.
 */
public enum ReadType {
    READ_ON(0),
    READ_OFF(1);

    private final int mId;

    private ReadType(int id) {
        this.mId = id;
    }

    public int getId() {
        return this.mId;
    }

    /**
     * @return the type with this id, READ_OFF for an unknown id
     */
    public static ReadType valueOf(int id) {
        for (final ReadType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        return READ_OFF;
    }
}
