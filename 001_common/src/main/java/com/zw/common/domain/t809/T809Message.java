package com.zw.common.domain.t809;

import lombok.Data;

/**
 * 809消息: 消息头 + 消息体
 */
@Data
public class T809Message {
    /**
     * 消息头
     */
    private T809MsgHead msgHead;

    /**
     * 消息体
     */
    private T809MsgBody msgBody;
}
