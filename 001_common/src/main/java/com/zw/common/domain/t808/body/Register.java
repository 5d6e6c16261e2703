package com.zw.common.domain.t808.body;

import com.zw.common.domain.t808.T808MsgBody;

import lombok.Data;

/**
 * 终端注册 0x0100
 */
@Data
public class Register implements T808MsgBody {
    /**
     * 省域ID
     */
    private Integer provinceId;

    /**
     * 市县域ID
     */
    private Integer cityId;

    /**
     * 制造商ID
     */
    private String venderName;

    /**
     * 终端型号
     */
    private String deviceType;

    /**
     * 终端ID
     */
    private String deviceImei;

    /**
     * 车牌颜色
     */
    private Integer plateColor;

    /**
     * 车牌号
     */
    private String plateLicense;
}
