package com.zw.common.domain.th.body;

import lombok.Data;

/**
 * TH终端位置信息
 */
@Data
public class ThLocation {
    private Double latitude;// 纬度
    private Double longitude;// 经度
    private Double speed;// 速度
    private Integer direction;// 方向
    private Double mileage;// 里程
    private String time;// 定位时间
    private String uploadTime;// 上传时间
    private Integer locationType;// 定位方式
}
