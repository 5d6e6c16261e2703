package com.zw.common.domain;

import lombok.Data;

/**
 * 监控对象信息
 */
@Data
public class MonitorInfo {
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
     * 终端编号
     */
    private String deviceId;

    /**
     * 终端号
     */
    private String deviceNumber;

    /**
     * 终端通讯类型
     */
    private String deviceType;

    /**
     * SIM卡号
     */
    private String simcardNumber;

    /**
     * 所属组织
     */
    private String groupId;
}
