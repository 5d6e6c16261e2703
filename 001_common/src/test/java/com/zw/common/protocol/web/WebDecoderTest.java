/*
 * Feeds WebDecoder, inside an EmbeddedChannel, frames made of a four-byte big-endian length
 * followed by GBK-encoded JSON. It checks that a whole frame becomes a Message, that a frame split
 * across two reads is held until complete, and that text which is not JSON passes nothing on.
 */
package com.zw.common.protocol.web;

import com.zw.common.domain.message.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.Charset;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WebDecoderTest {

    private static ByteBuf frame(String text) {
        byte[] bytes = text.getBytes(Charset.forName("GBK"));
        // writeInt puts the byte length in front, not the character count; GBK gives each Chinese
        // character two bytes.
        return Unpooled.buffer().writeInt(bytes.length).writeBytes(bytes);
    }

    @Test
    public void lengthPrefixedGbkJsonBecomesAMessage() {
        EmbeddedChannel channel = new EmbeddedChannel(new WebDecoder(1024));
        channel.writeInbound(frame("{\"desc\":{\"msgID\":33281,\"monitorName\":\"京A12345\"},\"data\":{\"x\":1}}"));
        Message message = channel.readInbound();
        // The 33281 in the JSON is 0x8201, since 8·4096 + 2·256 + 1 = 33281.
        assertEquals(Integer.valueOf(0x8201), message.getDesc().getMsgID());
        assertEquals("京A12345", message.getDesc().getMonitorName());
    }

    @Test
    public void aFrameSplitAcrossReadsWaitsForItsRest() {
        EmbeddedChannel channel = new EmbeddedChannel(new WebDecoder(1024));
        ByteBuf whole = frame("{\"desc\":{\"mobile\":\"13800138000\"}}");
        // The first 10 bytes are the 4-byte length and 6 bytes of JSON. readRetainedSlice moves
        // whole past them, so writing whole next sends only the rest.
        channel.writeInbound(whole.readRetainedSlice(10));
        assertNull(channel.readInbound());
        channel.writeInbound(whole);
        Message message = channel.readInbound();
        assertEquals("13800138000", message.getDesc().getMobile());
    }

    @Test
    public void aBadFrameGivesNothing() {
        EmbeddedChannel channel = new EmbeddedChannel(new WebDecoder(1024));
        channel.writeInbound(frame("{not json"));
        assertNull(channel.readInbound());
    }
}
