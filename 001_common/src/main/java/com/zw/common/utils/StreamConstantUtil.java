/*
 * Holds message ids and a size limit for media and alarm-attachment traffic. Each attachment id
 * has an _SX variant that drops the leading 1, e.g. 0x1210 and 0x210. The upload-finish
 * acknowledgements pair as 0x9212 and 0x8212.
 */
package com.zw.common.utils;

public class StreamConstantUtil {

    /**
     * 6M
     */
    public static final int STREAM_MAX_BYTE_LEN = 1024*1024*6;

    /**
     * 终端请求音视频上传
     */
    public static final int T808_UPLAD_STREAMING_MEDIA = 0xff01;

    //---------------------------------   808协议   -------------------------------------


    public static final int T808_STREAMIN_ALARM_ENCOSURE_MESSAGE = 0x1210;//808协议车辆上报报警附件信息

    public static final int T808_STREAMIN_ALARM_ENCOSURE_MESSAGE_SX = 0x210;//苏星协议车辆上报报警附件信息


    public static final int T808_STREAMIN_ALARM_ENCOSURE_MESSAGE_UPLOAD = 0x1211;//808协议请求上传报警附件

    public static final int T808_STREAMIN_ALARM_ENCOSURE_MESSAGE_UPLOAD_SX = 0x211;//苏星协议请求上传报警附件


    public static final int T808_STREAMIN_ALARM_ENCOSURE_UPLOAD_FINISH  = 0x1212;//808协议终端上传报警附件完成信息

    public static final int T808_STREAMIN_ALARM_ENCOSURE_UPLOAD_FINISH_SX = 0x212;//苏星协议终端上传报警附件完成信息


    /**
     * 平台通用应答
     */
    public static final int T808_PLANT_GE_ACK = 0x8001;


    /**
     * 808协议终端上传报警附件完成信息应答
     */
    public static final int T808_STREAMIN_ALARM_ENCOSURE_UPLOAD_FINISH_ACK = 0x9212;


    /**
     * 苏星协议终端上传报警附件完成信息应答
     */
    public static final int T808_STREAMIN_ALARM_ENCOSURE_UPLOAD_FINISH_ACK_SX = 0x8212;

}
