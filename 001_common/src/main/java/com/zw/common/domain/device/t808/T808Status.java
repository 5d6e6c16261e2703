package com.zw.common.domain.device.t808;

import lombok.Data;

/**
 * 808状态位: 由ACC、定位、北斗定位标志构成状态字
 */
@Data
public class T808Status {
    private Integer acc;// ACC 0:关 1:开
    private Integer location;// 定位 0:未定位 1:定位
    private Integer bdLocation;// 北斗定位 0:未使用 1:使用

    /**
     * 808状态字: ACC 第0位, 定位 第1位, 北斗定位 第19位
     *
     * @return 状态字
     */
    public Long getStatus() {
        long status = 0L;
        if (Integer.valueOf(1).equals(acc)) {
            status |= 1L;
        }
        if (Integer.valueOf(1).equals(location)) {
            status |= 1L << 1;
        }
        if (Integer.valueOf(1).equals(bdLocation)) {
            status |= 1L << 19;
        }
        return status;
    }
}
