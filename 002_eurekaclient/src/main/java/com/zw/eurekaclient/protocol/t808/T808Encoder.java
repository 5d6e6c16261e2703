/*
 * Chooses the body encoder for each outbound message id: registration, authentication and
 * registration reply. The body is first converted through a JSON round trip to the type that
 * encoder expects, so any object with matching field names will do. Any other id returns null, and
 * writeOutMsg then sends a frame with only the head.
 */
package com.zw.eurekaclient.protocol.t808;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.t808.body.Auth;
import com.zw.common.domain.t808.body.Register;
import com.zw.common.domain.t808.body.RegisterAck;
import com.zw.eurekaclient.protocol.t808.encode.T808EnCodeBody;
import com.zw.eurekaclient.protocol.t808.encode.body.EnAuth;
import com.zw.eurekaclient.protocol.t808.encode.body.EnRegister;
import com.zw.eurekaclient.protocol.t808.encode.body.EnRegisterAck;

/**
 * T808消息编码类
 */
public class T808Encoder extends AbstractT808MsgEncoder {

    @Override
    protected T808EnCodeBody convertBodyById(Object body, Integer msgId, String deviceType) {
        // msgId is unboxed here, so a null id throws, and the caller logs the exception and throws
        // it on.
        switch (msgId) {
            case 0x0100://注册
                return new EnRegister(JSON.parseObject(JSON.toJSONString(body), Register.class), deviceType);
            case 0x0102://鉴权
                return new EnAuth(JSON.parseObject(JSON.toJSONString(body), Auth.class), deviceType);
            case 0x8100:
                return new EnRegisterAck(JSON.parseObject(JSON.toJSONString(body), RegisterAck.class), deviceType);
            default:
        }
        return null;
    }
}
