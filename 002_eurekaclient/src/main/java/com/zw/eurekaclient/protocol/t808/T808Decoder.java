/*
 * Chooses the body parser for each inbound message id: device and platform general acks,
 * authentication, and registration reply. Authentication and registration reply parsers also
 * receive the body size from the head. Any other id returns null, and the message then carries
 * only its head.
 */
package com.zw.eurekaclient.protocol.t808;

import com.zw.common.protocol.t808.decode.AbstractDeCodeBody;
import com.zw.common.utils.StreamConstantUtil;
import com.zw.eurekaclient.protocol.t808.decode.body.DeAuth;
import com.zw.eurekaclient.protocol.t808.decode.body.DeClientGeAck;
import com.zw.eurekaclient.protocol.t808.decode.body.DeDeviceGeAck;
import com.zw.eurekaclient.protocol.t808.decode.body.DeRegisterAckTransponder;

import io.netty.buffer.ByteBuf;

/**
 * T808报文消息解析处理类
 */
public class T808Decoder extends AbstractT808MsgDecoder {

    @Override
    protected AbstractDeCodeBody getBodyById(int msgId, ByteBuf in, int bodySize) {
        AbstractDeCodeBody body = null;
        switch(msgId) {
            case 0x0001:
                body = new DeDeviceGeAck(in);
                break;
            case 0x0102:
                body = new DeAuth(in, bodySize);
                break;
            case StreamConstantUtil.T808_PLANT_GE_ACK:
                body = new DeClientGeAck(in);
                break;
            case 0x8100:
                body = new DeRegisterAckTransponder(in, bodySize);
                break;
            default:
        }
        return body;
    }
}
