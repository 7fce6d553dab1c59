/*
 * Holds four long usage-time values, and fastjson's JSONField maps each one to a JSON key spelled
 * exactly like its field.
 */
package com.xm.wifi;

import com.alibaba.fastjson.annotation.JSONField;

public class UserTimeInfo {
    @JSONField(name = "allNetUserTime")
    public long allNetUserTime;
    @JSONField(name = "wiFiUserTime")
    public long wiFiUserTime;
    @JSONField(name = "lastWifiUserTime")
    public long lastWifiUserTime;
    @JSONField(name = "lastAllNetUserTime")
    public long lastAllNetUserTime;
}
