package unnamed;

/**
 * 把一个值转换为另一个值，供 Optional.map 使用
 */
@FunctionalInterface
public interface Transformer<T, S> {
    S apply(T value);
}
