/*
 * Turns position reports from several terminal protocols into the shared LocationInfo form, and
 * turns LocationInfo into the LocationStromInfo form. Every method is static and works only on its
 * arguments, so the class keeps no state between calls. The one input it changes is the GV report,
 * whose original coordinates are reset when parsing fails. Each converter builds a fresh
 * LocationInfo from one report plus the caller's MonitorInfo. All converters except
 * getT808Location set a fixed protocol type code and alarm 0, and most fill a default ACC of 1 and
 * mileage of 1.0 where the source lacks them. The storm methods take a LocationInfo, such as one a
 * converter produced, copy it by a JSON round trip and overlay protocol extras.
 */
package com.zw.common.domain.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.bd.body.BdGpsInfo;
import com.zw.common.domain.bsj.GpsInfo;
import com.zw.common.domain.device.t808.T808Status;
import com.zw.common.domain.gv.GvLocationMsgBody;
import com.zw.common.domain.kks.KksGpsInfo;
import com.zw.common.domain.t808.body.T808GpsInfo;
import com.zw.common.domain.t808.body.f3.LbsData;
import com.zw.common.domain.t808.body.f3.WifisData;
import com.zw.common.domain.th.body.ThLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import org.springframework.util.StringUtils;

import static com.zw.common.utils.ConverUtil.binaryIntegerWithOne;
import static com.zw.common.utils.ConverUtil.binaryLongWithOne;
import static com.zw.common.utils.SignalStrengthUtil.getCsqToLocationLevel;

/**
 * 不同设备 gpsInfo 转 LocationInfo
 */
@Data
public class LocationInfoUtil {

