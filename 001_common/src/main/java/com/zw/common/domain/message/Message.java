package com.zw.common.domain.message;

import lombok.Data;

/**
 * 消息封装: 描述 + 数据
 */
@Data
public class Message {
    /**
     * 消息描述
     */
    private MsgDesc desc;

    /**
     * 消息数据
     */
    private Object data;
}
