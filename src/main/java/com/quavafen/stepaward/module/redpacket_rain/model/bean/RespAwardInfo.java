package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/**
 * 红包雨奖励信息
 */
public class RespAwardInfo {
}
