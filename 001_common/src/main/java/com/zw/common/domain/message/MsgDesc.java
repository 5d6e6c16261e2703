package com.zw.common.domain.message;

import lombok.Data;

/**
 * 消息描述
 */
@Data
public class MsgDesc {
    /**
     * 消息ID
     */
    private Integer msgID;

    /**
     * 消息类型 1:808 2:809
     */
    private Integer messageType;

    /**
     * 发送类型
     */
    private Integer sendType;

    /**
     * 源消息流水号
     */
    private Integer sourceMsgSn;

    /**
     * 协议类型
     */
    private String protocol;

    /**
     * 终端编号
     */
    private String deviceId;

    /**
     * 终端号
     */
    private String deviceNumber;

    /**
     * 终端手机号
     */
    private String mobile;

    /**
     * 监控对象编号
     */
    private String monitorId;

    /**
     * 监控对象名称
     */
    private String monitorName;

    /**
     * 监控对象类型
     */
    private String monitorType;

    /**
     * 所属组织
     */
    private String groupId;

    /**
     * 809平台编号
     */
    private String t809PlatId;

    /**
     * 消息唯一标识
     */
    private String uuid;
}
