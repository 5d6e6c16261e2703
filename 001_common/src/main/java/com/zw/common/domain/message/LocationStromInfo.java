/*
 * Adds the 808 attachment data kept for storage to the unified location record. The conversion
 * tests fill these fields from an 808 record and the inherited fields from an already built
 * location record.
 */
package com.zw.common.domain.message;

import com.zw.common.domain.t808.body.f3.ElectricityCheck;
import com.zw.common.domain.t808.body.f3.LbsData;
import com.zw.common.domain.t808.body.f3.Terminalcheck;
import com.zw.common.domain.t808.body.f3.WifisData;
import java.util.List;

import lombok.Data;

/**
 * 存储用的位置信息: 位置信息加上808附加数据
 */
@Data
public class LocationStromInfo extends LocationInfo {
    private List<Object> gpsAttachInfoList;// 附加信息列表
    private Object driveWarning;// 驾驶行为预警
    private Object unusualDriveWarning;// 异常驾驶行为预警
    private List<LbsData> lbsData;// 基站数据
    private List<WifisData> wifisData;// WIFI数据
    private Object positiveNegative;// 正反转
    private Object simCrad;// SIM卡信息
    /**
     * This field is named elecData here but electricityCheck on the 808 record, so copying by
     * property name will not fill it.
     */
    private ElectricityCheck elecData;// 电量监测
    private Terminalcheck terminalcheck;// 终端状态监测
    private Object tyreInfos;// 轮胎信息
    private Object vinData;// VIN
    private Object workHourSensor;// 工时传感器
    private Object cirIoCheckData;// IO检测
    private Object liquidMass;// 液位
}
