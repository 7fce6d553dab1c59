/*
 * Names the entry points as constants. Ordinals follow declaration order, starting with
 * NOTIFY_IMAGE at 0.
 */
package com.quavafen.stepaward.business.shortcut

/**
 * 快捷方式、小组件与通知的入口类型
 */
enum class ShortcutType {
    NOTIFY_IMAGE,
    WIDGET_SCANNER,
    WIDGET_WIFI,
    WIDGET_SCANNER_RED_PACKET,
    WIDGET_TRAFFIC_RED_PACKET,
    WIDGET_WIFI_LINK,
    SHORTCUT_RED_PACKET,
    SHORTCUT_WIFI,
    SHORTCUT_SCANNER
}
