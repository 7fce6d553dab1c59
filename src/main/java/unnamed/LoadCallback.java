/*
 * Generic callback pairing a text message with a final typed result of type T.
 */
package unnamed;

/**
 * 一次加载的回调：过程消息与最终结果
 */
public interface LoadCallback<T> {

    void onSuccess(String message);

    void onComplete(T result);
}
