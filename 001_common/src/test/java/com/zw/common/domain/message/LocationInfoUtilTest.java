/*
 * Each test builds a device record, converts it with one shared MonitorInfo and asserts the
 * derived values: status bits split into flags, CSQ readings turned into levels, text parsed into
 * numbers, a fixed protocol type code per kind, and fallbacks for missing or unparsable input.
 */
package com.zw.common.domain.message;

import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.bd.body.BdGpsInfo;
import com.zw.common.domain.bsj.GpsInfo;
import com.zw.common.domain.gv.GvLocationMsgBody;
import com.zw.common.domain.kks.KksGpsInfo;
import com.zw.common.domain.t808.body.T808GpsInfo;
import com.zw.common.domain.t808.body.f3.LbsData;
import com.zw.common.domain.th.body.ThLocation;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Each device kind's record converted to LocationInfo, and the copies for storage.
 */
public class LocationInfoUtilTest {

    /**
     * One empty monitor is shared by all conversions; the 808 test checks that it is attached by
     * reference.
     */
    private final MonitorInfo monitor = new MonitorInfo();

    /**
     * Shared 808 fixture: status bits 0, 1, 10 and 22 are set, CSQ 25 and WiFi CSQ 99 exercise the
     * level mapping, and no attachment list is set.
     */
    static T808GpsInfo t808Gps() {
        T808GpsInfo gps = new T808GpsInfo();
        gps.setStatus((1L << 0) | (1L << 1) | (1L << 10) | (1L << 22));
        gps.setAlarm(4L);
        gps.setSpeed(60.5);
        gps.setTime("201217120000");
        gps.setLatitude(30.5);
        gps.setLongitude(104.1);
        gps.setAltitude(500);
        gps.setDirection(90);
        gps.setBatteryVoltage(12.0);
        gps.setSignalStrength(25);
        gps.setWifiSignalStrength(99);
        gps.setProtocolType("1");
        gps.setAlarmSet("1,2");
        return gps;
    }

    /**
     * Builds one attachment item in the shape the conversion reads: a gpsAttachInfoID plus a
     * single value under the given key.
     */
    private static JSONObject attach(int id, String key, Object value) {
        JSONObject item = new JSONObject();
        item.put("gpsAttachInfoID", id);
        item.put(key, value);
        return item;
    }

    @Test
    public void t808RecordKeepsItsValuesAndReadsTheStatusBits() {
        LocationInfo info = LocationInfoUtil.getT808Location(t808Gps(), monitor);
        // With bits 0, 1, 10 and 22 set, the acc, location, oil-way and travel flags read 1, while
        // operation and circuitry read 0.
        assertEquals(Integer.valueOf(1), info.getAcc());
        assertEquals(Integer.valueOf(1), info.getLocationStatus());
        assertEquals(Integer.valueOf(0), info.getOperationStatus());
        assertEquals(Integer.valueOf(1), info.getOilWayStatus());
        assertEquals(Integer.valueOf(0), info.getCircuitryStatus());
        assertEquals(Integer.valueOf(1), info.getTravelStatus());
        assertEquals(Double.valueOf(500), info.getAltitude());
        assertEquals(Double.valueOf(90), info.getDirection());
        assertEquals(Double.valueOf(60.5), info.getGpsSpeed());
        // CSQ 25 falls in 20 to 31, giving level 4; WiFi CSQ 99 means unknown and gives 0.
        assertEquals(Integer.valueOf(4), info.getSignalStrength());
        assertEquals(Integer.valueOf(0), info.getWifiSignalStrength());
        assertEquals("1,2", info.getGlobalAlarmSet());
        assertSame(monitor, info.getMonitorInfo());
        // With no attachment list, mileage stays null here, while the other kinds report 1.0 when
        // mileage is missing.
        assertNull(info.getGpsMileage());
    }

    @Test
    public void t808RecordWithoutBatteryVoltageConvertsWithZero() {
        T808GpsInfo gps = new T808GpsInfo();
        gps.setAlarm(0L);
        gps.setStatus(3L);
        gps.setLatitude(31.2);
        gps.setLongitude(121.4);
        gps.setAltitude(10);
        gps.setSpeed(60.0);
        gps.setDirection(90);
        gps.setTime("261217204500");
        // Battery voltage was never set, but the 808 record's field starts at 0.0, so the result
        // is 0.0 rather than null.
        assertEquals(Double.valueOf(0.0), LocationInfoUtil.getT808Location(gps, monitor).getBatteryVoltage());
    }

