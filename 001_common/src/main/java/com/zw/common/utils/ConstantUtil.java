/*
 * Logs link failures through one shared SLF4J logger.
 */
package com.zw.common.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通用常量与链路日志
 */
public class ConstantUtil {

    private static Logger log = LoggerFactory.getLogger(ConstantUtil.class);

    /**
     * 链路异常日志
     */
    public static void linkErrorColse(String linkName, String channel, Throwable cause) {
        // The Throwable after the two placeholders is logged as a stack trace, not formatted into
        // the message text.
        log.error("{}链路异常, 关闭连接:{}", linkName, channel, cause);
    }
}
