package com.zw.common.domain.t809.body.module;

import com.zw.common.domain.t808.adas.AlarmSign;

import lombok.Data;

/**
 * 请求上传报警文件列表
 *
 */
@Data
public class WarnMsgFilelistReq {
    /**
     * 数据交换业务报警信息ID
     */
    private String infoId;
    /**
     * 报警标识号
     */
    private AlarmSign alarmSign;
}
