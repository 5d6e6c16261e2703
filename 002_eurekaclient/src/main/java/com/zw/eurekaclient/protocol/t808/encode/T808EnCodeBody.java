package com.zw.eurekaclient.protocol.t808.encode;

import io.netty.buffer.ByteBuf;

/**
 * 808消息体编码基类
 */
public abstract class T808EnCodeBody {

    /**
     * 消息体字节
     */
    public abstract ByteBuf getBuf();
}
