/*
 * Walks through the library end to end. A head and a three-byte body are framed by T808Encoder,
 * then the frame is unescaped and its head read back with DeCodeHead. A location record plus
 * monitor data is then converted into a LocationInfo and wrapped in a platform Message. The serial
 * read from the decoded head becomes the serial of that envelope, so the three steps form one
 * chain. Each buffer made on the way is released once its bytes have been copied out or read.
 */
package com.zw.common.example;

import com.alibaba.fastjson.JSON;
import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.message.LocationInfo;
import com.zw.common.domain.message.LocationInfoUtil;
import com.zw.common.domain.message.Message;
import com.zw.common.domain.t808.body.T808GpsInfo;
import com.zw.common.protocol.t808.decode.DeCodeHead;
import com.zw.common.protocol.t808.decode.T808Decoder;
import com.zw.common.protocol.t808.encode.T808EnCodeHead;
import com.zw.common.protocol.t808.encode.T808Encoder;
import com.zw.common.utils.CoderUtil;
import com.zw.common.utils.MsgUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

/**
 * The library in short: frame an 808 message and read it back, then convert a location record and
 * wrap it for the platform.
 */
public class T808Example {

    public static void main(String[] args) {
        // frame a 0x0200 message whose body holds a flag byte, so that it is escaped
        T808EnCodeHead head = new T808EnCodeHead();
        head.setMsgID(0x0200);
        head.setMobile("13800138000");
        head.setDeviceType("1");
        head.setMsgSN(1);
        // The middle byte 0x7E equals the frame flag, so the printed frame carries it escaped, as
        // 7D 02 per the codec test, rather than raw.
        byte[] body = {0x00, 0x7e, 0x01};
        // getBuf builds the head from the size set here, so the size must be set before the head
        // is taken.
        head.setBodySize(body.length);
        ByteBuf frame = T808Encoder.getMsgBuf(head.getBuf(), Unpooled.wrappedBuffer(body));
        byte[] bytes = ByteBufUtil.getBytes(frame);
        // The bytes were copied out first, so releasing the frame here leaves the array usable for
        // the decode below.
        frame.release();
        System.out.println("framed:   " + CoderUtil.getHexBytes(bytes));

        // read it back
        ByteBuf unescaped = T808Decoder.getEscapeBytes(bytes);
        DeCodeHead read = new DeCodeHead(unescaped, "1");
        System.out.printf("read:     id 0x%04X, mobile %s, serial %d, body %d bytes, valid %s%n",
                read.getMsgID(), read.getMobile(), read.getMsgSN(), read.getBodySize(), read.isValidity());
        unescaped.release();

        // convert a location record and wrap it
        T808GpsInfo gps = new T808GpsInfo();
        gps.setStatus(3L);
        gps.setLatitude(30.657);
        gps.setLongitude(104.066);
        gps.setSpeed(42.0);
        gps.setAltitude(500);
        gps.setDirection(90);
        gps.setBatteryVoltage(12.6);
        gps.setSignalStrength(22);
        gps.setTime("201217120000");
        gps.setProtocolType("1");
        MonitorInfo monitor = new MonitorInfo();
        monitor.setMonitorId("m-1");
        monitor.setMonitorName("demo car");
        monitor.setSimcardNumber("13800138000");
        LocationInfo info = LocationInfoUtil.getT808Location(gps, monitor);
        System.out.printf("location: acc %d, located %d, signal level %d, %.3f,%.3f%n",
                info.getAcc(), info.getLocationStatus(), info.getSignalStrength(), info.getLatitude(), info.getLongitude());
        // The envelope takes its serial from the head decoded above, so it matches the serial set
        // on the encoded head.
        Message message = new MsgUtil().getZMQLocationMessage(read.getMsgSN(), LocationInfoUtil.LocationToStrom(info, gps));
        System.out.println("message:  " + JSON.toJSONString(message.getDesc()));
    }
}
