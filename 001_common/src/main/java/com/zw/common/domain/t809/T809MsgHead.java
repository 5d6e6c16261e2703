package com.zw.common.domain.t809;

import lombok.Data;

/**
 * 809消息头
 */
@Data
public class T809MsgHead {
    /**
     * 消息ID
     */
    private Integer msgID;

    /**
     * 下级平台接入码
     */
    private Integer msgGNSSCenterId;
}
