package com.zw.common.domain.t808;

import lombok.Data;

/**
 * 808消息: 消息头 + 消息体
 */
@Data
public class T808Message {
    /**
     * 消息头
     */
    private T808MsgHead msgHead;

    /**
     * 消息体
     */
    private Object msgBody;
}
