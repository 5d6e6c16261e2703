/*
 * Reads the 0x8100 body: answered serial and result first, then the rest of the body as a GBK auth
 * code, all kept in a RegisterAck as the body.
 */
package com.zw.eurekaclient.protocol.t808.decode.body;

import com.zw.common.domain.t808.body.RegisterAck;
import com.zw.common.protocol.t808.decode.AbstractDeCodeBody;
import com.zw.common.utils.CoderUtil;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * 808协议 终端注册应答 0x8100 解码
 */
public class DeRegisterAckTransponder extends AbstractDeCodeBody {

    public DeRegisterAckTransponder(ByteBuf in, int bodySize) {
        RegisterAck ack = new RegisterAck();
        ack.setMsgSNACK(CoderUtil.getShort(in)); // 应答流水号
        ack.setRegRet(CoderUtil.getByte(in)); // 结果
        // 鉴权码: 消息体剩余字节
        byte[] authCode = new byte[bodySize - 3];
        in.readBytes(authCode);
        ack.setAuthCode(new String(authCode, Charset.forName("GBK")));
        this.body = ack;
    }
}
