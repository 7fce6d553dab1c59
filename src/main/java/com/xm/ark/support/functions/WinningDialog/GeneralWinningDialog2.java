package com.xm.ark.support.functions.WinningDialog;

/**
 * 金币领取弹窗的样式 2：与 {@link GeneralWinningDialog} 同样的配置与行为
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
