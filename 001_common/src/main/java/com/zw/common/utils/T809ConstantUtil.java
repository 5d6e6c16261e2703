/*
 * Holds the integer constants shared across the code for 809-style platform messages: framing byte
 * values, minimum frame lengths, message type IDs, protocol variant codes and link status codes.
 * Every member is a public static final int, and the class has no methods or state. Upstream IDs
 * use the 0x1xxx range and downstream IDs the 0x9xxx range, so a paired downstream ID is the
 * upstream value plus 0x8000 (0x1001 and 0x9001). Each block has a base ID ending in 00, with its
 * subtypes counting up from 01 in the low byte.
 */
package com.zw.common.utils;

/**
 * T809常量
 */
public class T809ConstantUtil {

	/* **********************/
	/***** mark 809消息 ******/
	/* **********************/
	//公用消息(上行 进行管理) --------------------------------------
	/* 报警信息上报 */
	public static final int T809_UP_EXG_MSG_SAFETY_TERMINAL = 0x1240;
	/* 上报照片自动上传 */
	public static final int T809_UP_EXG_MSG_FACE_PHOTO_AUTO = 0x1241;
	/* 照片查询请求*/
	public static final int T809_DOWN_EXG_MSG_FACE_PHOTO_REQ = 0x9242;
	/* 上报照片查询应答 */
	public static final int T809_UP_EXG_MSG_FACE_PHOTO_ACK= 0x1242;

	//报警业务上报消息(上行 进行管理)---------------------------------
	/* 检测车辆报警信息上传 */
	public static final int T809_UP_WARN_MSG_FACE_CHECK_AUTO = 0x1408;
	/* 上报报警文件信息 */
	public static final int T809_DOWN_WARN_MSG_FILELIST_REQ = 0x9404;
	/* 上报报警文件信息应答 */
	public static final int T809_UP_WARN_MSG_FILELIST_ACK= 0x1404;
	/* 自动报警文件信息 */
	public static final int T809_UP_WARN_MSG_FILELIST_AUTO = 0x1407;
	/* 申请报警文件请求 */
	public static final int T809_DOWN_WARN_MSG_CHECK_REQ = 0x9405;
	/* 申请报警文件应答 */
	public static final int T809_UP_WARN_MSG_CHECK_ACK = 0x1405;
	/* 报警统计信息查询请求  */
	public static final int T809_DOWN_WARN_MSG_STATICS_REQ = 0x9406;
	/* 报警统计信息查询应答  */
	public static final int T809_UP_WARN_MSG_STATICS_ACK = 0x1406;

	//安全风险上报消息(上行 进行管理)---------------------------------
	/* 安全风险消息(上行) */
	public static final int T809_UP_PREVENTION_MSG = 0x1C00;
	/* 报警文件列表查询应答 */
	public static final int T809_UP_PREVENTION_MSG_FILELIST_REQ_ACK = 0x1C01;
	/* 安全风险消息(下行) */
	public static final int T809_DOWN_PREVENTION_MSG = 0x9C00;
	/* 报警文件列表查询请求 */
	public static final int T809_DOWN_PREVENTION_MSG_FILELIST_REQ = 0x9C01;

	//****************************************************************
	// mark 基础公用平台消息
	public static final int T809_HEAD = 0x5B;
	/**
	 * The head and tail markers are different values, so a frame can be scanned for its start and
	 * end on their own.
	 */
	public static final int T809_TAIL = 0x5D;
	/**
	 * The two escape markers sit next to the frame markers in value, at 0x5A and 0x5E beside 0x5B
	 * and 0x5D.
	 */
	public static final int T809_ESCAPE_A = 0x5A;
	public static final int T809_ESCAPE_E = 0x5E;
	/**
	 * The two escape suffixes are 0x01 and 0x02, meant to follow an escape marker.
	 */
	public static final int T809_ESCAPE_1 = 0x01;
	public static final int T809_ESCAPE_2 = 0x02;
	/**
	 * ESCAPE_A_1 and ESCAPE_E_1 equal HEAD and TAIL, while ESCAPE_A_2 and ESCAPE_E_2 equal the
	 * escape markers themselves. Code that maps a marker plus suffix back to one byte can
	 * therefore rebuild either a frame marker or a literal marker.
	 */
	public static final int T809_ESCAPE_A_1 = 0x5B;
	public static final int T809_ESCAPE_E_1 = 0x5D;
	public static final int T809_ESCAPE_A_2 = 0x5A;
	public static final int T809_ESCAPE_E_2 = 0x5E;
	// 最小809报文长度
	public static final int T809_PLANT_MIN_LEN = 26;
	/**
	 * The 2019 minimum is 8 bytes larger than the base minimum of 26, so code that checks length
	 * must choose the constant that matches the protocol variant.
	 */
	public static final int T809_PLANT_MIN_LEN_2019 = 34;

