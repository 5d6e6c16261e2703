/*
 * Reads the answered serial, the answered id and the result, in that order, into a ClientGeAck
 * kept as the body; DeDeviceGeAck reuses this reading.
 */
package com.zw.eurekaclient.protocol.t808.decode.body;

import com.zw.common.domain.t808.body.ClientGeAck;
import com.zw.common.protocol.t808.decode.AbstractDeCodeBody;
import com.zw.common.utils.CoderUtil;

import io.netty.buffer.ByteBuf;

/**
 * 808协议 平台通用应答 0x8001 解码
 */
public class DeClientGeAck extends AbstractDeCodeBody {

    public DeClientGeAck(ByteBuf in) {
        ClientGeAck ack = new ClientGeAck();
        ack.setAckSN(CoderUtil.getShort(in)); // 应答流水号
        ack.setAckID(CoderUtil.getShort(in)); // 应答ID
        ack.setResult(CoderUtil.getByte(in)); // 结果
        this.body = ack;
    }
}
