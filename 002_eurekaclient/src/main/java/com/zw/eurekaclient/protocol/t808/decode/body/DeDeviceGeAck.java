package com.zw.eurekaclient.protocol.t808.decode.body;

import io.netty.buffer.ByteBuf;

/**
 * 808协议 终端通用应答 0x0001 解码, 与平台通用应答结构相同
 */
public class DeDeviceGeAck extends DeClientGeAck {

    public DeDeviceGeAck(ByteBuf in) {
        super(in);
    }
}
