/*
 * Tests the forward worker against local sockets. A message sent to the forward queue should have
 * its raw frame written to the port its platform record names. A message whose port refuses
 * connections should be marked failed once, then dropped, leaving the queue empty.
 */
package com.zw.eurekaclient;

import com.zw.common.domain.message.Message;
import com.zw.eurekaclient.component.CaffeineCacheConfig;
import com.zw.eurekaclient.queue.T808ForwardQueue;

import java.net.ServerSocket;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The worker writes each message's raw frame to the platform that it names.
 */
public class ForwardTest extends ProgramTestBase {

    @Autowired
    private T808ForwardQueue t808ForwardQueue;

    @Autowired
    private CaffeineCacheConfig caffeineCacheConfig;

    @Test
    public void theRawFrameReachesThePlatformOverANewLink() throws Exception {
        String monitorId = UUID.randomUUID().toString();
        byte[] original = frame(0x0200, "13900139000", new byte[]{1, 2, 3});
        try (Platform platform = new Platform()) {
            t808ForwardQueue.sendMsg(forward("13900139000", monitorId, original, platform.port()));
            assertArrayEquals(original, platform.acceptFrame());
        }
        // After the send, the forward cache is expected to map the mobile to this message's
        // monitor id.
        assertEquals(monitorId, caffeineCacheConfig.caffeineCacheManager().getCache("forward").get("13900139000").get());
    }

    @Test
    public void aMessageThatCannotBeSentIsRequeuedOnceThenDropped() throws Exception {
        // The port comes from a socket that is closed at once, so any connection to it is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Message message = forward(MOBILE, "m-drop", frame(0x0200, MOBILE, new byte[]{1}), closedPort);
        // The failure set is watched for the platform id and the uuid joined by an underscore.
        String key = message.getDesc().getT809PlatId() + "_" + message.getDesc().getUuid();
        t808ForwardQueue.sendMsg(message);
        await("the first failure to be marked", () -> T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.contains(key), 5000);
        await("the second failure to drop it", () -> !T808ForwardQueue.SYSTEMP_ERROR_FIAIL_MSG.contains(key), 5000);
        await("an empty queue", () -> t808ForwardQueue.getQueueSize() == 0, 5000);
    }
}
