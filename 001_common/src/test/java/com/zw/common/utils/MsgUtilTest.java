/*
 * Checks how MsgUtil wraps bodies into Message envelopes. It checks which MsgDesc fields are taken
 * from the monitor, the location record or the inner message head, which send and message types
 * each builder marks, and what defaults fill unset values. The shared monitor() has device type
 * "11", so a protocol of "1" in a result shows the value came from the location and not the
 * monitor. Builders that take a MsgDesc reuse the given object and write into it, which the
 * assertSame checks rely on.
 */
package com.zw.common.utils;

import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.device.t808.T808Device;
import com.zw.common.domain.message.LocationInfo;
import com.zw.common.domain.message.LocationInfoUtil;
import com.zw.common.domain.message.LocationStromInfo;
import com.zw.common.domain.message.Message;
import com.zw.common.domain.message.MsgDesc;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t809.T809Message;
import com.zw.common.domain.t809.T809MsgBody;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Message envelopes.
 */
public class MsgUtilTest {

    private final MsgUtil msgUtil = new MsgUtil();

    private static MonitorInfo monitor() {
        MonitorInfo monitor = new MonitorInfo();
        monitor.setMonitorId("m1");
        monitor.setDeviceId("d1");
        monitor.setDeviceType("11");
        monitor.setSimcardNumber("13800138000");
        return monitor;
    }

    @Test
    public void locationGoesToWebAndZmqWrapped() {
        LocationInfo info = new LocationInfo();
        info.setMonitorInfo(monitor());
        info.setProtocolType("1");
        LocationStromInfo storm = LocationInfoUtil.LocationToStrom(info);

        // The cast picks the overload taking an Integer serial; a null serial ends up as 0 in the
        // inner head.
        Message message = msgUtil.getZMQLocationMessage((Integer) null, storm);
        assertEquals(Integer.valueOf(0x0200), message.getDesc().getMsgID());
        assertEquals("m1", message.getDesc().getMonitorId());
        // The monitor says "11", so this "1" comes from the location's protocol type.
        assertEquals("1", message.getDesc().getProtocol());
        assertEquals(Integer.valueOf(1), message.getDesc().getMessageType());
        T808Message data = (T808Message) message.getData();
        assertEquals(Integer.valueOf(0), data.getMsgHead().getMsgSN());
        assertEquals("13800138000", data.getMsgHead().getMobile());
        // The converted record is stored as the body itself, the same object that was passed in.
        assertSame(storm, data.getMsgBody());
    }

    @Test
    public void t808EnvelopesTakeTheMonitorsFields() {
        T808Message t808 = new T808Message();
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(0x0102);
        t808.setMsgHead(head);
        Message message = msgUtil.getMsg(t808, monitor());
        assertEquals(Integer.valueOf(0x0102), message.getDesc().getMsgID());
        assertEquals("d1", message.getDesc().getDeviceId());

        message = msgUtil.getToWebMsg(0x0900, monitor(), t808);
        // Here the protocol does come from the monitor's device type.
        assertEquals("11", message.getDesc().getProtocol());
        assertSame(t808, message.getData());

        T808Device device = new T808Device();
        device.setSimcardNumber("13800138000");
        device.setMsgSn(5);
        // With a device the serial is the device's own count, 5; the overload taking a String
        // leaves the serial null.
        assertEquals(Integer.valueOf(5), msgUtil.getT808Message(0x8300, "body", device).getMsgHead().getMsgSN());
        assertNull(msgUtil.getT808Message(0x8300, t808, "1").getMsgHead().getMsgSN());
    }

    @Test
    public void t809EnvelopesMarkTheirSendType() {
        T809Message t809 = msgUtil.getT809Message(0x1200, (T809MsgBody) null);
        // A new 809 head has a center id of 0 by default.
        assertEquals(Integer.valueOf(0), t809.getMsgHead().getMsgGNSSCenterId());

        Message toPlatform = msgUtil.getToPlateMsg(t809, "p1");
        assertEquals(Integer.valueOf(1), toPlatform.getDesc().getSendType());
        assertEquals(Integer.valueOf(2), toPlatform.getDesc().getMessageType());
        assertEquals("p1", toPlatform.getDesc().getT809PlatId());
        // Send type tells the targets apart: 1 for the platform envelope, 3 for this one, and 2
        // for the device envelope below.
        assertEquals(Integer.valueOf(3), msgUtil.getToF3StaticMsg(t809, "p1").getDesc().getSendType());

        MsgDesc desc = new MsgDesc();
        desc.setSourceMsgSn(9);
        Message toDevice = msgUtil.getToDeviceT808Message(0x8103, desc, null);
        assertSame(desc, toDevice.getDesc());
        assertEquals(Integer.valueOf(2), desc.getSendType());
        // The inner 808 head takes its serial from the desc's source serial, 9.
        assertEquals(Integer.valueOf(9), ((T808Message) toDevice.getData()).getMsgHead().getMsgSN());

        assertSame(desc, msgUtil.getMsg(t809, desc).getDesc());
        // getMsg writes the 809 message id, 0x1200, into the shared desc.
        assertEquals(Integer.valueOf(0x1200), desc.getMsgID());
    }

    @Test
    public void statusMessagesAreD06() {
        assertEquals(Integer.valueOf(0x0D06), msgUtil.getT809StatusMsg().getDesc().getMsgID());
        // The plain status message leaves send type unset; only the platform variant marks it 1
        // and names the platform.
        assertNull(msgUtil.getT809StatusMsg().getDesc().getSendType());
        Message status = msgUtil.getT809ToPlateStatusMsg("p2");
        assertEquals(Integer.valueOf(1), status.getDesc().getSendType());
        assertEquals("p2", status.getDesc().getT809PlatId());
    }

    @Test
    public void locationConvertCopiesAndJoinsAlarms() {
        LocationInfo gps = new LocationInfo();
        gps.setLatitude(30.0);
        gps.setAcc(1);
        LocationInfo info = msgUtil.locationMsgConvert(gps, monitor(), new LinkedHashSet<>(Arrays.asList("3", "1")));
        assertEquals(Double.valueOf(30.0), info.getLatitude());
        // Acc is not copied by the conversion, so it comes back null although the input had 1.
        assertNull(info.getAcc());
        // Alarms are joined with commas in the set's iteration order, which LinkedHashSet keeps as
        // inserted: 3 then 1.
        assertEquals("3,1", info.getGlobalAlarmSet());
        assertNull(msgUtil.locationMsgConvert(gps, monitor(), null).getGlobalAlarmSet());
    }
}
