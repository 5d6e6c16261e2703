/*
 * Small helpers for hex dumps and single-bit reads; the hex work is delegated to CoderUtil.
 */
package com.zw.common.utils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

/**
 * 转换工具类: 十六进制打印、按位取值
 */
public class ConverUtil {

    /**
     * 缓冲区可读字节转十六进制字符串, 不移动读索引
     */
    public static String getHexBuf(ByteBuf buf) {
        return CoderUtil.getHexBytes(ByteBufUtil.getBytes(buf));
    }

    /**
     * Gives the same output as CoderUtil.getHexBytes, including "" for null.
     */
    public static String getHexBytes(byte[] bytes) {
        return CoderUtil.getHexBytes(bytes);
    }

    /**
     * 第i位为1时返回1, 否则0; value为null时返回null
     */
    public static Integer binaryLongWithOne(Long value, int i) {
        // Example: value 6 (binary 110) with i 1 gives 1, and with i 0 gives 0.
        return value == null ? null : (int) ((value >> i) & 1L);
    }

    public static Integer binaryIntegerWithOne(Integer value, int i) {
        return value == null ? null : (value >> i) & 1;
    }
}
