/*
 * Keeps a per-link reconnect count in one static concurrent map shared by all callers; a count
 * only rises by one per setCheckReconnectList call, and nothing here resets it.
 */
package com.zw.common.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 客户端断线重连策略: 按链路编号记录重连次数
 */
public class CommonVariable {

    private static Map<String, Integer> reconnectCounts = new ConcurrentHashMap<>();

    /**
     * 有编号的链路自动重连; 编号为空的链路(转发链路)由发送时重新建立, 不自动重连
     */
    public static boolean checkReconnec(String onlyId) {
        return StringUtils.isNotEmpty(onlyId);
    }

    /**
     * 即将进行的是第几次重连, 第一次为1
     */
    public static int getCheckReconnecCount(String onlyId) {
        // A null id throws, since ConcurrentHashMap rejects null keys.
        return reconnectCounts.getOrDefault(onlyId, 0) + 1;
    }

    /**
     * 重连次数加一
     */
    public static void setCheckReconnectList(String onlyId) {
        reconnectCounts.merge(onlyId, 1, Integer::sum);
    }
}
