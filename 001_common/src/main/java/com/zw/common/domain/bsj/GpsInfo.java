package com.zw.common.domain.bsj;

import lombok.Data;

/**
 * BSJ终端位置信息
 */
@Data
public class GpsInfo {
    private Integer antenna;// 天线状态: 第3、4位ACC, 第7位定位
    private Integer status;// 状态(方向)
    private Double latitude;// 纬度
    private Double longitude;// 经度
    private Double originalLatitude;// 原始纬度
    private Double originalLongitude;// 原始经度
    private Integer speed;// 速度
    private String time;// 定位时间
    private String uploadtime;// 上传时间
    private Double mileage;// 里程
    private Integer electricity;// 电量
    private Double batteryVoltage;// 电池电压
    private Integer signalStrength;// 信号强度CSQ
    private String hostType;// 主机类型
    private Integer locationType;// 定位方式
}
