/*
 * Holds a cached string and its code, stamped at construction with an expiry one day later: 24 *
 * 3600 * 1000 = 86,400,000 ms.
 */
package unnamed;

/**
 * 保存的数据
 */
class CachedValue {

    public String value;

    public int code;

    /**
     * 有效期：1天
     */
    public long expiredTime;

    public CachedValue(String value, int code) {
        this.value = value;
        this.code = code;
        expiredTime = System.currentTimeMillis() + 24 * 3600 * 1000;
    }

    @Override
    public String toString() {
        return "ValueData{" +
            "value='" + value + '\'' +
            ", code=" + code +
            ", expired=" + expiredTime +
            '}';
    }
}
