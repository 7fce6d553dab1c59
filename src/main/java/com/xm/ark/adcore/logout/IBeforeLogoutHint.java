package com.xm.ark.adcore.logout;

/**
 * 展示注销提示页之前执行, 由 SceneAdParams.beforeLogoutHint 指定实现类(需有无参构造)
 */
public interface IBeforeLogoutHint {
    void run();
}
