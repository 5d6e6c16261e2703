/*
 * Builds the envelope objects passed between the gateway and its consumers: a Message holding a
 * MsgDesc routing header plus a T808Message or T809Message payload. The desc gets monitor identity
 * copied from MonitorInfo and the message id taken from the payload head. messageType is set to 1
 * alongside T808 payloads and 2 alongside T809 payloads, and outbound builders also set a sendType
 * and a platform id. Location messages are funneled through getLocationToWebMsg, and several
 * overloads fill defaults (center id 0, null body, sequence 0) before delegating. The class keeps
 * no state, but some methods change the MsgDesc they are given instead of creating one.
 */
package com.zw.common.utils;

import com.zw.common.domain.MonitorInfo;
import com.zw.common.domain.device.t808.T808Device;
import com.zw.common.domain.message.LocationInfo;
import com.zw.common.domain.message.LocationStromInfo;
import com.zw.common.domain.message.Message;
import com.zw.common.domain.message.MsgDesc;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgBody;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t809.T809Message;
import com.zw.common.domain.t809.T809MsgBody;
import com.zw.common.domain.t809.T809MsgHead;

import io.netty.channel.Channel;

import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * @Description 组装返回数据工具类
 **/
@Component
public class MsgUtil {


    /**
     * Relies on the remote address's text form being "host/ip:port": the part after the slash is
     * split on the colon, e.g. "/ip:7000" → "ip". It throws if the channel has no remote address
     * or the text has no slash.
     */
    public static String getIpByChannel(Channel channel) {
        return channel.remoteAddress().toString().split("/")[1].split(":")[0];
    }


    /**
     * Copies monitor identity, including groupId. The T808 message is stored by reference as data,
     * not copied.
     */
    public Message getMsg(T808Message t808Message, MonitorInfo monitorInfo) {
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(t808Message.getMsgHead().getMsgID());
        desc.setDeviceId(monitorInfo.getDeviceId());
        desc.setMonitorId(monitorInfo.getMonitorId());
        desc.setMonitorName(monitorInfo.getMonitorName());
        desc.setDeviceNumber(monitorInfo.getDeviceNumber());
        desc.setMonitorType(monitorInfo.getMonitorType());
        desc.setGroupId(monitorInfo.getGroupId());
        desc.setMessageType(1);
        message.setDesc(desc);
        message.setData(t808Message);
        return message;
    }

    /**
     * Changes the caller's MsgDesc (msgID and messageType) and uses it directly, so the caller and
     * the returned message share the same desc object.
     */
    public Message getMsg(T809Message t809Message, MsgDesc msgDesc) {
        Message message = new Message();
        msgDesc.setMsgID(t809Message.getMsgHead().getMsgID());
        msgDesc.setMessageType(2);

        message.setData(t809Message);
        message.setDesc(msgDesc);

        return message;

    }

    /**
     * 记录位置信息给前端  位置信息包装消息
     * @param locationInfo
     * @param t808MsgHead
     * @return
     */
    public Message getLocationToWebMsg(LocationStromInfo locationInfo, T808MsgHead t808MsgHead) {
        //使用原始msgid
        Message message = new Message();
        // Unlike getMsg, no groupId is set here, and the protocol comes from the location's own
        // protocol type instead of from the device.
        MsgDesc desc = new MsgDesc();
        MonitorInfo monitorInfo = locationInfo.getMonitorInfo();
        desc.setMsgID(t808MsgHead.getMsgID());
        desc.setDeviceId(monitorInfo.getDeviceId());
        desc.setMonitorId(monitorInfo.getMonitorId());
        desc.setMonitorName(monitorInfo.getMonitorName());
        desc.setDeviceNumber(monitorInfo.getDeviceNumber());
        desc.setMonitorType(monitorInfo.getMonitorType());
        desc.setProtocol(locationInfo.getProtocolType());
        desc.setMessageType(1);
        message.setDesc(desc);
        T808Message t808Message = new T808Message();
        // The location itself becomes the body of a fresh T808Message. The passed head, with its
        // original msg id, travels with it and is not copied.
        t808Message.setMsgBody(locationInfo);
        t808Message.setMsgHead(t808MsgHead);
        message.setData(t808Message);

        return message;
    }