    /**
     * Copies a T808 report field by field. Several flags are split out of the status word with
     * binaryLongWithOne at positions 0 (ACC), 1 (location), 4, 10, 11, 12 and 22. Both signal
     * strengths are mapped through getCsqToLocationLevel. Unlike the other converters, it keeps
     * the report's own protocol type and alarm rather than fixed values, and it takes mileage only
     * from the attach list.
     */
    public static LocationInfo getT808Location(T808GpsInfo gpsInfo, MonitorInfo monitorInfo) {
        LocationInfo info = new LocationInfo();
        info.setMsgId(gpsInfo.getMsgId());
        // Reissue is copied only when present, so a null on the report leaves LocationInfo's
        // initial value in place.
        if (gpsInfo.getReissue() != null) {
            info.setReissue(gpsInfo.getReissue());
        }
        info.setAcc(binaryLongWithOne(gpsInfo.getStatus(), 0));
        info.setAlarm(gpsInfo.getAlarm());
        info.setGpsSpeed(gpsInfo.getSpeed());
        info.setGpsTime(gpsInfo.getTime());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        info.setLocationPattern(gpsInfo.getLocationPattern());
        info.setUploadtime(gpsInfo.getUploadtime());
        info.setProtocolType(gpsInfo.getProtocolType());
        info.setAltitude(Double.valueOf(gpsInfo.getAltitude()));
        info.setAirCompStatus(gpsInfo.getAirCompStatus());
        info.setBatteryElec(gpsInfo.getBatteryElectricity());
        info.setOriginal(gpsInfo.getOriginal());
        info.setSignalType(gpsInfo.getSignalType());
        info.setSignalStrength(getCsqToLocationLevel(gpsInfo.getSignalStrength()));
        info.setWifiSignalStrength(getCsqToLocationLevel(gpsInfo.getWifiSignalStrength()));
        info.setOilWayStatus(binaryLongWithOne(gpsInfo.getStatus(), 10));
        info.setCarDoorLock(binaryLongWithOne(gpsInfo.getStatus(), 12));
        info.setSwiftNumber(gpsInfo.getSwiftNumber());
        info.setLocationStatus(binaryLongWithOne(gpsInfo.getStatus(), 1));
        info.setOperationStatus(binaryLongWithOne(gpsInfo.getStatus(), 4));
        info.setCircuitryStatus(binaryLongWithOne(gpsInfo.getStatus(), 11));
        info.setTravelStatus(binaryLongWithOne(gpsInfo.getStatus(), 22));
        info.setStatus(gpsInfo.getStatus());
        info.setDirection(Double.valueOf(gpsInfo.getDirection()));
        info.setDurationTime(gpsInfo.getDurationTime());
        info.setBatteryVoltage(Double.valueOf(gpsInfo.getBatteryVoltage()));
        info.setTerminalVersion(gpsInfo.getTerminalVersion());
        info.setLocationType(gpsInfo.getLocationType());
        info.setAllPushAlarmSet(gpsInfo.getAllPushAlarmSet());
        info.setPushAlarmSet(gpsInfo.getPushAlarmSet());
        info.setGlobalAlarmSet(gpsInfo.getAlarmSet());
        info.setIoSignalData(gpsInfo.getIoSignalData());
        info.setMileageSensor(gpsInfo.getMileageSensor());
        info.setOilExpend(gpsInfo.getOilExpend());
        info.setLoadInfos(gpsInfo.getLoadInfos());
        info.setT809PlatList(gpsInfo.getT809PlatList());
        info.setOilMass(gpsInfo.getOilMass());
        info.setObd(gpsInfo.getObd());
        info.setMonitorInfo(monitorInfo);
        info.setSafety(gpsInfo.getSafety());
        info.setHodometer(gpsInfo.getHodometer());
        // A null or empty attach list ends the conversion here, leaving every attach-derived field
        // such as gpsMileage, gpsOil or satellitesNumber unset.
        if (gpsInfo.getGpsAttachInfoList() == null || gpsInfo.getGpsAttachInfoList().size() == 0) {
            return info;
        }
        for (Object obj : gpsInfo.getGpsAttachInfoList()) {
            // Each entry is serialized and reparsed so that entries of any class can be read by
            // key. fastjson's getIntValue yields 0 when the ID key is absent, and 0 matches none
            // of the branches below.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(obj));
            int infoId = jsonObject.getIntValue("gpsAttachInfoID");
            // Mileage, recorder speed, signal state, satellite count, limit speed and road type
            // keep the first matching entry because of their null checks. A later entry with the
            // same ID finds its branch closed and is ignored.
            if (infoId == 1 && info.getGpsMileage() == null) {
                info.setGpsMileage(jsonObject.getDoubleValue("mileage"));
            } else if (infoId == 2 && (info.getGpsOil() == null || info.getGpsOil() < 1.0)) {
                info.setGpsOil(jsonObject.getDoubleValue("oil"));
            } else if (infoId == 3 && info.getGrapherSpeed() == null) {
                info.setGrapherSpeed(jsonObject.getDoubleValue("speed"));
            } else if (Objects.equals(info.getProtocolType(), "11") && infoId == 5 && jsonObject.containsKey("tireList")) {
                info.setTireList(jsonObject.get("tireList").toString());
            } else if (Objects.equals(info.getProtocolType(), "11") && infoId == 6 && jsonObject.containsKey("temperature")) {
                info.setTemperature(jsonObject.getInteger("temperature"));
            } else if (infoId == 37 && info.getSignalState() == null) {
                info.setSignalState(jsonObject.getLong("signalState"));
            } else if (infoId == 49 && info.getSatellitesNumber() == null) {
                info.setSatellitesNumber(jsonObject.getInteger("GNSSNumber"));
            } else if (Objects.equals(info.getProtocolType(), "12") && infoId == 50 && info.getLimitSpeed() == null) {
                info.setLimitSpeed(jsonObject.getInteger("limitSpeed"));
            } else if (Objects.equals(info.getProtocolType(), "12") && infoId == 51 && info.getRoadType() == null) {
                info.setRoadType(jsonObject.getInteger("roadType"));
                info.setRoadLimitSpeed(jsonObject.getInteger("roadLimitSpeed"));
            }
        }
        return info;
    }