    @Test
    public void t808AttachItemsFirstOneWinsAndProtocolGatesSomeIds() {
        T808GpsInfo gps = t808Gps();
        // Ids 1 and 2 appear more than once to show which value is kept; ids 3, 37 and 49 map to
        // grapher speed, signal state and satellite count.
        gps.setGpsAttachInfoList(Arrays.asList(
                attach(1, "mileage", 12.5), attach(1, "mileage", 99.0),
                attach(2, "oil", 0.5), attach(2, "oil", 40.0), attach(2, "oil", 41.0),
                attach(3, "speed", 55.0), attach(37, "signalState", 3L), attach(49, "GNSSNumber", 9),
                attach(6, "temperature", 20), attach(50, "limitSpeed", 80)));
        LocationInfo info = LocationInfoUtil.getT808Location(gps, monitor);
        // Mileage 12.5 is kept, and the second id-1 item with 99.0 is ignored.
        assertEquals(Double.valueOf(12.5), info.getGpsMileage());
        // an oil value below 1.0 is replaced by the next one
        assertEquals(Double.valueOf(40.0), info.getGpsOil());
        assertEquals(Double.valueOf(55.0), info.getGrapherSpeed());
        assertEquals(Long.valueOf(3), info.getSignalState());
        assertEquals(Integer.valueOf(9), info.getSatellitesNumber());
        // ids 6 and 50 belong to protocols "11" and "12"
        assertNull(info.getTemperature());
        assertNull(info.getLimitSpeed());

        // Switching to protocol "12" lets id 50 through, and one id-51 item supplies both the road
        // type and the road limit speed.
        gps.setProtocolType("12");
        JSONObject road = attach(51, "roadLimitSpeed", 60);
        road.put("roadType", 2);
        gps.setGpsAttachInfoList(Arrays.asList(attach(50, "limitSpeed", 80), road));
        info = LocationInfoUtil.getT808Location(gps, monitor);
        assertEquals(Integer.valueOf(80), info.getLimitSpeed());
        assertEquals(Integer.valueOf(2), info.getRoadType());
        assertEquals(Integer.valueOf(60), info.getRoadLimitSpeed());

        // Under protocol "11", the id-6 item now sets the temperature.
        gps.setProtocolType("11");
        gps.setGpsAttachInfoList(Collections.singletonList(attach(6, "temperature", 20)));
        assertEquals(Integer.valueOf(20), LocationInfoUtil.getT808Location(gps, monitor).getTemperature());
    }

    @Test
    public void kksRecord() {
        KksGpsInfo gps = new KksGpsInfo();
        gps.setACC(1);
        gps.setSpeed(30);
        gps.setStatus(2L);
        gps.setSignalStrength(12);
        LocationInfo info = LocationInfoUtil.getKksLocation(gps, monitor);
        // KKS records carry protocol type "6", and integer speed 30 comes back as 30.0.
        assertEquals("6", info.getProtocolType());
        assertEquals(Double.valueOf(30), info.getGpsSpeed());
        // Status 2 has bit 1 set, so the location flag is 1.
        assertEquals(Integer.valueOf(1), info.getLocationStatus());
        // CSQ 12 lies in 10 to 14, giving level 2.
        assertEquals(Integer.valueOf(2), info.getSignalStrength());
        // No mileage was set, yet 1.0 is expected; the alarm comes back as 0.
        assertEquals(Double.valueOf(1.0), info.getGpsMileage());
        assertEquals(Long.valueOf(0), info.getAlarm());
    }

