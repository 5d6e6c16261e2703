package com.zw.common.domain.t808.body.f3;

import lombok.Data;

/**
 * F3传感器基类
 */
@Data
public class F3Sensor {
}