    /**
     * ACC comes straight from the report rather than from a status position, and alarm is forced
     * to 0. Multiplying the speed by 1.0 widens it to double. The location status is read from
     * status position 1.
     */
    public static LocationInfo getKksLocation(KksGpsInfo gpsInfo, MonitorInfo monitorInfo) {
        LocationInfo info = new LocationInfo();
        info.setAcc(gpsInfo.getACC());
        info.setAlarm(0L);
        info.setGpsSpeed(gpsInfo.getSpeed() * 1.0);
        info.setGpsTime(gpsInfo.getTime());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        info.setUploadtime(gpsInfo.getUploadTime());
        info.setProtocolType("6");
        info.setLocationStatus(binaryLongWithOne(gpsInfo.getStatus(), 1));
        info.setStatus(gpsInfo.getStatus());
        info.setDirection(gpsInfo.getDirection());
        info.setLocationType(gpsInfo.getLocationType());
        info.setSignalStrength(getCsqToLocationLevel(gpsInfo.getSignalStrength()));
        info.setMonitorInfo(monitorInfo);
        // A missing mileage becomes 1.0, so a null never reaches gpsMileage.
        info.setGpsMileage((gpsInfo.getMileage() == null) ? 1.0 : gpsInfo.getMileage());//默认里程为1
        return info;
    }

    /**
     * Reads a report whose numeric fields arrive as strings. The coordinates are parsed inside a
     * try block, and a parse failure is swallowed, leaving both at 0.0 and the location flag at 0.
     * ACC and the BD location flag in the composed status are always 1.
     */
    public static LocationInfo getBDLocation(BdGpsInfo gpsInfo, MonitorInfo monitorInfo) {
        SimpleDateFormat sf = new SimpleDateFormat("yyMMddHHmmss");
        Double lat = 0d;
        Double lon = 0d;
        T808Status t808Status = new T808Status();
        t808Status.setAcc(1);
        t808Status.setLocation(0);

        try {
            lat = Double.valueOf(gpsInfo.getLatitude());
            lon = Double.valueOf(gpsInfo.getLongitude());
            // The location flag turns on only if either coordinate exceeds 1. Latitude "0.5" with
            // longitude "0.8" keeps it 0, and so does a pair where both values are negative.
            if (lat > 1 || lon > 1) {
                t808Status.setLocation(1);
            }
        } catch (Exception e) {
        }
        t808Status.setBdLocation(1);
        LocationInfo info = new LocationInfo();
        info.setGpsTime(gpsInfo.getVtime());
        info.setGpsMileage(1d);//默认里程为1
        // Upload time is the moment of conversion, not a report field, formatted as twelve digits
        // by the yyMMddHHmmss pattern. The formatter is created per call and is not shared.
        info.setUploadtime(sf.format(new Date()));
        info.setLatitude(lat);
        info.setLongitude(lon);
        // Each optional string below falls back to 0 when null or empty; location type falls back
        // to 1. A non-empty value that is not numeric throws NumberFormatException here, outside
        // the try block.
        info.setBatteryVoltage(StringUtils.isEmpty(gpsInfo.getBatteryVoltage()) ? 0 : Double.valueOf(gpsInfo.getBatteryVoltage()));
        info.setSignalStrength(StringUtils.isEmpty(gpsInfo.getSignalStrength()) ? 0 : Integer.valueOf(gpsInfo.getSignalStrength()));
        info.setLocationType(StringUtils.isEmpty(gpsInfo.getLocationType()) ? 1 : Integer.valueOf(gpsInfo.getLocationType()));
        info.setSatellitesNumber(StringUtils.isEmpty(gpsInfo.getSatellitesNumber()) ? 0 : Integer.valueOf(gpsInfo.getSatellitesNumber()));
        info.setAltitude(StringUtils.isEmpty(gpsInfo.getAltitude()) ? 0 : Double.valueOf(gpsInfo.getAltitude()));
        info.setDirection(StringUtils.isEmpty(gpsInfo.getBearing()) ? 0 : Double.valueOf(gpsInfo.getBearing()));
        // The status word is whatever T808Status composes from the ACC, location and BD location
        // flags set above.
        info.setStatus(t808Status.getStatus());
        info.setGpsSpeed(StringUtils.isEmpty(gpsInfo.getSpeed()) ? 0 : Double.valueOf(gpsInfo.getSpeed()));
        info.setProtocolType("5");
        info.setMonitorInfo(monitorInfo);
        info.setAlarm(0L);
        info.setAcc(t808Status.getAcc());
        info.setUserCode(gpsInfo.getUserCode());
        info.setMessage(gpsInfo.getMessage());
        return info;
    }

