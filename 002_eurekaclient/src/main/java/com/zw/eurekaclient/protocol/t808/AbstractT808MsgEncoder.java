/*
 * Outbound T808 encoder. A T808Message becomes one or more frames written into Netty's output
 * buffer. The subclass builds the body encoder from the message id and the head's device type, and
 * the head is copied into a T808EnCodeHead. writeOutMsg then frames the message. With no body, the
 * frame is built from the head alone. A body shorter than 1012 bytes goes out in one frame. A
 * larger body is cut into packages of at most 1012 bytes, each with its own serial number, package
 * number and package total.
 */
package com.zw.eurekaclient.protocol.t808;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.protocol.t808.encode.T808EnCodeHead;
import com.zw.common.utils.CoderUtil;
import com.zw.common.utils.ConverUtil;
import com.zw.eurekaclient.protocol.t808.encode.T808EnCodeBody;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.util.ReferenceCountUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T808消息编码类
 */
public abstract class AbstractT808MsgEncoder extends MessageToByteEncoder<Object>{

    private Logger log = LoggerFactory.getLogger(AbstractT808MsgEncoder.class);

    /**
     * A byte[] is written unchanged. Anything else must be a T808Message. Exceptions are logged
     * and thrown on, so the write fails and nothing of buf is sent.
     */
    @Override
    protected void encode(ChannelHandlerContext context, Object object, ByteBuf buf) throws Exception {
        try {
            if (object instanceof byte[]) {
                buf.writeBytes((byte[]) object);
                log.info("T808-Encoder:{}", CoderUtil.getHexBytes((byte[]) object));
                return;
            }

            //构建消息体字节数组
            T808Message message = (T808Message) object;
            int msgId = message.getMsgHead().getMsgID();
            // The next statement copies the head into T808EnCodeHead by a JSON round trip, so only
            // fields whose names match are carried over.
            T808EnCodeBody enCodeBody = this.convertBodyById(message.getMsgBody(), msgId, message.getMsgHead()
                    .getDeviceType());
            //构建消息头字节数组
            writeOutMsg(message, enCodeBody, JSON.parseObject(JSON.toJSONString(message.getMsgHead()),
                    T808EnCodeHead.class), buf, context.channel());
        } catch (Exception ex) {
            log.error("T808Encoder异常:{}", ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * A null serial number on the head counts as 0. Every frame is written into the same output
     * buffer, so a split message leaves as one write.
     */
    private void writeOutMsg(T808Message message, T808EnCodeBody enCodeBody, T808EnCodeHead enCodeHead, ByteBuf buf, Channel channel) {
        //起始流水号, 即消息的流水号
        int msgSn = enCodeHead.getMsgSN() == null ? 0 : enCodeHead.getMsgSN();
        ByteBuf msgBuf = null;
        String logStr = null;

        //没有消息体的消息,不设置流水号、并且直接发出去即可
        if (enCodeBody == null) {
            // A message without a body is framed from the head alone, and its serial number is
            // left as it is.
            msgBuf = com.zw.common.protocol.t808.encode.T808Encoder.getMsgBuf(enCodeHead.getBuf(), null);
            logStr = ConverUtil.getHexBuf(msgBuf);
            buf.writeBytes(msgBuf);
            msgBuf.release();
            log.info("[{}]T808Encode: {}", channel.remoteAddress().toString(), logStr);
            return;
        }

        //构建消息体字节数组
        ByteBuf body = enCodeBody.getBuf();
        // A body of exactly 1012 bytes is not handled here: it takes the split path with a package
        // total of 1, and its package number is 1.
        if (body.readableBytes() < 1012) {
            enCodeHead.setBodySize(body.readableBytes());
            //构建消息体字节数组
            msgBuf = com.zw.common.protocol.t808.encode.T808Encoder.getMsgBuf(enCodeHead.getBuf(), body);
            logStr = ConverUtil.getHexBuf(msgBuf);
            buf.writeBytes(msgBuf);
            msgBuf.release();
            log.info("[{}]T808Encode: {}", channel.remoteAddress().toString(), logStr);
            return;
        }

        //分包数，每包最多1012个字节
        int sum = (body.readableBytes() / 1012) + ((body.readableBytes() % 1012) == 0 ? 0 : 1);
        byte[] bytes = null;
        for (int i = 0; i < sum; i++) {
            // Each readBytes moves the body's reader index, so the last package takes what
            // remains; in the 2500-byte example the packages are 1012, 1012 and 476 bytes long.
            if (i != (sum - 1)) bytes = new byte[1012];
            else bytes = new byte[body.readableBytes()];

            //向字节数组中写入数据，每次写1012个字节
            body.readBytes(bytes);
            //写入消息头流水号
            enCodeHead.setMsgSN(msgSn + i);
            // The serial number rises by one for each package, starting from the message's own
            // serial number: msgSn, msgSn + 1, and so on.
            enCodeHead.setBodySize(bytes.length);
            enCodeHead.setPackageNO(i + 1);
            enCodeHead.setPackageSum(sum);

            ByteBuf enBody = Unpooled.buffer(bytes.length);
            enBody.writeBytes(bytes);
            msgBuf = com.zw.common.protocol.t808.encode.T808Encoder.getMsgBuf(enCodeHead.getBuf(), enBody);

            logStr = ConverUtil.getHexBuf(msgBuf);
            buf.writeBytes(msgBuf);
            msgBuf.release();
            log.info("[{}]T808Encode: {}", channel.remoteAddress().toString(), logStr);
        }
        ReferenceCountUtil.release(bytes);
    }

    /**
     * 消息体对象转字节数组
     */
    protected abstract T808EnCodeBody convertBodyById(Object message, Integer msgId, String deviceType);
}
