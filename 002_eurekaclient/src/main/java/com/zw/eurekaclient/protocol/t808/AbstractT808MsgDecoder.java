/*
 * Second stage of inbound T808 decoding. T808CheckDecoder hands it each unescaped frame; this
 * class parses the head, asks the subclass for a body parser by message id, and wraps head and
 * body in a T808Message. An invalid head or any exception yields null, so nothing reaches later
 * handlers. A split message, or an id the subclass does not handle, yields a message with a head
 * but no body. The frame buffer is released in every case that enters the try block.
 */
package com.zw.eurekaclient.protocol.t808;

import com.zw.common.domain.t808.T808Message;
import com.zw.common.protocol.t808.decode.AbstractDeCodeBody;
import com.zw.common.protocol.t808.decode.DeCodeHead;
import com.zw.common.utils.ConverUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T808报文终端上行消息解析处理类
 */
public abstract class AbstractT808MsgDecoder extends T808CheckDecoder{

    private Logger log = LoggerFactory.getLogger(AbstractT808MsgDecoder.class);

    @Override
    protected Object decode(ByteBuf in, byte[] original, ChannelHandlerContext ctx) {
        // Returns before the try block, so a null buffer is never released.
        if (in == null)
            return null;
        try {
                long time = System.currentTimeMillis();
                log.info("[{}]T808Decode:{} ",ctx.channel().remoteAddress().toString(), ConverUtil.getHexBuf(in));
                //构建消息头
                DeCodeHead head = new DeCodeHead(in,"1");
                if (!head.isValidity()) {
                    log.debug("T808Decode: 消息长度有误:{}", ConverUtil.getHexBuf(in));
                    return null;
                }

                /***消息体***/
                AbstractDeCodeBody body = null;
                //消息id
                Integer msgId = head.getMsgID();
                //无分包
                if (head.getPackageSum() == 0) {
                       // Only a message that is not split into packages gets a body; a split
                       // message keeps only its head.
                       body = this.getBodyById(msgId, in, head.getBodySize());
                   }

                //消息实体
                T808Message msg = new T808Message();
                msg.setMsgHead(head);
                if (body != null) {
                    // Called before the body is read out, after the parser has built it from the
                    // buffer.
                    body.discardBuf(in);
                    msg.setMsgBody(body.getBody());
                }

                // The parse time is logged only for message id 0x0200.
                if (msgId == 0x0200) {
                    log.debug("T808-解析消息处理耗时:" + (System.currentTimeMillis() - time));
                }
                return msg;
        } catch (Exception ex) {
            log.error("接入非法消息:{};异常信息:{}",
                    ConverUtil.getHexBytes(original), ex.getMessage(), ex);
            return null;
        } finally {

            // Runs after every return in the try block, including the invalid-head return, so
            // callers must not use this buffer again.
            in.release();
        }
    }

    /**
     * 获取消息体
     */
    protected abstract AbstractDeCodeBody getBodyById(int msgId, ByteBuf in, int bodySize);
}
