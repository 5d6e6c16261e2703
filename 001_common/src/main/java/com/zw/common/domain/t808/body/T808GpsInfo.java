package com.zw.common.domain.t808.body;

import com.zw.common.domain.t808.T808MsgBody;
import com.zw.common.domain.t808.body.f3.ElectricityCheck;
import com.zw.common.domain.t808.body.f3.LbsData;
import com.zw.common.domain.t808.body.f3.Terminalcheck;
import com.zw.common.domain.t808.body.f3.WifisData;
import java.util.List;

import lombok.Data;

/**
 * 808位置信息 0x0200
 */
@Data
public class T808GpsInfo implements T808MsgBody {
    private Integer msgId;// 消息ID
    private Integer reissue;// 补传标识
    private Long alarm;// 报警标志
    private Long status;// 状态字
    private Double latitude;// 纬度
    private Double longitude;// 经度
    private Double originalLatitude;// 原始纬度
    private Double originalLongitude;// 原始经度
    private Integer altitude;// 高程
    private Double speed;// 速度
    private Integer direction;// 方向
    private String time;// 定位时间
    private String uploadtime;// 上传时间
    private Double batteryVoltage = 0.0;// 电池电压
    private Integer batteryElectricity;// 电池电量
    private Integer signalType;// 信号类型
    private Integer signalStrength;// 信号强度CSQ
    private Integer wifiSignalStrength;// WIFI信号强度CSQ
    private Integer locationType;// 定位方式
    private Object locationPattern;// 定位模式
    private String protocolType;// 协议类型
    private String terminalVersion;// 终端版本
    private String swiftNumber;// 运单编号
    private Object airCompStatus;// 空调状态
    private Object original;// 原始报文
    private Object durationTime;// 持续时间
    private String alarmSet;// 报警集合
    private String pushAlarmSet;// 推送报警集合
    private String allPushAlarmSet;// 全部推送报警集合
    private Object ioSignalData;// IO信号
    private Object mileageSensor;// 里程传感器
    private Object oilExpend;// 油耗
    private Object oilMass;// 油量传感器
    private Object loadInfos;// 载重
    private Object t809PlatList;// 809平台列表
    private Object obd;// OBD
    private Object safety;// 主动安全
    private Object hodometer;// 里程表
    private Object temperatureSensor;// 温度传感器
    private Object temphumiditySensor;// 湿度传感器
    private List<Object> gpsAttachInfoList;// 附加信息列表
    private Object driveWarning;// 驾驶行为预警
    private Object unusualDriveWarning;// 异常驾驶行为预警
    private List<LbsData> lbsData;// 基站数据
    private List<WifisData> wifisData;// WIFI数据
    private Object positiveNegative;// 正反转
    private Object simCrad;// SIM卡信息
    private ElectricityCheck electricityCheck;// 电量监测
    private Terminalcheck terminalcheck;// 终端状态监测
    private Object tyreInfos;// 轮胎信息
    private Object vinData;// VIN
    private Object workHourSensor;// 工时传感器
    private Object cirIoCheckData;// IO检测
    private Object liquidMass;// 液位
}
