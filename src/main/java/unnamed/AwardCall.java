/*
 * Holds either a value or a Throwable and is built only through success and failure; handle routes
 * the result to one of two callbacks.
 */
package unnamed;

/**
 * 一次网络请求的结果：成功时带数据，失败时带原因。
 */
public class AwardCall<T> {

    private final T data;
    private final Throwable error;

    private AwardCall(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> AwardCall<T> success(T data) {
        return new AwardCall<>(data, null);
    }

    public static <T> AwardCall<T> failure(Throwable error) {
        return new AwardCall<>(null, error);
    }

    /**
     * 成功交给 onSuccess，失败执行 onFailure
     */
    public void handle(ValueConsumer<T> onSuccess, Runnable onFailure) {
        // success(null) counts as failure here, so onFailure runs; with a null onFailure, a failed
        // result does nothing.
        if (error == null && data != null) {
            onSuccess.accept(data);
        } else if (onFailure != null) {
            onFailure.run();
        }
    }
}
