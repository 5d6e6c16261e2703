/*
 * Sends replies and commands to a terminal over a Netty channel, and wraps T808 messages for
 * internal forwarding. Both senders build their head through getT808Msg with sequence number 0 and
 * the terminal's mobile. They write only when the channel is non-null and active; otherwise the
 * message is built and dropped without error.
 */
package com.zw.common.utils;

import com.zw.common.domain.message.Message;
import com.zw.common.domain.message.MsgDesc;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgBody;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t808.body.PlantGeAck;

import io.netty.channel.Channel;

public class T808Util {

    /**
     * 平台通用应答
     *
     * @param channel
     * @param msgHead
     */
    public static void commonAck(Channel channel, T808MsgHead msgHead, Integer result) {

        // The ack echoes the received head's sequence number and msg id plus the result code, and
        // is sent as T808_PLANT_GE_ACK (0x8001).
        PlantGeAck ack = new PlantGeAck();
        ack.setMsgSNACK(msgHead.getMsgSN());
        ack.setMsgIDACK(msgHead.getMsgID());
        ack.setRegRet(result);
        T808Message message = getT808Msg(StreamConstantUtil.T808_PLANT_GE_ACK, 0, msgHead.getMobile(), ack);
        if (channel != null && channel.isActive()) {
                // Only deviceType is copied from the received head onto the outgoing one.
                message.getMsgHead().setDeviceType(msgHead.getDeviceType());
                channel.writeAndFlush(message);
        }

    }


    public static void sendDeviceMessage(Channel channel, T808MsgHead head, T808MsgBody body) {
        // Reuses the incoming head's msg id and mobile but resets the sequence to 0.
        T808Message message = getT808Msg(head.getMsgID(), 0, head.getMobile(), body);
        if (channel != null && channel.isActive()) {
            channel.writeAndFlush(message);
        }
    }

    public static T808Message getT808Msg(Integer msgId, Integer msgSn, String mobile, T808MsgBody body) {
        T808MsgHead head = new T808MsgHead();
        head.setMsgID(msgId);
        head.setMsgSN(msgSn);
        head.setMobile(mobile);
        T808Message t808Message = new T808Message();
        t808Message.setMsgHead(head);
        t808Message.setMsgBody(body);
        return t808Message;
    }

    /**
     * The given head is reused as is. The desc carries only the msg id, with no monitor or routing
     * fields.
     */
    public static Message getToClbsT808Msg(T808MsgHead head, T808MsgBody body) {
        Message message = new Message();
        T808Message t808Message = new T808Message();
        t808Message.setMsgHead(head);
        t808Message.setMsgBody(body);
        message.setData(t808Message);
        MsgDesc desc = new MsgDesc();
        desc.setMsgID(head.getMsgID());
        message.setDesc(desc);
        return message;
    }


}
