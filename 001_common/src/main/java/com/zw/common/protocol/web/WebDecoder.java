/*
 * Cuts platform messages into frames using a 4-byte length prefix that counts only the payload. It
 * decodes the payload as GBK JSON, logs it and maps it to a Message. It returns null when the
 * frame is incomplete or parsing fails, and logs the failure.
 */
package com.zw.common.protocol.web;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.message.Message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebDecoder extends LengthFieldBasedFrameDecoder {

	private Logger log = LoggerFactory.getLogger(WebDecoder.class);

	public WebDecoder(int maxFrameLength) {
		// Length field at offset 0, 4 bytes long, no adjustment, 4 bytes stripped, so a prefix of
		// 10 yields a 10-byte payload.
		super(maxFrameLength, 0, 4, 0, 4);
	}

	@Override
	protected Object decode(ChannelHandlerContext context, ByteBuf in) {
		String jsonStr = null;
		JSONObject msg = null;
		try {
			// The parent cuts one frame and strips its length field; the rest is read as GBK JSON.
			ByteBuf frame = (ByteBuf) super.decode(context, in);
			if (frame == null) {
				return null;
			}
			byte[] bytes = ByteBufUtil.getBytes(frame);
			// The parent hands over its own frame, so the bytes are copied first and the frame is
			// released here.
			frame.release();
			jsonStr = new String(bytes, Charset.forName("GBK"));
			msg = JSONObject.parseObject(jsonStr);
			if (msg != null) {
				log.info("\u5e73\u53f0\u4e0b\u53d1\u6d88\u606f:{}", msg.toJSONString());
			}
		} catch (Exception e) {
			log.error("\u65e0\u6cd5\u89e3\u6790\u6b64\u6570\u636e:{}|{}", jsonStr, e.getMessage(), e);
		}
		// Round-trips through a JSON string to bind the fields onto Message, and a null result
		// leaves nothing for the next handler.
		return msg != null ? JSON.parseObject(msg.toJSONString(), Message.class) : null;
	}
}
