/*
 * Converts between 808 wire fields and Java values. Unsigned reads advance the ByteBuf reader
 * index, BCD packs two decimal digits per byte, and the string helpers encode in GBK or US-ASCII
 * and size the result to a fixed field width.
 */
package com.zw.common.utils;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * 808协议编解码工具类: 无符号读取、BCD、十六进制、定长字符串
 */
public class CoderUtil {

    private static final Charset GBK = Charset.forName("GBK");

    private static final Charset ASCII = Charset.forName("US-ASCII");

    /**
     * Indexed by a nibble from 0 to 15 to give its upper-case hex digit.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 读取无符号WORD
     */
    public static int getShort(ByteBuf in) {
        return in.readUnsignedShort();
    }

    /**
     * 读取无符号BYTE
     */
    public static int getByte(ByteBuf in) {
        return in.readUnsignedByte();
    }

    /**
     * 读取len个BCD字节, 每字节两位数字
     */
    public static String getBcdString(ByteBuf in, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            int b = in.readUnsignedByte();
            // The high nibble comes first: byte 0x25 appends 2 and then 5, giving "25".
            sb.append(b >> 4).append(b & 0x0F);
        }
        return sb.toString();
    }

    /**
     * 数字字符串转BCD, 每字节两位数字, 奇数位时前补0
     */
    public static byte[] stringToBcd(String str) {
        if (str.length() % 2 != 0) {
            // An odd length gets a leading zero so the digits pair up: "123" becomes "0123" and
            // then bytes 0x01, 0x23.
            str = "0" + str;
        }
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(str.charAt(2 * i), 10);
            int low = Character.digit(str.charAt(2 * i + 1), 10);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String getHexBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift drops sign extension, so byte -85 (0xAB) yields 'A' and then
            // 'B'.
            chars[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * GBK字符串转字节数组, null为空数组
     */
    public static byte[] GBKStringToBytes(String str) {
        // Null maps to an empty array, so the fixed-length callers turn it into len zero bytes.
        return str == null ? new byte[0] : str.getBytes(GBK);
    }

    /**
     * GBK字符串转定长字节数组, 超长截断, 不足后补0x00
     */
    public static byte[] GBKStringToBytesByLen(String str, int len) {
        return Arrays.copyOf(GBKStringToBytes(str), len);
    }

    /**
     * ASCII字符串转定长字节数组, 超长截断, 不足后补0x00
     */
    public static byte[] ASCIIToBytesByLen(String str, int len) {
        return Arrays.copyOf(str == null ? new byte[0] : str.getBytes(ASCII), len);
    }

    /**
     * ASCII字符串转定长字节数组, 超长截断, 不足前补0x00
     */
    public static byte[] asciioPreBytesByLen(String str, int len) {
        byte[] src = str == null ? new byte[0] : str.getBytes(ASCII);
        byte[] bytes = new byte[len];
        // A source longer than len keeps its first len bytes, so "ABCDE" with len 3 gives "ABC",
        // while "AB" with len 4 gives 0, 0, 'A', 'B'.
        int n = Math.min(src.length, len);
        System.arraycopy(src, 0, bytes, len - n, n);
        return bytes;
    }
}
