package unnamed;

/**
 * 统计缓存状态回调
 */
interface StatCallback {

    /**
     * @param state 2：缓存中有待上传的数据
     */
    void onStateChanged(int state);
}