    /**
     * Builds a reduced LocationInfo with alarm 0, ACC 1 and mileage 1.0, and reads location status
     * from status position 1. Altitude and direction default to 0 when null. Battery voltage is
     * dereferenced directly, so the report must carry it.
     */
    public static LocationInfo getASOLocation(T808GpsInfo gpsInfo, MonitorInfo monitorInfo) {
        LocationInfo info = new LocationInfo();
        info.setAlarm(0L);
        info.setUploadtime(gpsInfo.getUploadtime());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        info.setAltitude((gpsInfo.getAltitude() == null) ? 0 : Double.valueOf(gpsInfo.getAltitude()));
        info.setGpsSpeed(gpsInfo.getSpeed());
        info.setDirection((gpsInfo.getDirection() == null) ? 0 : Double.valueOf(gpsInfo.getDirection()));
        info.setBatteryVoltage(gpsInfo.getBatteryVoltage().doubleValue());
        info.setSignalStrength(getCsqToLocationLevel(gpsInfo.getSignalStrength()));
        info.setBatteryElec(gpsInfo.getBatteryElectricity());
        info.setGpsTime(gpsInfo.getTime());
        info.setStatus(gpsInfo.getStatus());
        info.setGpsMileage(1.0);
        info.setLocationType(gpsInfo.getLocationType());
        info.setAcc(1);
        info.setGlobalAlarmSet(gpsInfo.getAlarmSet());
        info.setPushAlarmSet(gpsInfo.getPushAlarmSet());
        info.setAllPushAlarmSet(gpsInfo.getAllPushAlarmSet());
        info.setLocationStatus(binaryLongWithOne(gpsInfo.getStatus(), 1));
        info.setMonitorInfo(monitorInfo);
        info.setProtocolType("9");
        return info;
    }

    /**
     * Has the same shape as getASOLocation but also copies signal type and Wi-Fi signal strength.
     * Here altitude, direction and battery voltage are converted without null checks, so the
     * report must supply each of them.
     */
    public static LocationInfo getF3Location(T808GpsInfo gpsInfo, MonitorInfo monitorInfo) {
        LocationInfo info = new LocationInfo();
        info.setAlarm(0L);
        info.setUploadtime(gpsInfo.getUploadtime());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        info.setAltitude(Double.valueOf(gpsInfo.getAltitude()));
        info.setGpsSpeed(gpsInfo.getSpeed());
        info.setBatteryVoltage(gpsInfo.getBatteryVoltage().doubleValue());
        info.setBatteryElec(gpsInfo.getBatteryElectricity());
        info.setSignalType(gpsInfo.getSignalType());
        info.setSignalStrength(getCsqToLocationLevel(gpsInfo.getSignalStrength()));
        info.setWifiSignalStrength(getCsqToLocationLevel(gpsInfo.getWifiSignalStrength()));
        info.setDirection(Double.valueOf(gpsInfo.getDirection()));
        info.setGpsTime(gpsInfo.getTime());
        info.setStatus(gpsInfo.getStatus());
        info.setLocationType(gpsInfo.getLocationType());
        info.setGpsMileage(1.0);
        info.setAcc(1);
        info.setGlobalAlarmSet(gpsInfo.getAlarmSet());
        info.setPushAlarmSet(gpsInfo.getPushAlarmSet());
        info.setAllPushAlarmSet(gpsInfo.getAllPushAlarmSet());
        info.setLocationStatus(binaryLongWithOne(gpsInfo.getStatus(), 1));
        info.setMonitorInfo(monitorInfo);
        info.setProtocolType("10");
        return info;
    }

