/*
 * First stage of inbound T808 decoding. Netty's ByteToMessageDecoder collects the received bytes,
 * and decode searches them for frames that lie between a head marker and a tail marker. Each
 * complete frame is cut out, unescaped and passed to the subclass decode, and every non-null
 * result goes to the next handler. The loop can take several frames from one read. An incomplete
 * frame stays in the input for the next call, while input that grows past 8000 bytes without a
 * complete frame is dropped. ByteToMessageDecoder cannot be shared, so the scan fields below
 * belong to one channel.
 */
package com.zw.eurekaclient.protocol.t808;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 检验从通信远端接收到的字节数据
 */
public abstract class T808CheckDecoder extends ByteToMessageDecoder{
    /**
     * A slice of the current input, taken again on every decode call; the marker indexes below are
     * positions within it.
     */
    private ByteBuf buffer;
    private int headTagIndex = 0;
    private int tailTagIndex = 0;
    private Logger log = LoggerFactory.getLogger(T808CheckDecoder.class);

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // The slice shares content with in but has its own reader index. Scanning it does not
        // consume in; in is moved up to the slice after each frame.
        int start = in.readerIndex();
        // start maps positions in the slice back to the input: for example, with start 100 and a
        // frame ending at slice index 40, the input's reader index becomes 140.
        buffer = in.slice();
        //循环完成粘包处理
        while (buffer.readableBytes() >= 15) {
            //获取头标识
            headTagIndex = com.zw.common.protocol.t808.decode.T808Decoder.findHeadTag(buffer);
            //获取尾标识
            tailTagIndex = com.zw.common.protocol.t808.decode.T808Decoder.findTailTag(buffer);
            //默认连最基本的消息头都有不全的，需要继续接收
            if (headTagIndex == -1) return;
            //查找buf开始的位置
            buffer.readerIndex(headTagIndex);

            //没有尾退出循环，但不对数据做任何操作，继续接收
            if (tailTagIndex == -1) {
                // The input's reader index is not moved, so the incomplete frame is scanned again
                // from its start on the next call.
                break;
            }

            //得到数据
            byte[] original = getOriginal(buffer, tailTagIndex - headTagIndex);
            //把buf中的原始数均为表字节删除
            in.readerIndex(start + buffer.readerIndex());

            //数据校验，并执行解码
            ByteBuf deCodeBuf = checkValidity(original);
            // The input has already moved past this frame, so a frame that fails unescaping or
            // decoding is dropped and not scanned again.
            Object obj = null;
            if (deCodeBuf != null)
                obj = this.decode(deCodeBuf, original, ctx);

            //处理过的数据添加到输出对象，供下一级使用
            if (obj != null) out.add(obj);
        }
        //数据终于不能整合成一个完整的数据了，所以直接全部丢弃
        //这里抛弃数据也是没办法
        //不会出现谈到客户端丢帧的理由为，这些数据说明就是垃圾数据不处理也是错误的
        if(buffer.readableBytes()>8000){
            // This check is skipped when no head marker is found, because the method has already
            // returned above.
            in.skipBytes(in.readableBytes());
            log.debug("T808接收单条数据超过最大值，疑为垃圾数据，抛弃此部分数据！");
        }
    }

    /**
     * Reads length bytes from the slice's reader index and moves that index past the frame.
     */
    private byte[] getOriginal(ByteBuf in, int tailTagIndex) {
        byte[] bytes = new byte[tailTagIndex];
        //bytes中获取原始
        in.readBytes(bytes);
        return bytes;
    }

    /**
     * 检验起始、结束标识之间的字节数组是否包含转义位
     */
    private ByteBuf checkValidity(byte[] original) {
        // A null result means the frame is dropped by the caller.
        return com.zw.common.protocol.t808.decode.T808Decoder.getEscapeBytes(original);
    }

    /**
     * 处理检验过的基本数据
     */
    protected abstract Object decode(ByteBuf deCodeBuf, byte[] original, ChannelHandlerContext ctx);
}
