package com.zw.common.domain.device.t808;

import lombok.Data;

/**
 * 808终端
 */
@Data
public class T808Device {
    /**
     * SIM卡号
     */
    private String simcardNumber;

    /**
     * 消息流水号
     */
    private Integer msgSn;
}
