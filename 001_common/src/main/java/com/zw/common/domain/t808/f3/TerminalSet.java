package com.zw.common.domain.t808.f3;

import lombok.Data;

/**
 * 设置告警相关
 * 
 *
 */
@Data
public class TerminalSet {

	/** 预留字节1 **/
	private byte[] keep1;
	/** 电量不足告警 2字节 **/
	private Integer electricityAlarm;
	/** 超速告警 2字节**/
	private Integer speedUpAlarm;
	/** 降速告警 2字节 **/
	private Integer speedCutAlarm;
	/** 歪头告警 2字节**/
	private Integer swerveAlarm;
	/** 预留字节2 **/
	private byte[] keep2;

}
