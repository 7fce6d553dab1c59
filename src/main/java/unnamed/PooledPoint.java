/*
 * A float point pair recycled through a shared pool of 256 items set up in the static initializer.
 * obtain takes an item from the pool and overwrites its coordinates, and recycle hands it back.
 * Equality and hashing use the coordinate values, not identity.
 */
package unnamed;

public final class PooledPoint extends RecyclePool.Item
{
    static  {
        // Static blocks run in textual order, but the POOL declaration below has no initializer,
        // so the pool assigned here is kept.
        POOL = RecyclePool.create(256, new PooledPoint(0.0f, 0.0f));
        PooledPoint.POOL.setReplenishRatio(0.5f);
    }

    private static RecyclePool<PooledPoint> POOL;
    public float x;
    public float y;

    public PooledPoint() {
    }

    public static void recycle(final PooledPoint pooledPoint) {
        PooledPoint.POOL.recycle(pooledPoint);
    }

    /**
     * The returned item may have been used before; only x and y are reset.
     */
    public static PooledPoint obtain(final float x, final float y) {
        final PooledPoint pooledPoint = PooledPoint.POOL.get();
        pooledPoint.x = x;
        pooledPoint.y = y;
        return pooledPoint;
    }

    /**
     * Lets the pool create new points, each starting at (0, 0).
     */
    @Override
    protected RecyclePool.Item instantiate() {
        return new PooledPoint(0.0f, 0.0f);
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof PooledPoint) {
            final PooledPoint pooledPoint = (PooledPoint)o;
            if (this.x == pooledPoint.x && this.y == pooledPoint.y) {
                return true;
            }
            return false;
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR of the raw bit patterns of both coordinates.
        return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
    }

    @Override
    public String toString() {
        // Joins x and y with no separator, e.g. (1.0, 2.0) gives "1.02.0".
        return this.x + "" + this.y;
    }

    public PooledPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
    }
}