	//用户自用 ZW_HEART
	public static final int T809_ZW_HEART = 0x0000;

	// 连接管理服务(上行)
	// 主链路登录请求消息
	public static final int T809_UP_CONNECT_REQ = 0x1001;
	// 主链路登录应答消息
	public static final int T809_UP_CONNECT_RSP = 0x1002;
	// 主链路注销请求消息
	public static final int T809_UP_DISCONNECT_REQ = 0x1003;
	// 主链路注销应答消息
	public static final int T809_UP_DISCONNECT_RSP = 0x1004;
	// 主链路动态交换消息
	public static final int T809_UP_LINKETEST_REQ = 0x1005;
	// 主链路动态交换应答消息
	public static final int T809_UP_LINKTEST_RSP = 0x1006;
	// 从链路断开通知消息
	public static final int T809_UP_DISCONNECT_INFORM = 0x1007;
	// 下级平台主动关闭链路通知消息
	public static final int T809_UP_CLOSELINK_INFORM = 0x1008;

	// 连接管理服务(下行)
	// 主链路登录请求消息
	public static final int T809_DOWN_CONNECT_REQ = 0x9001;
	// 主链路登录应答消息
	public static final int T809_DOWN_CONNECT_RSP = 0x9002;
	// 主链路注销请求消息
	public static final int T809_DOWN_DISCONNECT_REQ = 0x9003;
	// 主链路注销应答消息
	public static final int T809_DOWN_DISCONNECT_RSP = 0x9004;
	// 主链路动态交换消息
	public static final int T809_DOWN_LINKTEST_REQ = 0x9005;
	// 主链路动态交换应答消息
	public static final int T809_DOWN_LINKTEST_RSP = 0x9006;
	// 从链路断开通知消息
	public static final int T809_DOWN_DISCONNECT_INFORM = 0x9007;
	// 上级平台主动关闭链路通知消息
	public static final int T809_DOWN_CLOSELINK_INFORM = 0x9008;
	/**
	 * Pairs with the upstream 0x1101 by the plus 0x8000 rule, in the 0x9100 reply block.
	 */
	public static final int T809_DOWN_TOTAL_RECV_BACK_MSG = 0x9101;
	//下级平台服务器应答消息
	public static final int T809_DOWN_MANAGE_MSG_REQ = 0x9102;
	/**
	 * The SN inform IDs come as a pair, 0x9103 downstream and 0x1103 upstream.
	 */
	public static final int T809_DOWN_MANAGE_MSG_SN_INFORM = 0x9103;
	public static final int T809_UP_MANAGE_MSG_SN_INFORM = 0x1103;

