package com.zw.common.domain.kks;

import lombok.Data;

/**
 * KKS终端位置信息
 */
@Data
public class KksGpsInfo {
    private Integer ACC;// ACC状态
    private Long status;// 状态字
    private Integer speed;// 速度
    private Double direction;// 方向
    private Double latitude;// 纬度
    private Double longitude;// 经度
    private String time;// 定位时间
    private String uploadTime;// 上传时间
    private Integer locationType;// 定位方式
    private Integer signalStrength;// 信号强度CSQ
    private Double mileage;// 里程
}
