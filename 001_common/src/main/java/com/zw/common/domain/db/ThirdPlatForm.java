package com.zw.common.domain.db;

import lombok.Data;

/**
 * 第三方转发平台
 */
@Data
public class ThirdPlatForm {
    /**
     * 平台编号
     */
    private String id;

    /**
     * 平台IP
     */
    private String platformIp;

    /**
     * 平台端口
     */
    private Integer platformPort;
}
