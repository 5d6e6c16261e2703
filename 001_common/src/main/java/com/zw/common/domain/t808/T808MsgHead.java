package com.zw.common.domain.t808;

import lombok.Data;

/**
 * 808消息头
 */
@Data
public class T808MsgHead {
    /**
     * 消息ID
     */
    protected Integer msgID;

    /**
     * 消息体长度
     */
    protected int bodySize;

    /**
     * 数据加密方式
     */
    protected int encrypt;

    /**
     * 有无分包 0:无 1:有
     */
    protected int subPackage;

    /**
     * 版本标识 0:2013 1:2019
     */
    protected int type;

    /**
     * 协议版本号
     */
    protected int version;

    /**
     * 终端手机号
     */
    protected String mobile;

    /**
     * 消息流水号
     */
    protected Integer msgSN;

    /**
     * 消息包总数, 0 为不分包
     */
    protected int packageSum;

    /**
     * 包序号
     */
    protected int packageNO;

    /**
     * 终端通讯类型, "11" 为2019版
     */
    protected String deviceType;
}
