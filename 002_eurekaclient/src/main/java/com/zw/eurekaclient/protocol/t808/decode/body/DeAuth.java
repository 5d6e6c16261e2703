/*
 * Reads the 0x0102 body by taking bodySize bytes and storing them, decoded as GBK, as the auth
 * code of a new Auth.
 */
package com.zw.eurekaclient.protocol.t808.decode.body;

import com.zw.common.domain.t808.body.Auth;
import com.zw.common.protocol.t808.decode.AbstractDeCodeBody;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * 808协议 终端鉴权 0x0102 解码, 鉴权码为整个消息体
 */
public class DeAuth extends AbstractDeCodeBody {

    public DeAuth(ByteBuf in, int bodySize) {
        byte[] authCode = new byte[bodySize];
        // bodySize must not exceed the readable bytes, or readBytes throws.
        in.readBytes(authCode);
        Auth auth = new Auth();
        auth.setAuthCode(new String(authCode, Charset.forName("GBK")));
        this.body = auth;
    }
}
