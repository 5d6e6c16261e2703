/*
 * Encodes a registration body in a fixed order. Province and city ids come first as 2-byte shorts.
 * Then come the manufacturer, model and terminal id fields, whose widths depend on device type:
 * 11/30/30 bytes for "11" and 5/20/7 bytes for any other value, including null. A one-byte plate
 * color and the GBK plate text follow.
 */
package com.zw.eurekaclient.protocol.t808.encode.body;

import com.zw.common.domain.t808.body.Register;
import com.zw.common.utils.CoderUtil;
import com.zw.eurekaclient.protocol.t808.encode.T808EnCodeBody;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Objects;

/**
 * 808协议 注册信息 编码
 */
public class EnRegister extends T808EnCodeBody{
    private Register register;
    /**
     * Only the exact value "11" selects the wider field layout in getBuf.
     */
    private String deviceType;

    public EnRegister(Register register, String deviceType) {
        this.register = register;
        this.deviceType = deviceType;
    }

    @Override
    public ByteBuf getBuf() {

        ByteBuf body = Unpooled.buffer();

        // Netty's default buffer is big-endian, so each id takes two bytes, high byte first,
        // keeping its lower 16 bits.
        body.writeShort(this.register.getProvinceId());
        body.writeShort(this.register.getCityId());

        // The model field in this branch uses asciioPreBytesByLen, while every other text field
        // uses ASCIIToBytesByLen.
        if (Objects.equals(this.deviceType, "11")){
            // 终端制造商编码 Manufacturer id 终端制造商编码
            body.writeBytes(CoderUtil.ASCIIToBytesByLen(this.register.getVenderName(), 11));
            // 终端型号 终端型号 字符串 N 根据制造商自行规定
            body.writeBytes(CoderUtil.asciioPreBytesByLen(this.register.getDeviceType(), 30));
            // 终端ID Terminal id 字符串，大写英文字母和数字
            body.writeBytes(CoderUtil.ASCIIToBytesByLen(this.register.getDeviceImei(), 30));
        } else {
            // 终端制造商编码 Manufacturer id 终端制造商编码
            body.writeBytes(CoderUtil.ASCIIToBytesByLen(this.register.getVenderName(), 5));
            // 终端型号 Terminal modle  根据制造商自行规定
            body.writeBytes(CoderUtil.ASCIIToBytesByLen(this.register.getDeviceType(), 20));
            // 终端ID Terminal id 字符串，大写英文字母和数字
            body.writeBytes(CoderUtil.ASCIIToBytesByLen(this.register.getDeviceImei(), 7));
        }

        //车牌颜色:
        body.writeByte(this.register.getPlateColor());
        // 车牌标识
        body.writeBytes(CoderUtil.GBKStringToBytes(this.register.getPlateLicense()));
        // The plate text has no length prefix or terminator, so it has to stay last: its end is
        // the end of the body.
        return body;
    }
}
