package com.zw.common.protocol.t808.decode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.util.ReferenceCountUtil;

/**
 * 808协议解码类
 * 
 * 功能：
 * 		1.获得反转义之后的字节数组: getEscapeBytes
 * 		2.检查校验码是否正确: checkCode
 * 		3.获得校验码: getCheckCode
 * 		4.发现消息头标识符: findHeadTag
 * 		5.发现消息尾标识符: findTailTag
 * 
 */
public class T808Decoder {

	/**
	 * 返回反转义之后的字节数组
	 * 
	 * @param bytes
	 * @return 校验码错误时返回null
	 */
	public static ByteBuf getEscapeBytes(byte[] bytes) {
		ByteBuf buf = PooledByteBufAllocator.DEFAULT.buffer(bytes.length);
		// The first and last bytes are taken as the 0x7E flags and written as they are. Only the
		// bytes between them are unescaped.
		int max = bytes.length - 1;
		buf.writeByte(0x7e);
		for (int i = 1; i < max; i++) {
			if (bytes[i] != 0x7d) {
				buf.writeByte(bytes[i]);
			} else {
				// Because i < max, i + 1 is still inside the array. 0x7D 0x01 becomes 0x7D and
				// 0x7D 0x02 becomes 0x7E. Any other following byte leaves the 0x7D copied as it
				// is.
				switch (bytes[i + 1]) {
				case 0x01:
					buf.writeByte(0x7d);
					i++;
					break;
				case 0x02:
					buf.writeByte(0x7e);
					i++;
					break;
				default:
					buf.writeByte(bytes[i]);
					break;
				}
			}
		}
		buf.writeByte(0x7e);
		// checkCode moves the reader index, so it is reset before the buffer is returned.
		if (!checkCode(buf)) {
			ReferenceCountUtil.release(buf);
			return null;
		}
		buf.readerIndex(0);
		return buf;
	}

	/**
	 * 验证校验码是否正确
	 * 
	 * @param in
	 * @return
	 */
	public static boolean checkCode(ByteBuf in) {
		in.readByte(); // 跳过头标识符7E
		// This leaves out the tail flag. The last remaining byte is the received check code, and
		// every byte before it is XORed. For example, 01 02 03 XOR to 00.
		byte[] bytes = new byte[in.readableBytes() - 1];
		in.readBytes(bytes);
		int max = bytes.length - 1;
		// 取得发过来的校验码, 检验是否正确
		byte checkCode = bytes[max];
		byte checkCode2 = bytes[0];
		for (int i = 1; i < max; i++) {
			checkCode2 = (byte) (checkCode2 ^ bytes[i]);
		}
		ReferenceCountUtil.release(bytes);
		return checkCode2 == checkCode;
	}

	/**
	 * 取得校验码
	 * 
	 * @param in
	 * @return
	 */
	public static byte[] getCheckCode(ByteBuf in) {
		in.readByte(); // 跳过头标识符7E
		byte[] bytes = new byte[in.readableBytes() - 1];
		in.readBytes(bytes);
		int max = bytes.length - 1;
		// 取得发过来的校验码和计算出来的校验码
		byte checkCode = bytes[max];
		byte checkCode2 = bytes[0];
		for (int i = 1; i < max; i++) {
			checkCode2 = (byte) (checkCode2 ^ bytes[i]);
		}
		byte[] array = new byte[2];
		array[1] = checkCode2; // 计算出来的校验码放在下标1
		array[0] = checkCode; // 发过来的校验码放在下标0
		return array;
	}

	/**
	 * 返回消息头标识符的位置
	 * 
	 * @param in
	 * @return 未找到时返回-1
	 */
	public static int findHeadTag(ByteBuf in) {
		// When two 0x7E bytes are next to each other (a tail followed by a head), the second one's
		// position is returned. The reader index ends past the byte after the flag, or past the
		// flag when it is the last readable byte.
		while (in.readableBytes() > 0) {
			if (in.readByte() == 0x7e) {
				if (in.readableBytes() == 0 || in.readByte() == 0x7e) {
					return in.readerIndex() - 1;
				}
				return in.readerIndex() - 2;
			}
		}
		return -1;
	}

	/**
	 * 返回消息尾标记的结束位置+1
	 * 
	 * @param in
	 * @return
	 */
	public static int findTailTag(ByteBuf in) {
		// This returns the index just past the first 0x7E found from the current reader index, or
		// -1 if there is none.
		while (in.readableBytes() > 0) {
			if (in.readByte() == 0x7e) {
				return in.readerIndex();
			}
		}
		return -1;
	}

	/**
	 * 返回1078消息头标识(0x30 0x31 0x63 0x64)的起始位置
	 * 
	 * @param in
	 * @return 未匹配时返回负数
	 */
	public static int findT1078HeadTag(ByteBuf in) {
		// It needs more than 8 readable bytes, or it returns -5. Otherwise -1 to -4 tell which of
		// the four bytes did not match, and each byte it checked has been consumed.
		if (in.readableBytes() > 8) {
			if (in.readByte() == 0x30) {
				if (in.readByte() == 0x31) {
					if (in.readByte() == 0x63) {
						if (in.readByte() == 0x64) {
							return in.readerIndex() - 4;
						}
						return -4;
					}
					return -3;
				}
				return -2;
			}
			return -1;
		}
		return -5;
	}
}
