/*
 * Holds one platform's link state: its parameters, an outbound main-link client, the superior
 * platform's main and branch channels, and counters and flags tracking branch connection attempts,
 * refusals, acknowledgement and disconnect requests.
 */
package com.zw.common.domain.t809;

import com.zw.common.executor.TCPClientExecutor;

import io.netty.channel.Channel;
import lombok.Data;

/**
 * Lombok generates the accessors; counters start at 0 and the acknowledgement flag starts true.
 */
@Data
public class T809PlatForm {

	// 平台参数
	private T809PlatformParam platformParam;

	// 主动连接主结构
	private TCPClientExecutor mainClient;

	// 最后登录主链路的时间
	private Long lastLinkMainTime = 0L;

	// 接入码
	private Integer centerId;

	// 消息验证码 下级平台配置的认证码
	private Integer verifyCode;

	// -----------上级平台相关-----------

	/**
	 * 上级平台登录主链路
	 */
	private Channel superiormainClient;

	/**
	 * 上级平台登录从链路
	 */
	private Channel branchChannel;

	/**
	 * 从链路子协议尝试连接次数
	 */
	private Integer branchCount = 0;

	/**
	 * 从链路子协议连接被拒绝次数
	 */
	private Integer branchRefyseCount = 0;

	/**
	 * 从链路是否应答
	 */
	private boolean branchConnectAck = true;

	/**
	 * 是否断开连接请求
	 */
	private boolean disconnectReq = false;

}
