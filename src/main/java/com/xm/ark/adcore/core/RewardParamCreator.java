/*
 * Callback that turns a map of reward parameters into one extra verification string.
 */
package com.xm.ark.adcore.core;

import java.util.Map;

/**
 * 业务方生成激励视频回调给服务端的额外验证参数
 */
public interface RewardParamCreator {
    String createParam(Map<String, String> params);
}