	//公用消息 (上/下)
	public static final int T809_UP_EXG_MSG = 0x1200;
	/**
	 * Each base ID from here down names a whole block: its high byte picks the business area and
	 * its low byte is 00, with the subtypes of that area filling the same high byte.
	 */
	public static final int T809_UP_PLATFORM_MSG = 0x1300;
	public static final int T809_DOWN_PLATFORM_MSG = 0x9300;
	public static final int T809_UP_WARN_MSG = 0x1400;
	/**
	 * This value has five hex digits.
	 */
	public static final int T809_UP_WARN_MSG_LIST = 0x14000;
	public static final int T809_DOWN_WARN_MSG = 0x9400;
	public static final int T809_UP_CTRL_MSG = 0x1500;
	public static final int T809_DOWN_CTRL_MSG = 0x9500;
	public static final int T809_UP_BASE_MSG = 0x1600;
	public static final int T809_DOWN_BASE_MSG = 0x9600;
	//应答消息 (上/下)
	public static final int T809_UP_TOTAL_SEND_BACK_MSG = 0x1101;
	/**
	 * The upstream server reply sits next to the downstream request 0x9102, in the same 0x1100 and
	 * 0x9100 block pair.
	 */
	public static final int T809_UP_MANAGE_MSG_RSP = 0x1102;
	//公用消息（上行）
	public static final int T809_UP_EXG_MSG_REGISTER = 0x1201;
	/**
	 * Real-time and history location uploads are adjacent subtypes, 0x1202 and 0x1203, in the
	 * 0x1200 upstream block.
	 */
	public static final int T809_UP_EXG_MSG_REAL_LOCATION = 0x1202;
	public static final int T809_UP_EXG_MSG_HISTORY_LOCATION = 0x1203;
	public static final int T809_UP_EXG_MSG_RETURN_STARTUP_ACK = 0x1205;
	public static final int T809_UP_EXG_MSG_RETURN_END_ACK = 0x1206;
	public static final int T809_UP_EXG_MSG_APPLY_FOR_MONITOR_STARTUP = 0x1207;
	public static final int T809_UP_EXG_MSG_APPLY_FOR_MONITOR_END = 0x1208;
	public static final int T809_UP_EXG_MSG_APPLY_HISGNSSDATA_REQ = 0x1209;
	/**
	 * The ack is 0x120A and the report is 0x120C, so the ack is lower than the report. The
	 * downstream driver-info request at 0x920A pairs with the ack, not the report.
	 */
	public static final int T809_UP_EXG_MSG_REPORT_DRIVER_INFO_ACK = 0x120A;
	public static final int T809_UP_EXG_MSG_TAKE_EWAYBILL_ACK = 0x120B; // 押运人员上下车数据上报
	public static final int T809_UP_EXG_MSG_REPORT_DRIVER_INFO = 0x120C; // 上报驾驶员身份识别信息
	public static final int T809_UP_EXG_MSG_REPORT_EWAYBILL_INFO = 0x120D;  // 上报电子运单
	public static final int T809_UP_EXG_MSG_DRVLINE_INFO = 0x120E;  // 车辆静/动态路线数据上报
	//公用消息（下行）
	public static final int T809_DOWN_EXG_MSG = 0x9200;
	/**
	 * Downstream EXG subtypes mirror the upstream ones by low byte, so the register ack 0x9201
	 * answers the register 0x1201.
	 */
	public static final int T809_DOWN_EXG_MSG_REGISTER_ACK = 0x9201;
	public static final int T809_DOWN_EXG_MSG_CAR_LOCATION = 0x9202;
	public static final int T809_DOWN_EXG_MSG_HISTORY_ARCOSSAREA = 0x9203;
	public static final int T809_DOWN_EXG_MSG_CAR_INFO = 0x9204;
	public static final int T809_DOWN_EXG_MSG_RETURN_STARTUP = 0x9205;
	public static final int T809_DOWN_EXG_MSG_RETURN_END = 0x9206;
	public static final int T809_DOWN_EXG_MSG_APPLY_FOR_MONITOR_SARTUP_ACK = 0x9207;
	public static final int T809_DOWN_EXG_MSG_APPLY_FOR_MONITOR_END_ACK = 0x9208;
	public static final int T809_DOWN_EXG_MSG_APPLY_HISGNSSDATA_ACK = 0x9209;
	public static final int T809_DOWN_EXG_MSG_REPORT_DRIVER_INFO = 0x920A;
	public static final int T809_DOWN_EXG_MSG_TAKE_EWAYBILL_REQ = 0x920B; // 主动请求押运人员上下车数据
	/**
	 * The name says BASE, but the value lies in the 0x9200 block, not the 0x9600 block. Any
	 * routing on the high byte files it with the EXG messages.
	 */
	public static final int T809_DOWN_BASE_MSG_DRVLINE_REQ = 0x920C;  // 主动请求上报静态路线数据命令
	public static final int T809_DOWN_BASE_MSG_DRVLINE_ACK = 0x920D;  // 车辆静/动态路线数据上报
	//基础平台消息（上行）
	public static final int T809_UP_PLATFORM_MSG_POST_QUERY_ACK = 0x1301;
	/**
	 * Platform query and info acks (0x1301, 0x1302) answer the downstream requests 0x9301 and
	 * 0x9302.
	 */
	public static final int T809_UP_PLATFORM_MSG_INFO_ACK = 0x1302;
	public static final int T809_UP_PLATFORM_MSG_RETRAN_REQ = 0x1303;
	/**
	 * The enterprise duty and handle acks skip 0x1304 and pair with 0x9305 and 0x9306.
	 */
	public static final int T809_UP_ENTERPRISE_ON_DUTY_ACK = 0x1305;
	public static final int T809_UP_ENTERPRISE_HANDLE_ACK = 0x1306;
	//基础平台消息（下行）
	public static final int T809_DOWN_PLATFORM_MSG_POST_QUERY_REQ = 0x9301;
	public static final int T809_DOWN_PLATFORM_MSG_INFO_REQ = 0x9302;
	public static final int T809_DOWN_PLATFORM_MSG_RETRAN_REQ = 0x9303;
	public static final int T809_DOWN_ENTERPRISE_ON_DUTY_REQ = 0x9305;
	public static final int T809_DOWN_ENTERPRISE_HANDLE_REQ = 0x9306;
	//车辆报警信息上报（上行）
	public static final int T809_UP_WARN_MSG_URGE_TODO_ACK = 0x1401;
	public static final int T809_UP_WARN_MSG_ADPT_INFO = 0x1402;
	public static final int T809_UP_WARN_MSG_ADPT_TODO_INFO = 0x1403;
	/**
	 * ADPT_TODO_INFO and INFORM_TIPS both hold 0x1403. A switch can list only one of them as a
	 * case label, and any comparison against either matches the same messages.
	 */
	public static final int T809_UP_WARN_MSG_INFORM_TIPS = 0x1403;
	/**
	 * The 0x1411 to 0x1413 IDs form a separate run inside the 0x1400 block, apart from 0x1401 to
	 * 0x1403.
	 */
	public static final int T809_UP_WARN_MSG_URGE_TODO_ACK_INFO = 0x1411;
	public static final int T809_UP_WARN_MSG_ADPT_TODO_INFO_2019 = 0x1412;
	public static final int T809_UP_WARN_MSG_URGE_TODO_REQ_INFO = 0x1413;

