/*
 * A single-method callback that receives one value of type T.
 */
package unnamed;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
