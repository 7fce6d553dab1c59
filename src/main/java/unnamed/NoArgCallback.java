package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * 无参回调，即 Kotlin 的 () -> R
 */
public interface NoArgCallback<R> extends Function0<R> {
}
