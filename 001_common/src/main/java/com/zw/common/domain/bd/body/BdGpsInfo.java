package com.zw.common.domain.bd.body;

import lombok.Data;

/**
 * 北斗终端位置信息, 字段均为文本
 */
@Data
public class BdGpsInfo {
    private String latitude;// 纬度
    private String longitude;// 经度
    private String vtime;// 定位时间
    private String speed;// 速度
    private String bearing;// 方向
    private String altitude;// 高程
    private String batteryVoltage;// 电池电压
    private String signalStrength;// 信号强度
    private String locationType;// 定位方式
    private String satellitesNumber;// 卫星数
    private Object userCode;// 用户编码
    private String message;// 附加信息
}