    /**
     * Derives ACC and location from the antenna value rather than a status word. Position 7 gives
     * location, and positions 3 and 4 together give ACC. Both feed a T808Status whose composed
     * status becomes the LocationInfo status.
     */
    public static LocationInfo getBSJLocation(GpsInfo gpsInfo, MonitorInfo monitorInfo) {

        Integer antenna = gpsInfo.getAntenna();
        Integer location = binaryIntegerWithOne(antenna, 7);
        Integer accBit3 = binaryIntegerWithOne(antenna, 3);
        Integer accBit4 = binaryIntegerWithOne(antenna, 4);
        // ACC 仅在第3、4位都为1时为开
        String acc = accBit3 + "" + accBit4;
        // The two positions are joined as text. Bit 3 = 1 with bit 4 = 0 gives "10", which maps to
        // 0; only "11" maps to 1. Any other string, such as one built from null values, falls to
        // the default 0.
        switch (acc) {
            case "00":
            case "01":
            case "10":
                acc = "0";
                break;
            case "11":
                acc = "1";
                break;
            default:
                acc = "0";
                break;
        }
        T808Status t808Status = new T808Status();
        t808Status.setAcc(Integer.parseInt(acc));
        t808Status.setLocation(location);
        LocationInfo info = new LocationInfo();
        info.setStatus(t808Status.getStatus());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        info.setGpsSpeed(gpsInfo.getSpeed().doubleValue());
        info.setDirection(gpsInfo.getStatus().doubleValue());
        info.setGpsTime(gpsInfo.getTime());
        info.setUploadtime(gpsInfo.getUploadtime());
        // Missing mileage, battery level and voltage become 1.0, 0 and 0.0, and an empty host type
        // becomes an empty terminal version.
        info.setGpsMileage((null == gpsInfo.getMileage()) ? 1.0D : gpsInfo.getMileage());//默认里程为1
        info.setAcc(Integer.valueOf(acc));
        info.setAlarm(0L);
        info.setOriginalLatitude(gpsInfo.getOriginalLatitude());
        info.setOriginalLongitude(gpsInfo.getOriginalLongitude());
        info.setLocationStatus(t808Status.getLocation());
        info.setBatteryElec(null == gpsInfo.getElectricity() ? 0 : gpsInfo.getElectricity());
        info.setBatteryVoltage(null == gpsInfo.getBatteryVoltage() ? 0d : gpsInfo.getBatteryVoltage());
        info.setSignalStrength(getCsqToLocationLevel(gpsInfo.getSignalStrength()));
        info.setTerminalVersion(StringUtils.isEmpty(gpsInfo.getHostType()) ? "" : gpsInfo.getHostType());
        info.setLocationType(gpsInfo.getLocationType());
        info.setProtocolType("8");
        info.setMonitorInfo(monitorInfo);
        return info;
    }

    /**
     * The coordinates arrive numeric, so nothing is parsed. The location flag uses the same rule
     * as the BD converter: on when either coordinate is above 1.
     */
    public static LocationInfo getTHLocation(ThLocation gpsInfo, MonitorInfo monitorInfo) {
        T808Status t808Status = new T808Status();
        t808Status.setAcc(1);
        t808Status.setLocation(0);

        if (gpsInfo.getLatitude() > 1 || gpsInfo.getLongitude() > 1) {
            t808Status.setLocation(1);
        }

        LocationInfo info = new LocationInfo();
        info.setAlarm(0L);
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        // Mileage is stored twice: as text in message, "0" when absent, and as gpsMileage, 1.0
        // when absent.
        info.setMessage(null == gpsInfo.getMileage() ? "0" : gpsInfo.getMileage().toString());
        info.setGpsSpeed(gpsInfo.getSpeed());
        info.setDirection(Double.valueOf(gpsInfo.getDirection()));
        info.setGpsTime(gpsInfo.getTime());
        info.setUploadtime(gpsInfo.getUploadTime());
        info.setStatus(t808Status.getStatus());
        info.setLocationType(gpsInfo.getLocationType());
        info.setMonitorInfo(monitorInfo);
        info.setAcc(1);
        info.setGpsMileage((gpsInfo.getMileage() == null) ? 1.0 : gpsInfo.getMileage());//默认里程为1
        info.setProtocolType("3");
        return info;
    }

