package com.zw.common.domain.t809;

/**
 * 809消息体
 */
public interface T809MsgBody {
}
