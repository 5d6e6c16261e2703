package com.zw.common.domain.t808.body.vesionsafety;

import lombok.Data;

/**
 * 人脸信息结构
 */
@Data
public class FaceMsg {
    /**
     * 人脸识别ID长度
     */
    private Integer faceIdLen;
    /**
     * 人脸识别ID
     */
    private String faceId;
    /**
     * 员工工号长度
     */
    private Integer employeeLen;
    /**
     * 员工工号
     */
    private String employee;
    /**
     * 图片URL路径协议
     */
    private Integer pathProtocol;
    /**
     * 图片URL路径长度
     */
    private Integer picturePathLen;
    /**
     * 图片URL路径
     */
    private String picturePath;
    /**
     * 图片来源
     */
    private Integer pictureSource;
}
