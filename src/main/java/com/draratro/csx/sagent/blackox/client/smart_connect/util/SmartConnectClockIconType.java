/*
 * Maps each digit 0 through 9 to two drawable resource ids: a thick variant stored as the hour
 * icon and a plain variant stored as the minute icon. Callers turn a digit into a constant with
 * getEnum, then read getHourIconType or getMinuteIconType to draw that digit in the hour or minute
 * position.
 */
package com.draratro.csx.sagent.blackox.client.smart_connect.util;

import jp.co.draratro.agent.voicecontrol2.R;

public enum SmartConnectClockIconType {

    /**
     * Each constant's id equals both its digit and its ordinal, so getEnum(n) for any n from 0 to
     * 9 returns the constant for n.
     */
    CLOCK_0(0,
            R.drawable.croft_clock_num_0_small_thick_icn,
            R.drawable.croft_clock_num_0_small_icn
    ),

    CLOCK_1(1,
            R.drawable.croft_clock_num_1_small_thick_icn,
            R.drawable.croft_clock_num_1_small_icn
    ),

    CLOCK_2(2,
            R.drawable.croft_clock_num_2_small_thick_icn,
            R.drawable.croft_clock_num_2_small_icn
    ),

    CLOCK_3(3,
            R.drawable.croft_clock_num_3_small_thick_icn,
            R.drawable.croft_clock_num_3_small_icn
    ),

    CLOCK_4(4,
            R.drawable.croft_clock_num_4_small_thick_icn,
            R.drawable.croft_clock_num_4_small_icn
    ),

    CLOCK_5(5,
            R.drawable.croft_clock_num_5_small_thick_icn,
            R.drawable.croft_clock_num_5_small_icn
    ),

    CLOCK_6(6,
            R.drawable.croft_clock_num_6_small_thick_icn,
            R.drawable.croft_clock_num_6_small_icn
    ),

    CLOCK_7(7,
            R.drawable.croft_clock_num_7_small_thick_icn,
            R.drawable.croft_clock_num_7_small_icn
    ),

    CLOCK_8(8,
            R.drawable.croft_clock_num_8_small_thick_icn,
            R.drawable.croft_clock_num_8_small_icn
    ),

    CLOCK_9(9,
            R.drawable.croft_clock_num_9_small_thick_icn,
            R.drawable.croft_clock_num_9_small_icn
    );


    /** ID */
    private final int mId;

    /** Hour Icon type */
    private final int mHourIconType;

    /** Minute Icon type */
    private final int mMinuteIconType;

    /**
     * コンストラクタ
     * @param id ID
     * @param hourIconType Hour　icon type
     * @param minuteIconType minute　icon type
     */
    private SmartConnectClockIconType(final int id, final int hourIconType, final int minuteIconType) {
        // The two icon values are R.drawable resource ids, not indexes, and are passed to resource
        // lookups as they are.
        mId = id;
        mHourIconType = hourIconType;
        mMinuteIconType = minuteIconType;
    }

    /**
     * IDから対応するEnumを取得する
     * @param id ID
     * @return Enum
     */
    public static SmartConnectClockIconType getEnum(final int id) {
        // Linear search over values(). Ids are unique, so the first match is the only one. An id
        // such as 10 or -1 matches nothing and keeps CLOCK_0, so a caller cannot tell a miss from
        // a real zero.
        SmartConnectClockIconType typeTemp = SmartConnectClockIconType.CLOCK_0;
        // IDが一致するEnumを探す（見つからなければ CLOCK_0）
        for (final SmartConnectClockIconType type : SmartConnectClockIconType.values()) {
            if (type.getId() == id) {
                typeTemp = type;
                break;
            }
        }

        return typeTemp;
    }

    /** @return ID */
    public final int getId() {
        return mId;
    }

    /** @return Hour Icon type */
    public final int getHourIconType() {
        // Example: CLOCK_7 returns the thick number 7 drawable here and the plain one from
        // getMinuteIconType.
        return mHourIconType;
    }

    /** @return Minute Icon type */
    public final int getMinuteIconType() {
        return mMinuteIconType;
    }
}
