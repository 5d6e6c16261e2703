package com.zw.common.domain.t808.body.f3;

import lombok.Data;

/**
 * 终端状态监测
 */
@Data
public class Terminalcheck extends F3Sensor {
    /**
     * 报警标识号
     */
    private Integer alarmSign;
    /**
     * 胎气压数据
     */
    private Long airPressure;
    /**
     * 电压有效
     */
    private Integer voltageValid;
    /**
     * acc有效
     */
    private Integer accValid;

    /**
     * 状态
     */
    private Integer state;
    /**
     * 定位精度
     */
    private Double locationPrecision;
    /**
     * 保留
     */
    private byte[] keep;

}
