package com.zw.common.domain.t808.body.vesionsafety;

import lombok.Data;

/**
 * 人脸识别ID列表项
 */
@Data
public class IdentityFindList {
    /**
     * 人脸识别ID长度
     */
    private Integer faceIdLen;
    /**
     * 人脸识别ID
     */
    private String faceId;

}
