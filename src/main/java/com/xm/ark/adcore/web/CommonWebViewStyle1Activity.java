package com.xm.ark.adcore.web;

/**
 * 样式 1 的通用 H5 页（启动协议里 style 为 1 时打开），页面与通用 H5 页相同
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
