package com.zw.common.domain.t808.body.f3;

import lombok.Data;

/**
 * 基站数据
 */
@Data
public class LbsData {
}