	//车辆报警信息上报（下行）
	public static final int T809_DOWN_WARN_MSG_URGE_TODO_REQ = 0x9401;
	/**
	 * The downstream warn subtypes 0x9401 to 0x9403 share their low byte with the upstream 0x1401
	 * to 0x1403.
	 */
	public static final int T809_DOWN_WARN_MSG_INFORM_TIPS = 0x9402;
	public static final int T809_DOWN_WARN_MSG_EXG_INFORM = 0x9403;
	//车辆监控信息上报（上行）
	public static final int T809_UP_CTRL_MSG_MONITOR_VEHICLE_ACK = 0x1501;
	/**
	 * The control acks 0x1501 to 0x1505 pair by low byte with the downstream requests 0x9501 to
	 * 0x9505.
	 */
	public static final int T809_UP_CTRL_MSG_TAKE_PHOTO_ACK = 0x1502;
	public static final int T809_UP_CTRL_MSG_TEXT_INFO_ACK = 0x1503;
	public static final int T809_UP_CTRL_MSG_TAKE_TRAVEL_ACK = 0x1504;
	public static final int T809_UP_CTRL_MSG_EMERGENCY_MONITORING_ACK = 0x1505;
	//车辆监控信息上报（下行）
	public static final int T809_DOWN_CTRL_MSG_MONITOR_VEHICLE_REQ = 0x9501;
	public static final int T809_DOWN_CTRL_MSG_TAKE_PHOTO_REQ = 0x9502;
	public static final int T809_DOWN_CTRL_MSG_TEXT_INFO = 0x9503;
	public static final int T809_DOWN_CTRL_MSG_TAKE_TRAVEL_REQ = 0x9504;
	public static final int T809_UP_CTRL_MSG_EMERGENCY_MONITORING_REQ = 0x9505;
	//基础信息交换消息（上行）
	public static final int T809_UP_BASE_MSG_VEHICLE_ADDED_ACK = 0x1601;
	public static final int T809_UP_BASE_MSG_ENTERPRISE_ADDED_ACK = 0x1602;
	/**
	 * DRVLINE_ADDED_REQ shares 0x1602 with ENTERPRISE_ADDED_ACK, so the two cannot be told apart
	 * by message type alone.
	 */
	public static final int T809_UP_BASE_MSG_DRVLINE_ADDED_REQ = 0x1602;
	public static final int T809_UP_BASE_MSG_COMPANY = 0x1605;
	public static final int T809_UP_BASE_MSG_VEHICLE = 0x1606;
	public static final int T809_UP_BASE_MSG_PRACTITIONERS = 0x1607;
	//基础信息交换消息（下行）
	public static final int T809_DOWN_BASE_MSG_VEHICLE_ADDED = 0x9601;
	/**
	 * The downstream base IDs skip 0x9603 and 0x9604, the same gap as the upstream 0x1603 and
	 * 0x1604.
	 */
	public static final int T809_DOWN_BASE_MSG_ENTERPRISE_ADDED = 0x9602;
	public static final int T809_DOWN_BASE_MSG_COMPANY_ACK = 0x9605;
	public static final int T809_DOWN_BASE_MSG_VEHICLE_ACK = 0x9606;
	public static final int T809_DOWN_BASE_MSG_PRACTITIONERS_ACK = 0x9607;

