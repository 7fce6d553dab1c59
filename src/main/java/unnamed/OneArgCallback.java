package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * 单参回调，即 Kotlin 的 (P) -> R
 */
public interface OneArgCallback<P, R> extends Function1<P, R> {
}
