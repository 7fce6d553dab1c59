package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/**
 * 红包雨翻倍信息
 */
public class RespDouble {
}
