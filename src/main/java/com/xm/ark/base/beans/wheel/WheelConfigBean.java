package com.xm.ark.base.beans.wheel;

import java.io.Serializable;

/**
 * 描述: 转盘场景的配置，从启动 json 解析后交给转盘页面
 */
public class WheelConfigBean implements Serializable {
}
