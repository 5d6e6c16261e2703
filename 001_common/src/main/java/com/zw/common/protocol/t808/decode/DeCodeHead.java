/*
 * Parses a T808 message header from an unescaped frame into the inherited header fields. It reads
 * the fields in wire order: the start flag, the message ID, the property word, an optional version
 * byte with a BCD mobile number, the serial number and the optional packet count and index. It
 * then marks the header valid only when the declared body length equals the bytes left before the
 * checksum and tail flag. Any exception is logged, and the fields read so far are kept.
 */
package com.zw.common.protocol.t808.decode;

import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.utils.CoderUtil;

import io.netty.buffer.ByteBuf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeCodeHead extends T808MsgHead {
	private Logger logger = LoggerFactory.getLogger(DeCodeHead.class);

	private boolean validity;

	public DeCodeHead(ByteBuf in, String regterDeviceType) {
		try {
			in.readByte(); // 0x7E 标识位
			this.msgID = CoderUtil.getShort(in); // 消息ID
			int msgProperty = CoderUtil.getShort(in); // 消息体属性16位
			String msgBinProp = Integer.toBinaryString(msgProperty);
			this.bodySize = msgProperty;
			// A binary string longer than 10 digits means a bit at position 10 or above is set, so
			// the word is split into fields. Otherwise the whole value is the body length, for
			// example 0x4005 gives length 5 and type 1.
			if (msgBinProp.length() > 10) {
				this.bodySize = msgProperty & 0x03FF; // 消息体长度低10位（0-9）
				this.encrypt = (msgProperty & 0x1C00) >> 10; // 10至12位 数据加密方式
				this.subPackage = (msgProperty & 0x2000) == 0 ? 0 : 1; // 有无分包
				// 0没有
				// 1有
				this.type = (msgProperty & 0x4000) == 0 ? 0 : 1; // 版本标识位
			}
			this.deviceType = regterDeviceType;
			switch (this.type) {
			// 带版本标识时先读协议版本号
			case 1:
				this.version = CoderUtil.getByte(in);
				// Only device type "1" with version 1 reads a 10-byte BCD mobile number and is
				// relabelled as device type "11".
				if ("1".equals(regterDeviceType) && this.version == 0x01) { // 版本号为1时手机号为10字节
					this.deviceType = "11";
					this.mobile = CoderUtil.getBcdString(in, 10); // 手机号
				}
				break;
			default:
				this.mobile = CoderUtil.getBcdString(in, 6); // 手机号
				break;
			}
			this.mobile = this.mobile.replaceFirst("^0*", ""); // 删除前面多余的0
			this.msgSN = CoderUtil.getShort(in); // 消息流水号
			if (this.subPackage != 0) {
				this.packageSum = CoderUtil.getShort(in); // 包总数
				this.packageNO = CoderUtil.getShort(in); // 包序号
			}
			// Subtracts the checksum byte and the 0x7E tail, so 20 readable bytes require a body
			// size of 18.
			int size = in.readableBytes() - 2;
			this.validity = this.bodySize == size;
		} catch (Exception ex) {
			logger.error("T808\u89e3\u6790\u5934\u4fe1\u606f\u5f02\u5e38:{}", ex.getMessage(), ex);
		}
	}

	/**
	 * 消息是否有效, 消息体长度等于可读长度减去校验码和尾标识位长度
	 * 
	 * @return validity
	 */
	public boolean isValidity() {
		return validity;
	}
}
