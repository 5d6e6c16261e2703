/*
 * Checks T808Util writing T808Message objects to an EmbeddedChannel. commonAck builds the answer
 * to the given head, and sendDeviceMessage sends the head with the given body. Both write nothing
 * once the channel is closed. No handler is installed, so readOutbound returns the message object
 * exactly as written.
 */
package com.zw.common.utils;

import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t808.body.PlantGeAck;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Messages written to a channel.
 */
public class T808UtilTest {

    private static T808MsgHead head() {
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(0x0200);
        head.setMsgSN(12);
        head.setMobile("13800138000");
        head.setDeviceType("11");
        return head;
    }

    @Test
    public void commonAckAnswersTheMessageOnAnActiveChannel() {
        EmbeddedChannel channel = new EmbeddedChannel();
        T808Util.commonAck(channel, head(), 0);
        T808Message message = channel.readOutbound();
        assertEquals(Integer.valueOf(0x8001), message.getMsgHead().getMsgID());
        // The answer's own serial is 0, while the answered serial 12 and id 0x0200 go into the
        // body; device type is copied from the answered head.
        assertEquals(Integer.valueOf(0), message.getMsgHead().getMsgSN());
        assertEquals("11", message.getMsgHead().getDeviceType());
        PlantGeAck ack = (PlantGeAck) message.getMsgBody();
        assertEquals(Integer.valueOf(12), ack.getMsgSNACK());
        assertEquals(Integer.valueOf(0x0200), ack.getMsgIDACK());
        // The result comes from the third argument to commonAck.
        assertEquals(Integer.valueOf(0), ack.getRegRet());
    }

    @Test
    public void sendDeviceMessageWritesOnlyToAnActiveChannel() {
        PlantGeAck body = new PlantGeAck();
        EmbeddedChannel channel = new EmbeddedChannel();
        T808Util.sendDeviceMessage(channel, head(), body);
        T808Message message = channel.readOutbound();
        assertEquals(Integer.valueOf(0x0200), message.getMsgHead().getMsgID());
        assertSame(body, message.getMsgBody());

        channel.close();
        T808Util.sendDeviceMessage(channel, head(), body);
        T808Util.commonAck(channel, head(), 1);
        // Nothing is queued after the close, for either call.
        assertNull(channel.readOutbound());
        // A null channel must be accepted without throwing.
        T808Util.commonAck(null, head(), 1);
    }
}