	// 808消息类型区域相同起始字节（上行) 上传(BEGIN) = 0x1700
	/* 鉴权消息(上行) */
	public static final int T809_UP_AUTHORIZE_MSG = 0x1700;
	/* 鉴权启动 */
	public static final int T809_UP_AUTHORIZE_MSG_STARTUP = 0x1701;
	/* 鉴权请求 */
	public static final int T809_UP_AUTHORIZE_MSG_STARTUP_REQ = 0x1702;

	// 808消息类型区域相同起始字节（下行) 上传(BEGIN) = 0x9700
	/* 鉴权消息(下行) */
	public static final int T809_DOWN_AUTHORIZE_MSG = 0x9700;
	/* 鉴权请求应答 */
	public static final int T809_DOWN_AUTHORIZE_MSG_STARTUP_REQ_ACK = 0x9702;

	/* 实时音视频传输类型 */
	// 808消息类型区域相同起始字节（上行) 上传(BEGIN) = 0x1800
	public static final int T809_UP_REALVIDEO_MSG = 0x1800;
	/* 实时音视频资源上传请求 */
	public static final int T809_UP_REALVIDEO_MSG_STARTUP_ACK = 0x1801;
	/* 实时音视频资源上传完成通知 */
	public static final int T809_UP_REALVIDEO_MSG_END_ACK = 0x1802;

	// 808消息类型区域相同起始字节（下行) 上传(BEGIN) = 0x9800
	public static final int T809_DOWN_REALVIDEO_MSG = 0x9800;
	/**
	 * The real-time video start and end IDs pair with the upstream acks 0x1801 and 0x1802.
	 */
	public static final int T809_DOWN_REALVIDEO_MSG_STARTUP = 0x9801;
	public static final int T809_DOWN_REALVIDEO_MSG_END = 0x9802;

	/* 视频资源查询类型 */
	// 808消息类型区域相同起始字节（上行) 上传(BEGIN) = 0x1900
	public static final int T809_UP_SEARCH_MSG = 0x1900;
	/* 视频查询 */
	public static final int T809_UP_FILELIST_MSG = 0x1901;
	/* 实时音视频查询应答 */
	public static final int T809_UP_REALVIDEO_FILELIST_REQ_ACK = 0x1902;

	// 808消息类型区域相同起始字节（下行) 上传(BEGIN) = 0x9900
	public static final int T809_DOWN_SEARCH_MSG = 0x9900;
	/**
	 * The file list ack 0x9901 pairs with the upstream 0x1901, and the real-time list request
	 * 0x9902 pairs with the ack 0x1902.
	 */
	public static final int T809_DOWN_FILELIST_MSG_ACK = 0x9901;
	public static final int T809_DOWN_REALVIDEO_FILELIST_REQ = 0x9902;

