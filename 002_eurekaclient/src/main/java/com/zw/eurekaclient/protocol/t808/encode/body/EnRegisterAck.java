/*
 * Encodes the body of a terminal register reply: a two-byte answer serial, a one-byte result and,
 * only when the result is 0, the auth code as GBK bytes.
 */
package com.zw.eurekaclient.protocol.t808.encode.body;

import com.zw.common.domain.t808.body.RegisterAck;
import com.zw.common.utils.CoderUtil;
import com.zw.eurekaclient.protocol.t808.encode.T808EnCodeBody;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * 808协议 终端注册应答 编码
 */
public class EnRegisterAck extends T808EnCodeBody {

    private RegisterAck registerAck;
    private String deviceType;

    public EnRegisterAck(RegisterAck registerAck, String deviceType) {
        this.registerAck = registerAck;
        this.deviceType = deviceType;
    }

    @Override
    public ByteBuf getBuf() {
        ByteBuf body = Unpooled.buffer();
        // 应答流水号 + 结果 + 鉴权码(仅成功时)
        body.writeShort(this.registerAck.getMsgSNACK());
        body.writeByte(this.registerAck.getRegRet());
        // Any nonzero result ends the body after three bytes, so a rejected reply carries no auth
        // code.
        if (this.registerAck.getRegRet() == 0) {
            body.writeBytes(CoderUtil.GBKStringToBytes(this.registerAck.getAuthCode()));
        }
        return body;
    }
}
