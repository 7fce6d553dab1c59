/*
 * Empty abstract class that declares no state or behavior for subclasses to inherit.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public abstract class BaseStatisticsBean {}
