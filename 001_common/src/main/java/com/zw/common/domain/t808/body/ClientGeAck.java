package com.zw.common.domain.t808.body;

import com.zw.common.domain.t808.T808MsgBody;

import lombok.Data;

/**
 * 通用应答 0x8001 / 0x0001
 */
@Data
public class ClientGeAck implements T808MsgBody {
    /**
     * 应答流水号
     */
    private Integer ackSN;

    /**
     * 应答ID
     */
    private Integer ackID;

    /**
     * 结果 0:成功 1:失败
     */
    private Integer result;
}
