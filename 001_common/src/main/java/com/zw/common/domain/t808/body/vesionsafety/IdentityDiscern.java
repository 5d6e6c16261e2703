package com.zw.common.domain.t808.body.vesionsafety;

import com.zw.common.domain.t808.T808MsgBody;
import com.zw.common.domain.t808.body.T808GpsInfo;
import lombok.Data;

/**
 * 身份识别结果
 */
@Data
public class IdentityDiscern implements T808MsgBody {
    /**
     * 结果
     */
    private Integer result;
    /**
     * 相似度值
     */
    private Integer similarityValue;
    /**
     * 相似度阈值
     */
    private Integer similarity;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 人脸识别ID长度
     */
    private Integer faceIdLen;
    /**
     * 人脸识别ID
     */
    private String faceId;
    /**
     * 位置信息
     */
    private T808GpsInfo t808GpsInfo;
    /**
     * 附加格式
     */
    private Integer format;
    /**
     * 数据块
     */
    private byte[] data;
}
