/*
 * Builds a finished outgoing frame. getMsgBuf appends the body to the head, and setCheckCode
 * appends the XOR checksum. setEscape rewrites the frame when any byte, checksum included, is 0x7E
 * or 0x7D. The frame is then wrapped in 0x7E flags. Both input buffers are consumed.
 */
package com.zw.common.protocol.t808.encode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

/**
 * 构建返回给808终端的消息
 * 
 */
public class T808Encoder {

	public static ByteBuf getMsgBuf(ByteBuf head, ByteBuf body) {
		if (body != null) {
			head.writeBytes(body);
		}
		// The result is either head itself or an escaped copy whose head was already released, so
		// the release below frees the last reference.
		ByteBuf checkCodeBuf = setCheckCode(head);
		ByteBuf buf = PooledByteBufAllocator.DEFAULT.buffer(head.readableBytes());
		buf.writeByte(0x7e); // 消息起始标识
		buf.writeBytes(checkCodeBuf); // 设置校验码并转义
		buf.writeByte(0x7e); // 消息结束标识
		checkCodeBuf.release();
		if(body!=null) {
			body.release(); // 释放body缓冲区
		}
		return buf;
	}

	/**
	 * 形成校验码 将校验码添加到Buf, 并且转义
	 * 
	 * @param buf
	 * @return
	 */
	private static ByteBuf setCheckCode(ByteBuf buf) {
		// The checksum is the XOR of every byte, for example 01 02 03 gives 00.
		byte result = buf.readByte(); // 以第一个字节作为异或初值
		boolean flag = false;
		byte b = 0;
		int readableBytes = buf.readableBytes();
		for (int i = 0; i < readableBytes; i++) {
			b = buf.readByte();
			if (!flag && (b == 0x7e || b == 0x7d)) {
				flag = true;
			}
			result ^= b;
		}
		buf.writeByte(result);
		// Rewinding makes the copy or escape start at the first byte and include the appended
		// checksum.
		buf.readerIndex(0);
		if (flag) {
			return setEscape(buf);
		} else {
			// Masking a negative byte yields large values, which never equal 0x7E or 0x7D.
			int checkCode = result & 0xFFFF;
			flag = flag || checkCode == 0x7e || checkCode == 0x7d;
			if (flag) {
				return setEscape(buf);
			}
			return buf;
		}
	}

	/**
	 * 转义
	 * 
	 * @param buf
	 * @return
	 */
	private static ByteBuf setEscape(ByteBuf buf) {
		// 0x7E becomes 7D 02 and 0x7D becomes 7D 01, so the buffer grows past this initial
		// capacity.
		ByteBuf buff = PooledByteBufAllocator.DEFAULT.buffer(buf.readableBytes());
		byte b = 0;
		int readableBytes = buf.readableBytes();
		for (int i = 0; i < readableBytes; i++) {
			b = buf.readByte();
			if (b == 0x7e) {
				buff.writeByte(0X7d);
				buff.writeByte(0x02);
			} else if (b == 0x7d) {
				buff.writeByte(0X7d);
				buff.writeByte(0x01);
			} else {
				buff.writeByte(b);
			}
		}
		buf.release();
		return buff;
	}
}
