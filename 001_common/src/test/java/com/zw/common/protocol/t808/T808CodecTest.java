/*
 * Checks the 808 frame codec by encoding heads and bodies with T808Encoder and reading them back
 * with T808Decoder.getEscapeBytes and DeCodeHead. The encode helper sets the body size before the
 * head is built, wraps the body and copies the finished frame into an array. Each test can then
 * inspect the exact bytes as hex before decoding them. The cases cover escaping, a corrupted check
 * code, the longer head with version and 20-digit number, sub-package fields, a body shorter than
 * its declared length, number padding, and the flag searches used to split a stream.
 */
package com.zw.common.protocol.t808;

import com.zw.common.protocol.t808.decode.DeCodeHead;
import com.zw.common.protocol.t808.decode.T808Decoder;
import com.zw.common.protocol.t808.encode.T808EnCodeHead;
import com.zw.common.protocol.t808.encode.T808Encoder;
import com.zw.common.utils.CoderUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Frame decoding and frame encoding, each frame going through both.
 */
public class T808CodecTest {

    private static byte[] encode(T808EnCodeHead head, byte[] body) {
        head.setBodySize(body.length);
        ByteBuf frame = T808Encoder.getMsgBuf(head.getBuf(), Unpooled.wrappedBuffer(body));
        byte[] bytes = ByteBufUtil.getBytes(frame);
        frame.release();
        return bytes;
    }

    /**
     * Every head built here carries serial 7, which the first test reads back.
     */
    private static T808EnCodeHead head(int msgId, String mobile, String deviceType) {
        T808EnCodeHead head = new T808EnCodeHead();
        head.setMsgID(msgId);
        head.setMobile(mobile);
        head.setDeviceType(deviceType);
        head.setMsgSN(7);
        return head;
    }

    @Test
    public void aFrameEncodedHereDecodesBack() {
        byte[] frame = encode(head(0x0200, "13800138000", "1"), new byte[]{1, 2, 3});
        // Traced byte by byte: 7E, id 0200, attributes 0003 (body length 3), mobile 013800138000
        // as six BCD bytes, serial 0007, body 010203, check code AC, 7E. AC is the XOR of every
        // byte from the first 02 through the last body byte 03.
        assertEquals("7E020000030138001380000007010203AC7E", CoderUtil.getHexBytes(frame));

        ByteBuf buf = T808Decoder.getEscapeBytes(frame);
        DeCodeHead head = new DeCodeHead(buf, "1");
        assertTrue(head.isValidity());
        assertEquals(Integer.valueOf(0x0200), head.getMsgID());
        assertEquals("13800138000", head.getMobile());
        assertEquals(Integer.valueOf(7), head.getMsgSN());
        assertEquals(3, head.getBodySize());
        // A frame built without sub-package fields reads back a package sum of 0.
        assertEquals(0, head.getPackageSum());
    }

    @Test
    public void flagBytesAreEscapedAndRestored() {
        byte[] body = {0x30, 0x7e, 0x31, 0x7d, 0x32};
        byte[] frame = encode(head(0x0200, "13800138000", "1"), body);
        String hex = CoderUtil.getHexBytes(frame);
        // 0x7E is expected as 7D 02 and 0x7D as 7D 01, each kept between its neighbouring body
        // bytes.
        assertTrue(hex, hex.contains("307D02317D0132"));
        // The first 7E after the opening flag must be the closing one, so no raw flag remains
        // inside the frame.
        assertEquals(hex.indexOf("7E", 2), hex.length() - 2);

        ByteBuf buf = T808Decoder.getEscapeBytes(frame);
        DeCodeHead head = new DeCodeHead(buf, "1");
        assertTrue(head.isValidity());
        // After DeCodeHead the buffer's reader stands at the body, so the next bodySize bytes are
        // the restored body.
        byte[] read = new byte[head.getBodySize()];
        buf.readBytes(read);
        assertArrayEquals(body, read);
    }

    @Test
    public void aBadCheckCodeGivesNull() {
        byte[] frame = encode(head(0x0200, "13800138000", "1"), new byte[]{1, 2, 3});
        // Flips the lowest bit of the check code, which is the byte just before the closing flag;
        // the decoder then returns null instead of a buffer.
        frame[frame.length - 2] ^= 0x01;
        assertNull(T808Decoder.getEscapeBytes(frame));
    }

