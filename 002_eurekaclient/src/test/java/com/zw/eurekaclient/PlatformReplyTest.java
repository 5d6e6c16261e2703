/*
 * Tests how the program answers frames a platform sends back on a forward link. Each test opens
 * the link by forwarding one frame, then plays the platform. A successful register reply must
 * bring an auth frame with its code, and a reject must bring a register built from Redis vehicle
 * data or from what was kept of it. A reset link must be removed, so the next message opens a new
 * one.
 */
package com.zw.eurekaclient;

import com.alibaba.fastjson.JSONObject;
import com.zw.eurekaclient.component.RedisHelper;
import com.zw.eurekaclient.handle.T808ForwardedClientManager;
import com.zw.eurekaclient.queue.T808ForwardQueue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.Charset;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The platform's side of a forward link: a register reply then auth, a reject then re-register,
 * and a link failure.
 */
public class PlatformReplyTest extends ProgramTestBase {

    private static final Charset GBK = Charset.forName("GBK");

    @Autowired
    private T808ForwardQueue t808ForwardQueue;

    @Autowired
    private T808ForwardedClientManager t808ForwardedClientManager;

    @Autowired
    private RedisHelper redisHelper;

    /**
     * One monitor id per test instance ties the forwarded message to its Redis vehicle key.
     */
    private String monitorId = UUID.randomUUID().toString();

    private Platform linked(String mobile) throws Exception {
        Platform platform = new Platform();
        t808ForwardQueue.sendMsg(forward(mobile, monitorId, frame(0x0200, mobile, new byte[]{1}), platform.port()));
        assertNotNull(platform.acceptFrame());
        return platform;
    }

    /**
     * Body of a 0x8100 reply: serial 1, one result byte, then the auth code in GBK.
     */
    private static byte[] registerAck(int result, String code) {
        return ByteBufUtil.getBytes(Unpooled.buffer().writeShort(1).writeByte(result).writeBytes(code.getBytes(GBK)));
    }

    /**
     * Body of a 0x8001 reply: serial 1, the id of the answered message, then one result byte.
     */
    private static byte[] generalAck(int ackId, int result) {
        return ByteBufUtil.getBytes(Unpooled.buffer().writeShort(1).writeShort(ackId).writeByte(result));
    }

    @Test
    public void aSuccessfulRegisterReplyIsAnsweredWithAuth() throws Exception {
        try (Platform platform = linked(MOBILE)) {
            platform.send(0x8100, MOBILE, registerAck(0, "AC-9f3"));
            Read auth = platform.read(5000);
            assertEquals(Integer.valueOf(0x0102), auth.head.getMsgID());
            assertEquals(MOBILE, auth.head.getMobile());
            // The auth body is exactly the code's GBK bytes, read to the length that the head
            // declares.
            assertEquals("AC-9f3", new String(ByteBufUtil.getBytes(auth.body.readBytes(auth.head.getBodySize())), GBK));

            // bytes ahead of a frame are passed over, and the frame is answered once
            platform.link.getOutputStream().write(new byte[40]);
            platform.send(0x8100, MOBILE, registerAck(0, "AC-2"));
            assertEquals(Integer.valueOf(0x0102), platform.read(5000).head.getMsgID());

            // A result of 1 is expected to draw no reply, so the 1 s read times out and returns
            // null.
            platform.send(0x8100, MOBILE, registerAck(1, ""));
            assertNull(platform.readFrame(1000));
        }
    }

    @Test
    public void aRejectIsAnsweredWithARegisterFromRedisThenFromTheCache() throws Exception {
        String mobile = "13700137000";
        JSONObject vehicle = new JSONObject();
        vehicle.put("provinceId", 51);
        vehicle.put("cityId", 100);
        vehicle.put("deviceNumber", "D42");
        vehicle.put("plateColor", 2);
        vehicle.put("brand", "川A12345");
        // Stored in database 10 under the monitor id plus _vehicle_list, where the program is
        // expected to find the vehicle when it registers again.
        redisHelper.setString(monitorId + "_vehicle_list", vehicle.toJSONString(), 10);
        try (Platform platform = linked(mobile)) {
            platform.send(0x8001, mobile, generalAck(0x0200, 1));
            Read register = platform.read(5000);
            assertEquals(Integer.valueOf(0x0100), register.head.getMsgID());
            assertEquals(mobile, register.head.getMobile());
            ByteBuf body = register.body;
            assertEquals(51, body.readUnsignedShort());
            assertEquals(100, body.readUnsignedShort());
            // Skips five and twenty bytes between the city id and the seven-byte device number,
            // which is padded, hence the trim.
            body.skipBytes(5 + 20);
            assertEquals("D42", new String(ByteBufUtil.getBytes(body.readBytes(7)), GBK).trim());
            assertEquals(2, body.readByte());
            // The plate text runs to the end of the body, after 37 bytes: 2 + 2 + 5 + 20 + 7 + 1.
            assertEquals("川A12345", new String(ByteBufUtil.getBytes(body.readBytes(register.head.getBodySize() - 37)), GBK));

            // With the Redis key gone, a reject of 0x0102 still brings a register, so the vehicle
            // data has to come from what the program kept.
            redisHelper.del(monitorId + "_vehicle_list", 10);
            platform.send(0x8001, mobile, generalAck(0x0102, 1));
            assertEquals(Integer.valueOf(0x0100), platform.read(5000).head.getMsgID());

            // None of these three is answered: a result of 0, a reject naming 0x0100, and a reject
            // for a mobile other than the link's.
            platform.send(0x8001, mobile, generalAck(0x0200, 0));
            platform.send(0x8001, mobile, generalAck(0x0100, 1));
            platform.send(0x8001, "13600136000", generalAck(0x0200, 1));
            assertNull(platform.readFrame(1000));
        }
    }

    @Test
    public void aFailedLinkIsDroppedAndTheNextMessageOpensANewOne() throws Exception {
        try (Platform platform = linked(MOBILE)) {
            // Forward messages use plat- plus the port as the platform id, so this is the link's
            // key in the client manager.
            String id = "plat-" + platform.port();
            // A linger of zero makes close send a reset instead of an orderly close.
            platform.link.setSoLinger(true, 0);
            platform.link.close();
            await("the failed link to be removed", () -> !t808ForwardedClientManager.isClient(id), 5000);

            byte[] original = frame(0x0200, MOBILE, new byte[]{7});
            t808ForwardQueue.sendMsg(forward(MOBILE, monitorId, original, platform.port()));
            assertArrayEquals(original, platform.acceptFrame());
        }
    }
}
