/*
 * Reports a page load's start URL, progress, received title and completion to a listener.
 */
package com.xm.ark.adcore.web;

/**
 * H5 容器的加载过程监听
 */
public interface WebLoadListener {

    void onPageStart(String url);

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    void onComplete();
}