    @Test
    public void the2019HeadCarriesVersionAndTenBcdBytes() {
        byte[] frame = encode(head(0x0100, "13800138000", "11"), new byte[]{9});
        // bit14 set, version 1, 20 BCD digits
        assertEquals("7E010040010100000000013800138000", CoderUtil.getHexBytes(frame).substring(0, 32));

        // Decoded with "1" as its second argument, this head still reports device type "11" and
        // type 1.
        DeCodeHead head = new DeCodeHead(T808Decoder.getEscapeBytes(frame), "1");
        assertTrue(head.isValidity());
        assertEquals("11", head.getDeviceType());
        assertEquals(1, head.getType());
        assertEquals("13800138000", head.getMobile());
        assertEquals(1, head.getBodySize());
    }

    @Test
    public void a2019HeadOfAnotherRegisteredTypeIsInvalid() {
        byte[] frame = encode(head(0x0100, "13800138000", "11"), new byte[]{9});
        // The same frame read with "2" in place of "1" is rejected.
        assertFalse(new DeCodeHead(T808Decoder.getEscapeBytes(frame), "2").isValidity());
    }

    @Test
    public void subPackageFieldsTravelInTheHead() {
        T808EnCodeHead out = head(0x0801, "13800138000", "1");
        // Setting a package sum and number is expected to raise the sub-package flag, which reads
        // back as 1.
        out.setPackageSum(3);
        out.setPackageNO(2);
        byte[] frame = encode(out, new byte[]{5, 6});

        DeCodeHead head = new DeCodeHead(T808Decoder.getEscapeBytes(frame), "1");
        assertTrue(head.isValidity());
        assertEquals(1, head.getSubPackage());
        assertEquals(3, head.getPackageSum());
        assertEquals(2, head.getPackageNO());
        assertEquals(2, head.getBodySize());
    }

    @Test
    public void aBodyShorterThanItsLengthIsInvalid() {
        T808EnCodeHead out = head(0x0200, "13800138000", "1");
        out.setBodySize(5);
        // getMsgBuf is called directly because the encode helper would overwrite the declared size
        // 5 with the real length 2.
        ByteBuf frame = T808Encoder.getMsgBuf(out.getBuf(), Unpooled.wrappedBuffer(new byte[]{1, 2}));
        assertFalse(new DeCodeHead(T808Decoder.getEscapeBytes(ByteBufUtil.getBytes(frame)), "1").isValidity());
    }

    @Test
    public void simCardIsPaddedOrCutForTheHead() {
        T808EnCodeHead out = head(0x0200, "8613800138000", "1");
        // getBuf rewrites the stored mobile: the leading 86 is dropped and the remaining 11 digits
        // are padded to 12.
        out.getBuf();
        assertEquals("013800138000", out.getMobile());
    }

    @Test
    public void tagsAreFoundInAStream() {
        ByteBuf in = Unpooled.wrappedBuffer(new byte[]{0x11, 0x7e, 0x01, 0x02, 0x7e, 0x7e, 0x05});
        assertEquals(1, T808Decoder.findHeadTag(in));
        // From reader index 0, the head search finds the flag at index 1, and the tail search is
        // expected to give 5.
        assertEquals(5, T808Decoder.findTailTag(in));
        // a tail followed by a head: the second flag starts the next frame
        in.readerIndex(4);
        assertEquals(5, T808Decoder.findHeadTag(in));
        in.readerIndex(6);
        // Only 0x05 is left from index 6, so no tail is found and -1 comes back.
        assertEquals(-1, T808Decoder.findTailTag(in));
        // a head flag that is the last byte read so far
        assertEquals(1, T808Decoder.findHeadTag(Unpooled.wrappedBuffer(new byte[]{0x11, 0x7e})));

        ByteBuf t1078 = Unpooled.wrappedBuffer(new byte[]{0x30, 0x31, 0x63, 0x64, 0, 0, 0, 0, 0});
        // A nine-byte buffer starting with these four bytes gives 0. Without the third and fourth
        // bytes it gives -3, and a buffer of only these four bytes gives -5.
        assertEquals(0, T808Decoder.findT1078HeadTag(t1078));
        assertEquals(-3, T808Decoder.findT1078HeadTag(Unpooled.wrappedBuffer(new byte[]{0x30, 0x31, 0, 0, 0, 0, 0, 0, 0})));
        assertEquals(-5, T808Decoder.findT1078HeadTag(Unpooled.wrappedBuffer(new byte[]{0x30, 0x31, 0x63, 0x64})));
    }
}
