package com.zw.common.domain.t808.body.f3;

import lombok.Data;

/**
 * WIFI数据
 */
@Data
public class WifisData {
}