    /**
     * Parses string coordinates like getBDLocation. On failure it writes "0.0" into the input's
     * original longitude and latitude, so that the Double.valueOf calls on those fields just below
     * can parse them.
     */
    public static LocationInfo getGVLocation(GvLocationMsgBody gpsInfo, MonitorInfo monitorInfo) {
        Double lat = 0d;
        Double lon = 0d;
        T808Status t808Status = new T808Status();
        t808Status.setAcc(1);
        t808Status.setLocation(0);

        try {
            lat = Double.valueOf(gpsInfo.getLatitude());
            lon = Double.valueOf(gpsInfo.getLongitude());
            if (lat > 1 || lon > 1) {
                t808Status.setLocation(1);
            }
        } catch (Exception ex) {
            gpsInfo.setOriginalLongitude("0.0");
            gpsInfo.setOriginalLatitude("0.0");
        }

        LocationInfo info = new LocationInfo();
        info.setAlarm(0L);
        info.setLatitude(lat);
        info.setLongitude(lon);
        // When the coordinates parsed, the original coordinates are used as given, so they must
        // then be numeric strings too.
        info.setOriginalLongitude(Double.valueOf(gpsInfo.getOriginalLongitude()));
        info.setOriginalLatitude(Double.valueOf(gpsInfo.getOriginalLatitude()));
        // Only the empty string is mapped to 0 for altitude and direction; any other value is
        // parsed.
        info.setAltitude("".equals(gpsInfo.getAltitude()) ? 0d : Double.valueOf(gpsInfo.getAltitude()));
        info.setMessage(gpsInfo.getMileage());
        info.setGpsSpeed(Double.valueOf(gpsInfo.getSpeed()));
        info.setDirection("".equals(gpsInfo.getDirection()) ? 0D : Double.valueOf(gpsInfo.getDirection()));
        // The first two characters of the time are dropped, so a 14-character time string becomes
        // its last 12 characters.
        String gpsTime = gpsInfo.getTime().substring(2, gpsInfo.getTime().length());
        info.setGpsTime(gpsTime);
        info.setUploadtime(gpsInfo.getUploadTime());
        info.setStatus(t808Status.getStatus());
        info.setLocationType(null == gpsInfo.getLocationType() ? 0 : Integer.valueOf(gpsInfo.getLocationType()));
        info.setMonitorInfo(monitorInfo);
        info.setProtocolType("2");
        info.setAcc(1);
        info.setLocationType(null == gpsInfo.getLocationType() ? 0 : Integer.valueOf(gpsInfo.getLocationType()));
        // The raw mileage string goes to message unchanged, while gpsMileage parses it and uses
        // 1.0 when it is null or empty.
        info.setGpsMileage(StringUtils.isEmpty(gpsInfo.getMileage()) ? 1.0d : Double.valueOf(gpsInfo.getMileage()));//默认里程为1
        info.setBatteryElec(null == gpsInfo.getBatteryElectricity() ? 0 : Integer.valueOf(gpsInfo.getBatteryElectricity()));
        info.setBatteryVoltage(null == gpsInfo.getBatteryVoltage() ? 0 : Double.valueOf(gpsInfo.getBatteryVoltage()));
        info.setTerminalVersion(null == gpsInfo.getTerminalVersion() ? "" : gpsInfo.getTerminalVersion());
        // Signal strength is parsed from text before leveling, with no default, so the report must
        // supply a numeric value.
        info.setSignalStrength(getCsqToLocationLevel(Integer.valueOf(gpsInfo.getSignalStrength())));
        return info;
    }

    /**
     * Copies info into a new LocationStromInfo through a fastjson round trip, which carries every
     * property whose name both classes share. It then overlays T808 data: attach list, driving
     * warnings, LBS and Wi-Fi, sensors, tyres, VIN and OBD. Oil mass, mileage sensor, alarm sets
     * and OBD come from gpsInfo, replacing whatever the round trip produced.
     */
    public static LocationStromInfo T808GpsInfoToStrom(LocationInfo info, T808GpsInfo gpsInfo) {
        LocationStromInfo locationStorm = JSON.parseObject(JSON.toJSONString(info), LocationStromInfo.class);
        locationStorm.setGpsAttachInfoList(gpsInfo.getGpsAttachInfoList());
        locationStorm.setDriveWarning(gpsInfo.getDriveWarning());
        locationStorm.setUnusualDriveWarning(gpsInfo.getUnusualDriveWarning());//异常驾驶行为预警
        locationStorm.setLbsData(gpsInfo.getLbsData());
        locationStorm.setWifisData(gpsInfo.getWifisData());
        locationStorm.setOilMass(gpsInfo.getOilMass());
        locationStorm.setMileageSensor(gpsInfo.getMileageSensor());
        locationStorm.setOilExpend(gpsInfo.getOilExpend());
        locationStorm.setPositiveNegative(gpsInfo.getPositiveNegative());
        locationStorm.setSimCrad(gpsInfo.getSimCrad());
        locationStorm.setTemperatureSensor(gpsInfo.getTemperatureSensor());
        locationStorm.setTemphumiditySensor(gpsInfo.getTemphumiditySensor());
        locationStorm.setElecData(gpsInfo.getElectricityCheck());
        locationStorm.setTerminalcheck(gpsInfo.getTerminalcheck());
        locationStorm.setTyreInfos(gpsInfo.getTyreInfos());
        locationStorm.setVinData(gpsInfo.getVinData());
        locationStorm.setAllPushAlarmSet(gpsInfo.getAllPushAlarmSet());
        locationStorm.setWorkHourSensor(gpsInfo.getWorkHourSensor());
        locationStorm.setCirIoCheckData(gpsInfo.getCirIoCheckData());
        locationStorm.setLiquidMass(gpsInfo.getLiquidMass());
        locationStorm.setGlobalAlarmSet(gpsInfo.getAlarmSet());
        locationStorm.setPushAlarmSet(gpsInfo.getPushAlarmSet());
        locationStorm.setOriginalLongitude(gpsInfo.getOriginalLongitude());
        locationStorm.setOriginalLatitude(gpsInfo.getOriginalLatitude());
        locationStorm.setObd(gpsInfo.getObd());
        return locationStorm;
    }


