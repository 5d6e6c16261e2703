package com.zw.common.domain.gv;

import lombok.Data;

/**
 * GV终端位置信息, 字段均为文本
 */
@Data
public class GvLocationMsgBody {
    private String latitude;// 纬度
    private String longitude;// 经度
    private String originalLatitude;// 原始纬度
    private String originalLongitude;// 原始经度
    private String altitude;// 高程
    private String speed;// 速度
    private String direction;// 方向
    private String mileage;// 里程
    private String time;// 定位时间(yyyyMMddHHmmss)
    private String uploadTime;// 上传时间
    private String locationType;// 定位方式
    private String batteryElectricity;// 电池电量
    private String batteryVoltage;// 电池电压
    private String terminalVersion;// 终端版本
    private String signalStrength;// 信号强度CSQ
}
