package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 创建 Optional<T> 对象不允许为 null，但其他操作明知有概率返回 null 却也返回 Optional<T>，留着可以选择
 * <p>
 * 以确保 获取到的 optional 对象不为 null
 */
public final class Optional<T> {

    @Nullable
    private final T value;

    private Optional(@Nullable T value) {
        this.value = value;
    }

    @NonNull
    public static <T> Optional<T> of(@Nullable T value) {
        return new Optional<>(value);
    }

    /**
     * WARNNING: may be null
     */
    @Nullable
    public T getValue() {
        return value;
    }

    /**
     * get transformed optional
     * @param transformer transformer, will determine that where the transition will hit
     */
    public <S> Optional<S> map(@NonNull Transformer<? super T, ? extends S> transformer) {
        return new Optional<>(value == null ? null : transformer.apply(value));
    }

    /**
     * 如果 value 有值，取 value，否则取 other
     * @param other 被取代的默认值
     */
    public @NonNull T orElse(@NonNull T other) {
        return value != null ? value : other;
    }

    /**
     * 如果 value 有值，执行 consumer 回调函数，否则什么都不做
     * @param consumer value 的消费者函数
     */
    public void ifPresent(@NonNull ValueConsumer<? super T> consumer) {
        if (value != null)
            consumer.accept(value);
    }

}
