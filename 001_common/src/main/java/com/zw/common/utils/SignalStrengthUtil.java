/*
 * Maps CSQ readings to a level from 0 to 4 for location records.
 */
package com.zw.common.utils;

/**
 * 信号强度工具类
 */
public class SignalStrengthUtil {

    /**
     * CSQ(0-31, 99未知)转信号等级: 0-1及99为0, 2-9为1, 10-14为2, 15-19为3, 20-31为4
     */
    public static Integer getCsqToLocationLevel(Integer csq) {
        if (csq == null) {
            return null;
        }
        if (csq >= 20 && csq <= 31) {
            return 4;
        }
        if (csq >= 15 && csq <= 19) {
            return 3;
        }
        if (csq >= 10 && csq <= 14) {
            return 2;
        }
        if (csq >= 2 && csq <= 9) {
            return 1;
        }
        // This also catches negatives and 32 to 98, which the ranges above skip; for example 12
        // gives 2, and 40 gives 0.
        return 0;
    }
}
