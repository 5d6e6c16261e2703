package com.zw.common.domain.t808.adas;

import lombok.Data;

/**
 * 报警标识号
 */
@Data
public class AlarmSign {
}
