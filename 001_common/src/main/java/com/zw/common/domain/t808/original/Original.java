package com.zw.common.domain.t808.original;

import com.zw.common.domain.db.ThirdPlatForm;

import lombok.Data;

/**
 * 待转发的原始报文
 */
@Data
public class Original {
    /**
     * 原始报文字节
     */
    private byte[] original;

    /**
     * 转发目标平台
     */
    private ThirdPlatForm third;
}
