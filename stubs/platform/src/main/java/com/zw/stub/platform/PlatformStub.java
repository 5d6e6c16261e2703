// Stand-in for a third-party 808 platform that the program forwards to (see the README).
package com.zw.stub.platform;

import com.zw.common.protocol.t808.decode.DeCodeHead;
import com.zw.common.protocol.t808.decode.T808Decoder;
import com.zw.common.protocol.t808.encode.T808EnCodeHead;
import com.zw.common.protocol.t808.encode.T808Encoder;
import com.zw.common.utils.CoderUtil;
import com.zw.common.utils.ConverUtil;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for a third-party 808 platform that the program forwards frames to: a small TCP server
 * on 127.0.0.1 and the port given by -Dplatform.port (7808 by default), built on 001_common's
 * frame codec. It logs each frame and reply in hex and answers as a platform does: 0x0100 with
 * 0x8100 and an auth code that it makes for that mobile; 0x0102 with 0x8001, result 0 when the
 * code is the one given to that mobile (the mobile is then authenticated on that link), else 1;
 * any other terminal message with 0x8001, result 0 when its mobile is authenticated on that link,
 * else 1.
 */
public class PlatformStub {

    private static final Logger log = LoggerFactory.getLogger(PlatformStub.class);

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * Auth codes given out, by mobile.
     */
    private static final Map<String, String> AUTH_CODES = new ConcurrentHashMap<>();

    private static final AtomicInteger SERIAL = new AtomicInteger();

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("platform.port", 7808);
        new ServerBootstrap().group(new NioEventLoopGroup(1), new NioEventLoopGroup(1))
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new Link());
                    }
                })
                .bind("127.0.0.1", port).sync();
        log.info("808 platform stand-in listening on 127.0.0.1:{}", port);
    }

    /**
     * One connection: cuts 0x7E-framed messages and answers each of them.
     */
    static class Link extends ByteToMessageDecoder {

        private final Set<String> authenticated = new HashSet<>();

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            while (true) {
                int head = in.indexOf(in.readerIndex(), in.writerIndex(), (byte) 0x7e);
                if (head < 0) {
                    in.skipBytes(in.readableBytes());
                    return;
                }
                int tail = in.indexOf(head + 1, in.writerIndex(), (byte) 0x7e);
                if (tail < 0) {
                    in.readerIndex(head);
                    return;
                }
                if (tail == head + 1) { // 7E 7E: the second flag starts the next frame
                    in.readerIndex(tail);
                    continue;
                }
                byte[] frame = new byte[tail - head + 1];
                in.readerIndex(head);
                in.readBytes(frame);
                answer(ctx, frame);
            }
        }

        private void answer(ChannelHandlerContext ctx, byte[] frame) {
            ByteBuf buf = T808Decoder.getEscapeBytes(frame);
            if (buf == null) {
                log.info("received a frame with a bad check code: {}", CoderUtil.getHexBytes(frame));
                return;
            }
            try {
                DeCodeHead head = new DeCodeHead(buf, "1");
                if (!head.isValidity()) {
                    log.info("received a frame with a bad length: {}", CoderUtil.getHexBytes(frame));
                    return;
                }
                int msgId = head.getMsgID();
                String mobile = head.getMobile();
                log.info("received 0x{} from {}: {}", String.format("%04X", msgId), mobile, CoderUtil.getHexBytes(frame));
                byte[] body = new byte[head.getBodySize()];
                buf.readBytes(body);

                ByteBuf reply = Unpooled.buffer();
                int replyId = 0x8001;
                int result;
                switch (msgId) {
                    case 0x0100:
                        String code = UUID.randomUUID().toString().substring(0, 8);
                        AUTH_CODES.put(mobile, code);
                        replyId = 0x8100;
                        reply.writeShort(head.getMsgSN());
                        reply.writeByte(0);
                        reply.writeBytes(code.getBytes(GBK));
                        break;
                    case 0x0102:
                        result = new String(body, GBK).equals(AUTH_CODES.get(mobile)) ? 0 : 1;
                        if (result == 0) {
                            authenticated.add(mobile);
                        }
                        writeGeneralAck(reply, head, result);
                        break;
                    default:
                        writeGeneralAck(reply, head, authenticated.contains(mobile) ? 0 : 1);
                        break;
                }
                T808EnCodeHead replyHead = new T808EnCodeHead();
                replyHead.setMsgID(replyId);
                replyHead.setMobile(mobile);
                replyHead.setDeviceType(head.getDeviceType());
                replyHead.setMsgSN(SERIAL.getAndIncrement() & 0xFFFF);
                replyHead.setBodySize(reply.readableBytes());
                ByteBuf msg = T808Encoder.getMsgBuf(replyHead.getBuf(), reply);
                log.info("replied 0x{} to {}: {}", String.format("%04X", replyId), mobile, ConverUtil.getHexBuf(msg));
                ctx.writeAndFlush(msg);
            } finally {
                buf.release();
            }
        }

        private void writeGeneralAck(ByteBuf reply, DeCodeHead head, int result) {
            reply.writeShort(head.getMsgSN());
            reply.writeShort(head.getMsgID());
            reply.writeByte(result);
        }
    }
}
