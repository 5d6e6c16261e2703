/*
 * Encodes an authentication message body into a new Netty buffer from the Auth object. When the
 * device type is "11", it writes a one-byte length, the GBK auth code, a 15-byte IMEI field and a
 * 20-byte version field. Any other type writes only the raw auth code bytes.
 */
package com.zw.eurekaclient.protocol.t808.encode.body;

import com.zw.common.domain.t808.body.Auth;
import com.zw.common.utils.CoderUtil;
import com.zw.eurekaclient.protocol.t808.encode.T808EnCodeBody;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Objects;

/**
 * 808协议 鉴权信息 编码
 */
public class EnAuth extends T808EnCodeBody {

    private Auth auth;
    private String deviceType;

    public EnAuth(Auth auth, String deviceType) {
        this.auth = auth;
        this.deviceType = deviceType;
    }

    @Override
    public ByteBuf getBuf() {
        ByteBuf body = Unpooled.buffer();

        byte[] authCode = CoderUtil.GBKStringToBytes(this.auth.getAuthCode());

        // Objects.equals lets a null device type fall through to the plain auth-code layout.
        if (Objects.equals(this.deviceType, "11")) {
            // 鉴权码长度 + 鉴权码 + IMEI + 软件版本号
            body.writeByte(authCode.length);
            body.writeBytes(authCode);
            body.writeBytes(CoderUtil.GBKStringToBytesByLen(this.auth.getImei(), 15));
            body.writeBytes(CoderUtil.GBKStringToBytesByLen(this.auth.getVersion(), 20));
        } else {
            // 仅鉴权码
            body.writeBytes(authCode);
        }

        return body;
    }
}
