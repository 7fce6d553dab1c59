/*
 * Callback interface invoked on each tick with the elapsed count.
 */
package unnamed;

/**
 * 倒计时每一跳的回调
 */
public interface TickListener {
    void onTick(int elapsed);
}