    /**
     * After the round trip, sets LBS, Wi-Fi, both alarm sets and the original coordinates from the
     * separate arguments, overwriting whatever was copied for them.
     */
    public static LocationStromInfo LocationToStrom(LocationInfo info, Double originalLongitude, Double originalLatitude, String globalAlarmSet, String pushAlarmSet, List<LbsData> lbsMsgs, List<WifisData> wiFiMsgs) {
        LocationStromInfo locationStorm = JSON.parseObject(JSON.toJSONString(info), LocationStromInfo.class);
        locationStorm.setLbsData(lbsMsgs);
        locationStorm.setWifisData(wiFiMsgs);
        locationStorm.setGlobalAlarmSet(globalAlarmSet);
        locationStorm.setPushAlarmSet(pushAlarmSet);
        locationStorm.setOriginalLongitude(originalLongitude);
        locationStorm.setOriginalLatitude(originalLatitude);
        return locationStorm;
    }

    /**
     * Takes the extras from a T808 report: LBS, Wi-Fi, the three alarm sets and the original
     * coordinates. It carries none of the sensor or warning data that T808GpsInfoToStrom adds.
     */
    public static LocationStromInfo LocationToStrom(LocationInfo info, T808GpsInfo gpsInfo) {
        LocationStromInfo locationStorm = JSON.parseObject(JSON.toJSONString(info), LocationStromInfo.class);
        locationStorm.setLbsData(gpsInfo.getLbsData());
        locationStorm.setWifisData(gpsInfo.getWifisData());
        locationStorm.setGlobalAlarmSet(gpsInfo.getAlarmSet());
        locationStorm.setPushAlarmSet(gpsInfo.getPushAlarmSet());
        locationStorm.setOriginalLongitude(gpsInfo.getOriginalLongitude());
        locationStorm.setOriginalLatitude(gpsInfo.getOriginalLatitude());
        locationStorm.setAllPushAlarmSet(gpsInfo.getAllPushAlarmSet());
        return locationStorm;
    }

    /**
     * Copies the alarm sets and original coordinates again directly from info, so the result holds
     * info's values for them whatever the round trip produced.
     */
    public static LocationStromInfo LocationToStrom(LocationInfo info) {
        LocationStromInfo locationStorm = JSON.parseObject(JSON.toJSONString(info), LocationStromInfo.class);
        locationStorm.setGlobalAlarmSet(info.getGlobalAlarmSet());
        locationStorm.setPushAlarmSet(info.getPushAlarmSet());
        locationStorm.setOriginalLongitude(info.getOriginalLongitude());
        locationStorm.setOriginalLatitude(info.getOriginalLatitude());
        return locationStorm;
    }

    /**
     * After the round trip, only the original coordinates are replaced, taken from the arguments.
     */
    public static LocationStromInfo LocationToStrom(LocationInfo info, Double originalLongitude, Double originalLatitude) {
        LocationStromInfo locationStorm = JSON.parseObject(JSON.toJSONString(info), LocationStromInfo.class);
        locationStorm.setOriginalLongitude(originalLongitude);
        locationStorm.setOriginalLatitude(originalLatitude);
        return locationStorm;
    }

}
