package com.zw.common.domain.t809.body.module;

import java.util.List;

import lombok.Data;

/**
 * 应答实时上报报警信息
 *
 */
@Data
public class WarnMsgFilelistAck {
    /**
     * 数据交换业务报警信息ID
     */
    private String infoId;
    /**
     * FTP服务器地址长度
     */
    private Integer serverLength;
    /**
     * FTP服务器地址
     */
    private String server;
    /**
     * FTP端口号
     */
    private Integer port;
    /**
     * FTP用户名长度
     */
    private Integer userNameLength;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 密码长度
     */
    private Integer passwordLength;
    /**
     * 密码
     */
    private String password;
    /**
     * 文件数量
     */
    private Integer fileCount;
    /**
     * 文件列表
     */
    private List<WarnMsgFileInfo> fileInfos;
}
