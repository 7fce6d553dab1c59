/*
 * Inclusive integer range that draws from one shared Random to decide percentage hits.
 */
package unnamed;

import java.util.Random;

/**
 * 闭区间内的随机数，用于按百分比命中
 */
public class RandomRange {

    private static final Random RANDOM = new Random();

    private final int min;
    private final int max;

    private RandomRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static RandomRange of(int min, int max) {
        return new RandomRange(min, max);
    }

    /**
     * 在区间内取一个随机数，不大于 threshold 即为命中
     */
    public boolean hit(int threshold) {
        // nextInt(max - min + 1) yields 0 to max - min, so the draw lies in [min, max]. For
        // example, of(1, 100).hit(30) succeeds with probability 30%. If max is below min, the
        // bound is not positive and nextInt throws.
        return min + RANDOM.nextInt(max - min + 1) <= threshold;
    }
}
