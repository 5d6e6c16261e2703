package com.zw.common.domain.message;

import com.zw.common.domain.MonitorInfo;

import lombok.Data;

/**
 * 各类终端统一的位置信息
 */
@Data
public class LocationInfo {
    private Integer msgId;// 消息ID
    private Integer reissue;// 补传标识
    private Long alarm;// 报警标志
    private Long status;// 状态字
    private Integer acc;// ACC状态
    private Integer locationStatus;// 定位状态
    private Integer operationStatus;// 运营状态
    private Integer oilWayStatus;// 油路状态
    private Integer circuitryStatus;// 电路状态
    private Integer carDoorLock;// 车门锁
    private Integer travelStatus;// 行驶状态
    private String gpsTime;// 定位时间
    private String uploadtime;// 上传时间
    private Double latitude;// 纬度
    private Double longitude;// 经度
    private Double originalLatitude;// 原始纬度
    private Double originalLongitude;// 原始经度
    private Double altitude;// 高程
    private Double gpsSpeed;// GPS速度
    private Double direction;// 方向
    private Double gpsMileage;// GPS里程
    private Double gpsOil;// 油量
    private Double grapherSpeed;// 行驶记录仪速度
    private Double batteryVoltage;// 电池电压
    private Integer batteryElec;// 电池电量
    private Integer signalType;// 信号类型
    private Integer signalStrength;// 信号强度等级
    private Integer wifiSignalStrength;// WIFI信号强度等级
    private Long signalState;// 扩展车辆信号状态
    private Integer satellitesNumber;// 卫星数
    private Integer locationType;// 定位方式
    private Object locationPattern;// 定位模式
    private String protocolType;// 协议类型
    private String terminalVersion;// 终端版本
    private String swiftNumber;// 运单编号
    private Object airCompStatus;// 空调状态
    private Object original;// 原始报文
    private Object durationTime;// 持续时间
    private String globalAlarmSet;// 报警集合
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
    private String tireList;// 胎压列表
    private Integer temperature;// 温度
    private Integer limitSpeed;// 限速
    private Integer roadType;// 道路类型
    private Integer roadLimitSpeed;// 道路限速
    private Object userCode;// 用户编码
    private String message;// 附加信息
    private MonitorInfo monitorInfo;// 监控对象信息
}