    /**
     * 位置信息解析
     *
     * @param gpsInfo
     * @param monitorInfo
     */
    public LocationInfo locationMsgConvert(LocationInfo gpsInfo, MonitorInfo monitorInfo, Set<String> alarm) {
        // Builds a new LocationInfo carrying only the fields set below; any other field of gpsInfo
        // stays at its default on the result.
        LocationInfo info = new LocationInfo();
        info.setGpsTime(gpsInfo.getGpsTime());
        info.setUploadtime(gpsInfo.getUploadtime());
        info.setLatitude(gpsInfo.getLatitude());
        info.setLongitude(gpsInfo.getLongitude());
        //GPS速度
        info.setGpsSpeed(gpsInfo.getGpsSpeed());

        //运单编号
        info.setSwiftNumber(gpsInfo.getSwiftNumber());
        //协议类型
        info.setProtocolType(gpsInfo.getProtocolType());
        //设置温度传感器
        info.setTemperatureSensor(gpsInfo.getTemperatureSensor());
        //设置湿度传感器
        info.setTemphumiditySensor(gpsInfo.getTemphumiditySensor());
        //设置速度传感器
        info.setGrapherSpeed(gpsInfo.getGrapherSpeed());
        //设置油量传感器
        info.setGpsOil(gpsInfo.getGpsOil());
        //解析到的报警数据
        String alarms = StringUtils.join(alarm, ",");
        // Alarm names are joined in the set's iteration order, e.g. {a, b} → "a,b". An empty set
        // gives "", and StringUtils.join returns null for a null set.
        info.setGlobalAlarmSet(alarms);
        //设置设备信息
        info.setMonitorInfo(monitorInfo);

        return info;
    }

    /**
     * 记录位置信息给平台  zmq通讯包装消息
     *
     * @param t808MsgHead
     * @param locationStromInfo
     * @return
     */
    public Message getZMQLocationMessage(T808MsgHead t808MsgHead, LocationStromInfo locationStromInfo) {
        return getLocationToWebMsg(locationStromInfo, t808MsgHead);
    }

    /**
     * 记录位置信息给平台  zmq通讯包装消息
     *
     * @param msgSn
     * @param locationStromInfo
     * @return
     */
    public Message getZMQLocationMessage(Integer msgSn, LocationStromInfo locationStromInfo) {
        T808MsgHead head = new T808MsgHead();
        // A null sequence number becomes 0. The msg id is fixed at 0x0200 and the mobile comes
        // from the monitor's SIM card number, so getMonitorInfo() must not return null.
        head.setMsgSN(msgSn==null?0: msgSn);
        head.setMsgID(0x0200);
        head.setMobile(locationStromInfo.getMonitorInfo().getSimcardNumber());
        return getLocationToWebMsg(locationStromInfo, head);
    }
    /**
     * 获取主要数据
     *
     * @param msgID
     * @param monitorInfo
     * @return
     */
    public Message getMsg(Integer msgID, MonitorInfo monitorInfo) {
        // Returns a Message with only the desc filled and no data; getToWebMsg adds the payload.
        // Here the protocol comes from the monitor's device type.
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(msgID);
        desc.setDeviceId(monitorInfo.getDeviceId());
        desc.setMonitorId(monitorInfo.getMonitorId());
        desc.setDeviceNumber(monitorInfo.getDeviceNumber());
        desc.setProtocol(monitorInfo.getDeviceType());
        desc.setMonitorType(monitorInfo.getMonitorType());
        desc.setMonitorName(monitorInfo.getMonitorName());
        desc.setMessageType(1);
        message.setDesc(desc);
        return message;
    }

    public T808Message getT808Message(Integer msgID,Object body,T808Device device){
        T808Message message = new T808Message();
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(msgID);
        // The sequence number is read from the device's current msgSn; this method does not
        // advance it.
        head.setMobile(device.getSimcardNumber());
        head.setMsgSN(device.getMsgSn());
        message.setMsgHead(head);
        message.setMsgBody(body);
        return message;
    }

