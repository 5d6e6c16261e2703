/*
 * Base for 808 body decoders, holding the decoded body as an untyped object.
 */
package com.zw.common.protocol.t808.decode;

import io.netty.buffer.ByteBuf;

/**
 * 808消息体解码基类: 子类在构造方法中从缓冲区读取消息体
 */
public abstract class AbstractDeCodeBody {

    /**
     * 解码后的消息体
     */
    protected Object body;

    public Object getBody() {
        return body;
    }

    /**
     * 丢弃已读取的字节
     */
    public void discardBuf(ByteBuf in) {
        // Moves the unread bytes to the start of the buffer, so any saved index must be recomputed
        // after this call.
        in.discardReadBytes();
    }
}
