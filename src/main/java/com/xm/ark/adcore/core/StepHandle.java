package com.xm.ark.adcore.core;

/**
 * 业务方在 SceneAdParams 中给出的当前步骤处理
 */
public interface StepHandle<T> {
}