    public T808Message getT808Message(Integer msgID, T808Message msg, String mobile){
        T808Message message = new T808Message();
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(msgID);
        head.setMobile(mobile);
        message.setMsgHead(head);
        // The whole incoming message is nested as the body of a new one with a new msg id and
        // mobile. No sequence number is set on the new head.
        message.setMsgBody(msg);
        return message;
    }

    public Message getToWebMsg(Integer msgID,MonitorInfo monitorInfo,T808Message msg){
        Message message = getMsg(msgID,monitorInfo);
        message.setData(msg);
        return message;
    }

    /**
     * Builds a status message with id 0x0D06 and no body, platform id or sendType.
     * getT809ToPlateStatusMsg builds the same payload addressed to one platform.
     */
    public Message getT809StatusMsg(){
        T809Message statusMsg = new T809Message();
        T809MsgHead head = new T809MsgHead();
        head.setMsgID(0x0D06);
        statusMsg.setMsgHead(head);
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(statusMsg.getMsgHead().getMsgID());
        desc.setMessageType(2);
        message.setData(statusMsg);
        message.setDesc(desc);
        return message;
    }

    /**
     * The head gets only the id and the center id; other head fields stay at their defaults.
     */
    public T809Message getT809Message(Integer msgId,Integer msgGNSSCenterId,T809MsgBody body){
        T809Message message = new T809Message();
        T809MsgHead head = new T809MsgHead();
        head.setMsgID(msgId);
        head.setMsgGNSSCenterId(msgGNSSCenterId);
        message.setMsgHead(head);
        message.setMsgBody(body);
        return message;
    }

    public T809Message getT809Message(Integer msgId,T809MsgBody body){
        // The center id defaults to 0.
        return getT809Message(msgId,0,body);
    }

    public T809Message getT809Message(Integer msgID,Integer msgGNSSCenterId){
        // The body defaults to null, for messages that carry only a head.
        return getT809Message(msgID,msgGNSSCenterId,null);
    }

    public Message getToPlateMsg(T809Message t809Message, String platId){
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(t809Message.getMsgHead().getMsgID());
        desc.setMessageType(2);
        // sendType 1 is shared with getT809ToPlateStatusMsg, while getToF3StaticMsg uses 3 and
        // getToDeviceT808Message uses 2, so this field tells these outbound builders apart.
        desc.setSendType(1);
        desc.setT809PlatId(platId);
        message.setData(t809Message);
        message.setDesc(desc);
        return message;
    }

    public Message getToF3StaticMsg(T809Message t809Message, String plateId){
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(t809Message.getMsgHead().getMsgID());
        desc.setMessageType(2);
        desc.setSendType(3);
        desc.setT809PlatId(plateId);
        message.setData(t809Message);
        message.setDesc(desc);
        return message;
    }

    public Message getToDeviceT808Message(Integer msgId, MsgDesc msgDesc,T808MsgBody body){
        Message message = new Message();
        T808Message t808Message = new T808Message();
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(msgId);
        // The outgoing sequence number echoes the source sequence held in the desc. The caller's
        // desc is then changed in place to sendType 2 and the new msg id.
        head.setMsgSN(msgDesc.getSourceMsgSn());
        t808Message.setMsgHead(head);
        t808Message.setMsgBody(body);
        message.setData(t808Message);
        msgDesc.setSendType(2);
        msgDesc.setMsgID(msgId);
        message.setDesc(msgDesc);
        return message;
    }

    public Message getT809ToPlateStatusMsg(String plateId){
        T809Message statusMsg = new T809Message();
        T809MsgHead head = new T809MsgHead();
        head.setMsgID(0x0D06);
        statusMsg.setMsgHead(head);
        Message message = new Message();
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(statusMsg.getMsgHead().getMsgID());
        desc.setMessageType(2);
        desc.setT809PlatId(plateId);
        desc.setSendType(1);
        message.setData(statusMsg);
        message.setDesc(desc);
        return message;
    }

}
