/*
 * Netty inbound handler for an outgoing T808 forwarding link that answers two kinds of reply from
 * the far platform. When a registration reply (0x8100) has result 0, it turns that same message
 * into an authentication (0x0102) that carries the returned auth code, and writes it back. When a
 * platform general ack (StreamConstantUtil.T808_PLANT_GE_ACK) for 0x0102 or 0x0200 has result 1,
 * it rebuilds a registration (0x0100) and sends it. The registration comes from the "forward"
 * Caffeine cache, or from Redis when the cache does not have it. The chained setters must supply
 * the cache config, the Redis helper and the client manager before messages or errors arrive.
 */
package com.zw.eurekaclient.handle.forward;

import com.alibaba.fastjson.JSONObject;
import com.zw.common.domain.t808.T808Message;
import com.zw.common.domain.t808.T808MsgHead;
import com.zw.common.domain.t808.body.Auth;
import com.zw.common.domain.t808.body.ClientGeAck;
import com.zw.common.domain.t808.body.Register;
import com.zw.common.domain.t808.body.RegisterAck;
import com.zw.common.utils.ConstantUtil;
import com.zw.common.utils.StreamConstantUtil;
import com.zw.eurekaclient.component.CaffeineCacheConfig;
import com.zw.eurekaclient.component.RedisHelper;
import com.zw.eurekaclient.handle.T808ForwardedClientManager;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;

/**
 * T808转发Handler
 */
public class T808ForwardedHandler extends ChannelInboundHandlerAdapter {

    private static Logger logger = LoggerFactory.getLogger(T808ForwardedHandler.class);

    /**
     * Read only when the "forward" cache has no registration for the monitor id.
     */
    private RedisHelper redisHelper;

    /**
     * Its "forward" cache is used in two steps: a mobile number maps to a monitor id, and a
     * monitor id maps to a registration stored as a JSON string.
     */
    private CaffeineCacheConfig caffeineCacheConfig;

    /**
     * Used only by exceptionCaught, to drop the failed channel before it is closed.
     */
    private T808ForwardedClientManager t808ForwardedClientManager;

    /**
     * Each setter returns this, so a handler can be built and wired in one chained expression.
     */
    public T808ForwardedHandler setT808ForwardedClientManager(T808ForwardedClientManager t808ForwardedClientManager) {
        this.t808ForwardedClientManager = t808ForwardedClientManager;
        return this;
    }

    public T808ForwardedHandler setRedisHelper(RedisHelper redisHelper) {
        this.redisHelper = redisHelper;
        return this;
    }

    public T808ForwardedHandler setCaffeineCacheConfig(CaffeineCacheConfig caffeineCacheConfig) {
        this.caffeineCacheConfig = caffeineCacheConfig;
        return this;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast needs a T808Message from the decoder ahead in the pipeline; any other type
        // throws, and Netty then passes the exception to exceptionCaught.
        T808Message message = (T808Message) msg;
        T808MsgHead head = message.getMsgHead();
        Integer msgId = head.getMsgID();
        // The switch unboxes msgId, so a head without a message id throws here.
        switch (msgId) {
            case 0x8100:
                auth(message, ctx.channel());
                break;
            case StreamConstantUtil.T808_PLANT_GE_ACK:
                geAck(message, ctx.channel());
                break;
            // Other ids stop here and are not passed on to later handlers.
            default:
                break;
        }
    }

    /**
     * Reuses the received message and head: only the message id and the body change, so the mobile
     * number and the other head fields go back as they were received.
     */
    private void auth(T808Message message, Channel channel) {
        RegisterAck ack = (RegisterAck) message.getMsgBody();
        T808MsgHead head = message.getMsgHead();
        // Any registration result other than 0 ends the exchange and sends nothing.
        if (ack.getRegRet() != 0) {
            return;
        }
        head.setMsgID(0x0102);
        Auth auth = new Auth();
        auth.setAuthCode(ack.getAuthCode());
        message.setMsgBody(auth);
        channel.writeAndFlush(message);
    }

    /**
     * For example, an ack of 0x0200 with result 1 triggers re-registration, while the same ack
     * with result 0 or for any other id is ignored.
     */
    private void geAck(T808Message message, Channel channel) {
        T808MsgHead head = message.getMsgHead();
        ClientGeAck ack = (ClientGeAck) message.getMsgBody();
        if ((ack.getAckID() == 0x0102 || ack.getAckID() == 0x0200) && ack.getResult() == 1) {
            reRegister(head, channel);
        }
    }

    private void reRegister(T808MsgHead head, Channel channel) {
        // First lookup: the mobile number from the head is the key, and the cached value is the
        // monitor id.
        Cache.ValueWrapper wrapper = caffeineCacheConfig.caffeineCacheManager().getCache("forward").get(head.getMobile());
        if (wrapper == null) {
            logger.debug("手机号:" + head.getMobile() + "未获取到监控对象编号");
            return;
        }
        String monitorId = wrapper.get().toString();
        // Second lookup: a registration already built for this monitor id is reused as is.
        Cache.ValueWrapper monitorWrapper = caffeineCacheConfig.caffeineCacheManager().getCache("forward").get(monitorId);
        Register register = null;
        if (monitorWrapper != null) {
            String registerStr = monitorWrapper.get().toString();
            register = JSONObject.parseObject(registerStr, Register.class);
        } else {
            // Key is the monitor id followed by "_vehicle_list"; an empty or missing value ends
            // re-registration.
            String device = redisHelper.get(monitorId + "_vehicle_list", 10);
            if (StringUtils.isEmpty(device)) {
                logger.debug("手机号:" + head.getMobile() + "未获取到监控对象缓存信息");
                return;
            }
            JSONObject json = JSONObject.parseObject(device);
            // The device type and the vendor name are set to empty strings, because the Redis
            // record supplies neither.
            register = new Register();
            register.setCityId(json.getIntValue("cityId"));
            register.setDeviceImei(json.getString("deviceNumber"));
            register.setDeviceType("");
            register.setPlateColor(json.getIntValue("plateColor"));
            register.setProvinceId(json.getIntValue("provinceId"));
            register.setVenderName("");
            register.setPlateLicense(json.getString("brand"));
            // Caches the built registration under the monitor id, so later re-registrations for
            // the same object skip Redis.
            caffeineCacheConfig.caffeineCacheManager().getCache("forward").put(monitorId, JSONObject.toJSONString(register));
        }
        // The register is null here only when the cached JSON string parses to null.
        if (register == null) {
            return;
        }
        // The head from the ack is reused with its id changed to registration, so the mobile
        // number stays the same.
        head.setMsgID(0x0100);
        T808Message message = new T808Message();
        message.setMsgHead(head);
        message.setMsgBody(register);
        channel.writeAndFlush(message);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) throws Exception {
        ConstantUtil.linkErrorColse("T808转发", context.channel().toString(), cause);
        t808ForwardedClientManager.removeClient(context.channel());
        context.close();
    }

    /**
     * Only all idle, as the pipeline's idle handler raises it, closes the channel. Reader idle and
     * writer idle events are ignored.
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            if (e.state() == IdleState.ALL_IDLE) {
                ctx.channel().close();
                logger.debug(ctx.channel().remoteAddress() + "---No data was received for a while ,read time out... ...");
            }
        }
    }

}
