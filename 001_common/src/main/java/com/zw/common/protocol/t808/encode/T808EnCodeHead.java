/*
 * Serializes the header fields into a new pooled buffer with no flags, checksum or escaping, which
 * T808Encoder adds later. A nonzero packageSum sets bit 13 and appends the packet count and index.
 * Device type "11" sets bit 14 and writes version byte 1. getBuf also writes bodySize, mobile and
 * msgSN back into the object.
 */
package com.zw.common.protocol.t808.encode;

import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.utils.CoderUtil;
import com.zw.common.utils.StringUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

/**
 * 808消息头编码
 * 
 *
 */
public class T808EnCodeHead extends T808MsgHead {

	/**
	 * 返回字节缓冲区数据
	 * @return
	 */
	public ByteBuf getBuf() {
		ByteBuf buf = PooledByteBufAllocator.DEFAULT.buffer();
		buf.writeShort(this.msgID); // 消息ID
		if (this.packageSum != 0) {
			this.bodySize = this.bodySize | 0x2000; // 有消息包封装项bit13
		}
		switch (this.deviceType) {
		case "11": // 带版本标识的消息头
			this.bodySize = this.bodySize | 0x4000; // bit14
			buf.writeShort(this.bodySize); // 消息体属性
			buf.writeByte(1); // 协议版本号 0x01
			break;
		default:
			buf.writeShort(this.bodySize); // 消息体属性
			break;
		}
		// 手机号 转换成终端手机号
		this.mobile = StringUtil.getSimcard(this.mobile, this.deviceType);
		// The converted number is written as BCD, so its digit count sets the header length.
		buf.writeBytes(CoderUtil.stringToBcd(this.mobile));
		if (this.msgSN == null) {
			this.msgSN = 0;
		}
		buf.writeShort(this.msgSN); // 消息流水号
		if (this.packageSum != 0) {
			buf.writeShort(this.packageSum); // 消息总包数
			buf.writeShort(this.packageNO); // 包序号
		}
		return buf;
	}
}
