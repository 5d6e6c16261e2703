package com.zw.common.domain.t808.video;

import com.zw.common.domain.t808.T808MsgBody;

import lombok.Data;
import lombok.ToString;

/**
 * 视频资源基础对象
 *
 *
 */
@Data
@ToString
public class VideoResources implements T808MsgBody {

    /** 逻辑通道号：4 **/
    private Integer channelNum;
    /** 开始时间：BCD[6] **/
    private String startTime;
    /** 结束时间：BCD[6] **/
    private String endTime;
    /** 报警标志：64 **/
    private Long alarm;
    /** 音视频资源类型：8 0:音视频 1:音频 2:视频或音视频 3:视频和音视频 **/
    private Integer videoType;
    /** 码流类型：8 0:所有码流 1:主码流 2:子码流 **/
    private Integer streamType;
    /** 存储器类型：8 0:所有存储器 1：主存储器 2：灾备存储器 **/
    private Integer storageType;
    /** 文件大小：32 单位为字节 **/
    private Long fileSize;

}
