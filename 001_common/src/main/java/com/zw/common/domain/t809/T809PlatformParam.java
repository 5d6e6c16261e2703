package com.zw.common.domain.t809;

import lombok.Data;

/**
 * 809平台参数
 */
@Data
public class T809PlatformParam {
}
