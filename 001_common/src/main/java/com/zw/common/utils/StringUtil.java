/*
 * String helpers for fixed-width device fields and for splitting Chinese permit numbers. Fixed
 * width is reached by keeping the leading or trailing characters, or by left-padding with '0'
 * through substringLast and append. The permit parsers pull out three regex groups, and the last
 * three methods test protocol codes and info ids together.
 */
package com.zw.common.utils;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StringUtil {

    /**
     * Group 1 is everything before "交运管", group 2 lies between it and "字", and group 3 lies
     * between "字" and "号"; e.g. "A交运管B字C号" → A, B, C.
     */
    private static Pattern JIAO_YUN_GUAN_ZI_HAO = Pattern.compile("(.+)交运管(.*?)字(.*?)号");

    private static Pattern JIAO_YUN_YING_XU_KE_ZI_HAO = Pattern.compile("(.+)交运营许可(.*?)字(.*?)号");


    private static String substring(String str, int start, int end) {
        int len = 0;
        if (StringUtils.isNotBlank(str)) {
            len = str.length();
        }
        // Shorter input is left-padded with zeros to length end before slicing, e.g. ("7", 0, 3) →
        // "007".
        if (len < end) {
            return append(str, len, end).substring(start, end);
        } else {
            return str.substring(start, end);
        }
    }

    /**
     * Prepends end − start zeros, e.g. ("12", 2, 5) → "00012".
     */
    private static String append(String str, int start,int end){
        StringBuilder sb = new StringBuilder();
        for (int i=start;i<end;i++){
            sb.append("0");
        }
        sb.append(str);
        return sb.toString();
    }

    public static String substringLast(String str, int subLen) {
        int leng = 0;
        if (StringUtils.isNotEmpty(str)) {
            leng = str.length();
        }
        // Keeps the last subLen characters, e.g. ("12345", 3) → "345", or pads on the left, e.g.
        // ("7", 3) → "007".
        if (leng < subLen) {
            return append(str,leng,subLen);
        } else {
            return str.substring(leng-subLen);
        }
    }

    public static String[] getTransNo(String transNo) {
        String[] strs = new String[3];
        if (StringUtils.isEmpty(transNo)) {
            return strs;
        }
        Matcher matcher = JIAO_YUN_GUAN_ZI_HAO.matcher(transNo);
        // If the text matches more than once, the last match wins. With no match, all three slots
        // stay null.
        while (matcher.find()) {
            strs[0] = matcher.group(1);
            strs[1] = matcher.group(2);
            strs[2] = matcher.group(3);
        }
        return strs;
    }

    public static String[] getBusinessNumber(String businessNumber) {
        String[] strs = new String[3];
        if (StringUtils.isEmpty(businessNumber)) {
            return strs;
        }
        Matcher matcher = JIAO_YUN_YING_XU_KE_ZI_HAO.matcher(businessNumber);
        while (matcher.find()) {
            strs[0] = matcher.group(1);
            strs[1] = matcher.group(2);
            strs[2] = matcher.group(3);
        }
        return strs;
    }

    /**
     * 获取SIM卡号
     * @param mobile
     * @param deviceType
     * @return
     */
    public static String getSimcard(String mobile, String deviceType){
        // A null deviceType throws NullPointerException in the switch.
        switch (deviceType) {
            case "11":
                // Type "11" keeps the first 20 characters or zero-pads to 20.
                if(mobile.length()>20){
                    mobile = mobile.substring(0,20);
                }
                if(mobile.length()<20){
                    mobile = StringUtil.substringLast(mobile, 20);
                }
                break;
            default:
                // A 13-character number loses its first three characters behind a leading "1",
                // leaving 11 characters, which the padding below turns into 12, e.g.
                // "xyz9876543210" → "019876543210".
                if(mobile.length() == 13){
                    mobile = "1"+ mobile.substring(3);
                }
                if(mobile.length()>12){
                    mobile = mobile.substring(0,12);
                }
                if(mobile.length()<12){
                    mobile = StringUtil.substringLast(mobile, 12);
                }
                break;
        }
        return mobile;
    }

    public static String getStringByLen(String str,int len){
        // Null or empty becomes "", so such input yields len zeros, e.g. len 4 → "0000".
        str = StringUtils.isEmpty(str)?"":str;
        if(str.length()>len){
            str = str.substring(0,len);
        }
        if(str.length()<len){
            str = StringUtil.substringLast(str, len);
        }
        return str;
    }

    public static boolean getProtocolFlag(String protocolType) {
        // 协议类型编号拼接而成
        String str = "12,13,14,16,15,17,18";
        // An exact match against one of the codes 12, 13, 14, 16, 15, 17 and 18. A null
        // protocolType gives false.
        boolean flag = Arrays.asList(str.split(",")).contains(protocolType);
        return flag;
    }

    public static boolean getInfoId(Integer infoId) {
        boolean flag;
        // Unboxing a null infoId throws NullPointerException.
        switch (infoId) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 112:
            case 113:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    public static boolean getSafety(String protocolType, Integer infoId) {
        // && short-circuits, so getInfoId and its unboxing run only when the protocol matches.
        return getProtocolFlag(protocolType) && getInfoId(infoId);
    }

}