	/* 终端录像回放类型 */
	// 808消息类型区域相同起始字节（上行) 上传(BEGIN) = 0x1A00
	public static final int T809_UP_PLAYBACK_MSG = 0x1A00;
	/* 视频回放应答 */
	public static final int T809_UP_PLAYBACK_MSG_STARTUP_ACK = 0x1A01;
	/* 实时音视频回放控制应答 */
	public static final int T809_UP_PLAYBACK_MSG_CONTROL_ACK = 0x1A02;

	// 808消息类型区域相同起始字节（下行) 上传(BEGIN) = 0x9A00
	public static final int T809_DOWN_PLAYBACK_MSG = 0x9A00;
	/**
	 * The playback start and control IDs pair with the upstream acks 0x1A01 and 0x1A02.
	 */
	public static final int T809_DOWN_PLAYBACK_MSG_STARTUP = 0x9A01;
	public static final int T809_DOWN_PLAYBACK_MSG_CONTROL = 0x9A02;

	/* 视频资源下载类型 */
	// 808消息类型区域相同起始字节（上行) 上传(BEGIN) = 0x1B00
	public static final int T809_UP_DOWNLOAD_MSG = 0x1B00;
	/* 视频下载应答 */
	public static final int T809_UP_DOWNLOAD_MSG_STARTUP_ACK = 0x1B01;
	/* 视频下载完成通知 */
	public static final int T809_UP_DOWNLOAD_MSG_END_INFORM = 0x1B02;
	/* 视频下载控制应答 */
	public static final int T809_UP_DOWNLOAD_MSG_CONTROL_ACK = 0x1B03;
	/* 视频下载过程通知 */
	public static final int T809_UP_DOWNLOAD_MSG_PROGRESS_INFORM = 0x1B04;

	// 808消息类型区域相同起始字节（下行) 上传(BEGIN) = 0x9B00
	public static final int T809_DOWN_DOWNLOAD_MSG = 0x9B00;
	/**
	 * The download IDs 0x9B01 to 0x9B03 pair with the upstream 0x1B01 to 0x1B03. The upstream
	 * progress inform 0x1B04 has no downstream ID here.
	 */
	public static final int T809_DOWN_DOWNLOAD_MSG_STARTUP = 0x9B01;
	public static final int T809_DOWN_DOWNLOAD_MSG_END_INFORM_ACK = 0x9B02;
	public static final int T809_DOWN_DOWNLOAD_MSG_CONTROL = 0x9B03;

	//协议类型
	public static final int T809_PROTOCOL_TYPE_1078 = 0;
	/**
	 * Protocol type codes mix decimal and hex literals: 0x17 is 23 and 0x1A is 26. All eleven
	 * values are distinct, so they can serve as switch labels.
	 */
	public static final int T809_PROTOCOL_TYPE_796_2013 = 1;
	public static final int T809_PROTOCOL_TYPE_2019 = 100;
	public static final int T809_PROTOCOL_TYPE_SHAN_XI = 0x04;
	public static final int T809_PROTOCOL_TYPE_HEI_LONG_JIANG = 0x08;
	public static final int T809_PROTOCOL_TYPE_SI_CHUAN = 0x17;
	/**
	 * The three ADAS variants with four-digit codes (2001, 2101, 2301) sit far above the other
	 * codes. The HE_BEI ADAS code is 3, which lies among the small values.
	 */
	public static final int T809_PROTOCOL_TYPE_SI_CHUAN_ADAS = 2301;
	public static final int T809_PROTOCOL_TYPE_GUANG_XI_ADAS = 2001;
	public static final int T809_PROTOCOL_TYPE_SHAN_XI_ADAS = 2101;
	public static final int T809_PROTOCOL_TYPE_HE_BEI_ADAS = 3;
	public static final int T809_PROTOCOL_TYPE_XI_ZANG = 0x1A;

	//连接状态
	public static final int T809_LINK_STATUS_COLSE = 0x01;
	/**
	 * The link status codes run from 1 to 3, so 0 does not match any of them.
	 */
	public static final int T809_LINK_STATUS_COLSE_RECONNECT = 0x02;
	public static final int T809_LINK_STATUS_COLSE_REMOVE = 0x03;

}
