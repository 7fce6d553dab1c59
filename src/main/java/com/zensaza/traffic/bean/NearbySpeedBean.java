/*
 * Immutable distance-and-speed pair, plus a factory that builds ten random entries.
 */
package com.zensaza.traffic.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 附近一处的网速：距离（米）与下载速度（Mbps）
 */
public class NearbySpeedBean {
    private static final int COUNT = 10;

    private final int distance;
    private final float speed;

    public NearbySpeedBean(int distance, float speed) {
        this.distance = distance;
        this.speed = speed;
    }

    public int getDistance() {
        return distance;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * 随机生成附近的网速，按距离由近到远
     */
    public static List<NearbySpeedBean> getRandomSpeeds() {
        Random random = new Random();
        List<NearbySpeedBean> speeds = new ArrayList<>();
        int distance = 0;
        for (int i = 0; i < COUNT; i++) {
            // Each step adds 50 to 249 metres, so distances strictly grow; steps of 100 and then
            // 60 give 100 and then 160.
            distance += 50 + random.nextInt(200);
            // Speed is uniform in [5, 200): nextFloat is in [0, 1), multiplied by 195, plus 5.
            speeds.add(new NearbySpeedBean(distance, 5 + random.nextFloat() * 195));
        }
        return speeds;
    }
}
