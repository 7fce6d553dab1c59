package com.xm.ark.standard;

/**
 * 合规流程节点记录
 */
public class StandardTracker {

    /**
     * @param step 流程节点, 0 为开始设备激活
     */
    public static void report(int step) {
        StandardInfo.add("step " + step);
    }
}