    @Test
    public void bdRecordParsesTextAndBuildsItsStatusWord() {
        BdGpsInfo gps = new BdGpsInfo();
        gps.setLatitude("30.5");
        gps.setLongitude("104.1");
        gps.setSpeed("40");
        gps.setSignalStrength("18");
        LocationInfo info = LocationInfoUtil.getBDLocation(gps, monitor);
        // The status word is built from flags: bits 0, 1 and 19 give 1 + 2 + 524288 = 524291.
        assertEquals(Long.valueOf(1 | 2 | (1 << 19)), info.getStatus());
        assertEquals(Double.valueOf(30.5), info.getLatitude());
        assertEquals(Double.valueOf(40), info.getGpsSpeed());
        // Unlike the KKS and GV kinds, BD signal text "18" is kept as 18 and not turned into a
        // level.
        assertEquals(Integer.valueOf(18), info.getSignalStrength());
        assertEquals(Integer.valueOf(1), info.getLocationType());
        // Missing altitude text becomes 0, and the protocol type is "5".
        assertEquals(Double.valueOf(0), info.getAltitude());
        assertEquals("5", info.getProtocolType());

        // An unparsable latitude falls back to 0 and clears the location bit, leaving 1 + 524288.
        gps.setLatitude("n/a");
        info = LocationInfoUtil.getBDLocation(gps, monitor);
        assertEquals(Long.valueOf(1 | (1 << 19)), info.getStatus());
        assertEquals(Double.valueOf(0), info.getLatitude());
    }

    @Test
    public void asoAndF3Records() {
        T808GpsInfo gps = t808Gps();
        // A null altitude must become 0 for the ASO kind, which gets protocol type "9".
        gps.setAltitude(null);
        LocationInfo aso = LocationInfoUtil.getASOLocation(gps, monitor);
        assertEquals("9", aso.getProtocolType());
        assertEquals(Double.valueOf(0), aso.getAltitude());
        assertEquals(Integer.valueOf(1), aso.getAcc());
        assertEquals(Integer.valueOf(1), aso.getLocationStatus());
        assertEquals(Double.valueOf(1.0), aso.getGpsMileage());

        gps.setAltitude(20);
        gps.setSignalType(2);
        LocationInfo f3 = LocationInfoUtil.getF3Location(gps, monitor);
        assertEquals("10", f3.getProtocolType());
        assertEquals(Integer.valueOf(2), f3.getSignalType());
        // F3 keeps the signal type and maps WiFi CSQ 99 to 0; battery voltage 12.0 passes through.
        assertEquals(Integer.valueOf(0), f3.getWifiSignalStrength());
        assertEquals(Double.valueOf(12.0), f3.getBatteryVoltage());
    }

    @Test
    public void bsjAccNeedsBothAntennaBits() {
        GpsInfo gps = new GpsInfo();
        // Bits 3 and 4 set together turn ACC on, and bit 7 marks the fix; status 3 is those two
        // flags as bits 0 and 1.
        gps.setAntenna((1 << 3) | (1 << 4) | (1 << 7));
        gps.setSpeed(50);
        gps.setStatus(180);
        LocationInfo info = LocationInfoUtil.getBSJLocation(gps, monitor);
        assertEquals(Integer.valueOf(1), info.getAcc());
        assertEquals(Integer.valueOf(1), info.getLocationStatus());
        assertEquals(Long.valueOf(3), info.getStatus());
        // The BSJ status field feeds direction, so 180 comes back as 180.0.
        assertEquals(Double.valueOf(180), info.getDirection());
        // Missing electricity becomes 0, and a missing terminal version becomes "".
        assertEquals(Integer.valueOf(0), info.getBatteryElec());
        assertEquals("", info.getTerminalVersion());
        assertEquals("8", info.getProtocolType());

        // Bit 3 alone is not enough, so ACC reads 0.
        gps.setAntenna(1 << 3);
        assertEquals(Integer.valueOf(0), LocationInfoUtil.getBSJLocation(gps, monitor).getAcc());
        // A null antenna still gives ACC 0 but leaves the location flag null.
        gps.setAntenna(null);
        info = LocationInfoUtil.getBSJLocation(gps, monitor);
        assertEquals(Integer.valueOf(0), info.getAcc());
        assertNull(info.getLocationStatus());
    }

    @Test
    public void thRecordLocatedOnlyAboveOne() {
        ThLocation gps = new ThLocation();
        gps.setLatitude(0.5);
        gps.setLongitude(1.0);
        gps.setDirection(10);
        LocationInfo info = LocationInfoUtil.getTHLocation(gps, monitor);
        // With latitude 0.5 and longitude 1.0, the status is 1 with no location bit; unset mileage
        // gives message "0" and gpsMileage 1.0.
        assertEquals(Long.valueOf(1), info.getStatus());
        assertEquals("0", info.getMessage());
        assertEquals(Double.valueOf(1.0), info.getGpsMileage());

        gps.setLongitude(104.0);
        gps.setMileage(8.5);
        info = LocationInfoUtil.getTHLocation(gps, monitor);
        // Longitude 104.0 alone is enough for status 3, even though latitude is still 0.5; the
        // message carries mileage 8.5 as text.
        assertEquals(Long.valueOf(3), info.getStatus());
        assertEquals("8.5", info.getMessage());
        assertEquals("3", info.getProtocolType());
    }

