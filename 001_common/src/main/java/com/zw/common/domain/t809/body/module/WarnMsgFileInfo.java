package com.zw.common.domain.t809.body.module;

import lombok.Data;

/**
 * 报警文件信息
 */
@Data
public class WarnMsgFileInfo {
}
