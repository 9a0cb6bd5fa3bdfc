package com.draratro.csx.sagent.util.common;

/**
 * How the agent's dialog is displayed. The value is what the service sends and the debug setting
 * stores; the name is shown in the debug spinner.
 */
public enum DialogType {
    FULL_DISP(0, "full_disp"),
    TINY_DISP(1, "tiny_disp"),
    NO_DISP(2, "no_disp"),
    NO_DISP_A3(3, "no_disp_a3"),
    TINY_DISP_AIZU(4, "tiny_disp_aizu");

    private final int mValue;
    private final String mName;

    private DialogType(int value, String name) {
        this.mValue = value;
        this.mName = name;
    }

    public int getValue() {
        return this.mValue;
    }

    public String getName() {
        return this.mName;
    }
}
