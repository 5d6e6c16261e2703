/*
 * Lombok @Data holder for a real-time alarm report request, carrying alarm type, time, exchange
 * info ID and AlarmSign.
 */
package com.zw.common.domain.t809.body.module;

import com.zw.common.domain.t808.adas.AlarmSign;

import lombok.Data;

/**
 * 请求实时上报报警信息
 *
 */
@Data
public class WarnMsgCheckReq {
    private Integer warnType;//	入网车报警类型
    private Long warnTime;//	入网报警时间
    private String infoId;//	数据交换业务报警信息ID
    private AlarmSign alarmSign;//	报警标识号
}
