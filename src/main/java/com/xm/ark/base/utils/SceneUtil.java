/*
 * Makes random identifiers: a UUID string for each session, and a non-negative int below
 * Integer.MAX_VALUE.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 会话 id 等随机标识
 */
public class SceneUtil {

    private static final Random RANDOM = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