    @Test
    public void gvRecordFallsBackToZeroOnBadCoordinates() {
        GvLocationMsgBody gps = new GvLocationMsgBody();
        gps.setLatitude("30.5");
        gps.setLongitude("104.1");
        gps.setOriginalLatitude("30.4");
        gps.setOriginalLongitude("104.0");
        gps.setAltitude("");
        gps.setDirection("");
        gps.setSpeed("35");
        gps.setTime("20201217120000");
        gps.setLocationType("1");
        gps.setSignalStrength("16");
        LocationInfo info = LocationInfoUtil.getGVLocation(gps, monitor);
        // The 14-character time loses its first two characters, leaving the 12-character form that
        // the other kinds use.
        assertEquals("201217120000", info.getGpsTime());
        assertEquals(Long.valueOf(3), info.getStatus());
        assertEquals(Double.valueOf(30.4), info.getOriginalLatitude());
        // CSQ text "16" lies in 15 to 19, giving level 3; the original coordinates are also parsed
        // from text.
        assertEquals(Integer.valueOf(3), info.getSignalStrength());
        assertEquals(Double.valueOf(1.0), info.getGpsMileage());
        assertEquals("2", info.getProtocolType());

        gps.setLocationType(null);
        assertEquals(Integer.valueOf(0), LocationInfoUtil.getGVLocation(gps, monitor).getLocationType());

        // A bad longitude drops the status to 1 and sets longitude to 0.
        gps.setLongitude("bad");
        info = LocationInfoUtil.getGVLocation(gps, monitor);
        assertEquals(Long.valueOf(1), info.getStatus());
        assertEquals(Double.valueOf(0), info.getLongitude());
        // The conversion also rewrites the input record: its original latitude text becomes "0.0".
        assertEquals("0.0", gps.getOriginalLatitude());
    }

    @Test
    public void stormCopiesTakeTheRecordsExtras() {
        T808GpsInfo gps = t808Gps();
        gps.setPushAlarmSet("2");
        gps.setOriginalLatitude(30.4);
        gps.setLbsData(Collections.singletonList(new LbsData()));
        LocationInfo info = LocationInfoUtil.getT808Location(gps, monitor);
        // Overwritten so that the next copy shows which source wins the alarm set.
        info.setGlobalAlarmSet("old");

        // The 808 overload takes the alarm set "1,2", the original latitude and the base-station
        // list from the record, and everything else, such as latitude and ACC, from info.
        LocationStromInfo storm = LocationInfoUtil.T808GpsInfoToStrom(info, gps);
        assertEquals("1,2", storm.getGlobalAlarmSet());
        assertEquals(Double.valueOf(30.4), storm.getOriginalLatitude());
        assertEquals(1, storm.getLbsData().size());
        assertEquals(info.getLatitude(), storm.getLatitude());
        assertEquals(info.getAcc(), storm.getAcc());

        // The positional overload takes the original longitude before the latitude, then the
        // global and push alarm sets; the two trailing nulls are accepted.
        storm = LocationInfoUtil.LocationToStrom(info, 104.0, 30.0, "g", "p", null, null);
        assertEquals("g", storm.getGlobalAlarmSet());
        assertEquals(Double.valueOf(104.0), storm.getOriginalLongitude());
        assertEquals("2", LocationInfoUtil.LocationToStrom(info, gps).getPushAlarmSet());
        // Without a record, the copy keeps info's own "old" alarm set.
        assertEquals("old", LocationInfoUtil.LocationToStrom(info).getGlobalAlarmSet());
        // In the two-number overload, 2.5 is the longitude and 1.5 the latitude.
        assertEquals(Double.valueOf(1.5), LocationInfoUtil.LocationToStrom(info, 2.5, 1.5).getOriginalLatitude());
    }
}
