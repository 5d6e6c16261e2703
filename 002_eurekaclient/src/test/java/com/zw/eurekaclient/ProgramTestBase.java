package com.zw.eurekaclient;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.db.ThirdPlatForm;
import com.zw.common.domain.message.Message;
import com.zw.common.domain.message.MsgDesc;
import com.zw.common.domain.t808.original.Original;
import com.zw.common.protocol.t808.decode.DeCodeHead;
import com.zw.common.protocol.t808.decode.T808Decoder;
import com.zw.common.protocol.t808.encode.T808EnCodeHead;
import com.zw.common.protocol.t808.encode.T808Encoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.fail;

/**
 * The program as Spring joins it, against the stand-ins that stubs/start.sh runs (Kafka, Redis
 * with its sentinel, Eureka); every test class shares this one context. A {@link Platform} plays
 * the third-party platform at the far end of a forward link.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ProgramTestBase {

    public static final String MOBILE = "13800138000";

    /**
     * An 808 frame as a terminal sends it.
     */
    public static byte[] frame(int msgId, String mobile, byte[] body) {
        T808EnCodeHead head = new T808EnCodeHead();
        head.setMsgID(msgId);
        head.setMobile(mobile);
        head.setDeviceType("1");
        head.setMsgSN(1);
        head.setBodySize(body.length);
        ByteBuf buf = T808Encoder.getMsgBuf(head.getBuf(), Unpooled.wrappedBuffer(body));
        byte[] bytes = ByteBufUtil.getBytes(buf);
        buf.release();
        return bytes;
    }

    /**
     * A forward message as it comes from topic808.
     */
    public static Message forward(String mobile, String monitorId, byte[] original, int port) {
        MsgDesc desc = new MsgDesc();
        desc.setMobile(mobile);
        desc.setMonitorId(monitorId);
        desc.setT809PlatId("plat-" + port);
        desc.setUuid(UUID.randomUUID().toString());
        ThirdPlatForm third = new ThirdPlatForm();
        third.setId("plat-" + port);
        third.setPlatformIp("127.0.0.1");
        third.setPlatformPort(port);
        Original data = new Original();
        data.setOriginal(original);
        data.setThird(third);
        Message message = new Message();
        message.setDesc(desc);
        message.setData(JSON.parseObject(JSON.toJSONString(data)));
        return message;
    }

    public static void await(String what, Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /**
     * Reads a topic from its start until a record with the key (or, for a null key, any record).
     */
    public static ConsumerRecord<String, String> readRecord(String topic, String key) {
        Properties props = new Properties();
        props.put("bootstrap.servers", "127.0.0.1:9092");
        props.put("group.id", "test-" + UUID.randomUUID());
        props.put("auto.offset.reset", "earliest");
        props.put("key.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        props.put("value.deserializer", "org.apache.kafka.common.serialization.StringDeserializer");
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props)) {
            consumer.subscribe(Collections.singletonList(topic));
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                for (ConsumerRecord<String, String> record : consumer.poll(200)) {
                    if (key == null || key.equals(record.key())) {
                        return record;
                    }
                }
            }
        }
        fail("no record on " + topic);
        return null;
    }

    /**
     * The far end of a forward link: accepts the program's links, reads and writes 808 frames.
     */
    public static class Platform implements AutoCloseable {

        public final ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());

        public Socket link;

        public Platform() throws Exception {
        }

        public int port() {
            return server.getLocalPort();
        }

        private final List<Socket> links = new ArrayList<>();

        /**
         * Accepts links until one brings a frame: a link that is still connecting when the worker
         * retries is replaced by a second one, which then carries the frame.
         */
        public byte[] acceptFrame() throws Exception {
            server.setSoTimeout(10000);
            for (int i = 0; i < 3; i++) {
                link = server.accept();
                links.add(link);
                byte[] frame = readFrame(2000);
                if (frame != null) {
                    return frame;
                }
            }
            return null;
        }

        /**
         * The next raw frame on the link, or null when none comes in time.
         */
        public byte[] readFrame(int millis) throws Exception {
            link.setSoTimeout(millis);
            InputStream in = link.getInputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            try {
                int b;
                while ((b = in.read()) >= 0) {
                    if (b == 0x7e && frame.size() > 1) {
                        frame.write(b);
                        return frame.toByteArray();
                    }
                    if (b == 0x7e) {
                        frame.reset();
                    }
                    if (b == 0x7e || frame.size() > 0) {
                        frame.write(b);
                    }
                }
            } catch (SocketTimeoutException e) {
                return null;
            }
            return null;
        }

        /**
         * The next frame read as a head; its body stays readable in {@link Read#body}.
         */
        public Read read(int millis) throws Exception {
            byte[] frame = readFrame(millis);
            if (frame == null) {
                return null;
            }
            Read read = new Read();
            read.body = T808Decoder.getEscapeBytes(frame);
            read.head = new DeCodeHead(read.body, "1");
            return read;
        }

        public void send(int msgId, String mobile, byte[] body) throws Exception {
            link.getOutputStream().write(frame(msgId, mobile, body));
            link.getOutputStream().flush();
        }

        @Override
        public void close() throws Exception {
            for (Socket socket : links) {
                socket.close();
            }
            server.close();
        }
    }

    public static class Read {
        public DeCodeHead head;
        public ByteBuf body;
    }
}
