package com.xm.ark.adcore.core;

/**
 * 业务方在 SceneAdParams 中给出的审核模式处理
 */
public interface AuditModeHandler<T> {
}
