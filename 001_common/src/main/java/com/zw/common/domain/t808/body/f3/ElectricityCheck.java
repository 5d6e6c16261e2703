package com.zw.common.domain.t808.body.f3;

import lombok.Data;

/**
 * 设备电量监测
 */
@Data
public class ElectricityCheck extends F3Sensor {
    /**
     * 协议格式类型
     */
    private Integer type;
    /**
     * 报警标识号
     */
    private Integer alarmSign;
    /**
     * 自身电源电量
     */
    private Double deviceElectricity;
    /**
     * 驱动电源电量
     */
    private Double drivingElectricity;
    /**
     * 冷存电源电量
     */
    private Double coldStorageElectricity;
    /**
     * 传感器数据传输方式
     */
    private Integer communicationType;
    /**
     * 传感器运营商
     */
    private Integer operator;
    /**
     * 保留
     */
    private Integer keep;

}
