package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * 单参回调，即 Kotlin 的 (P) -> R
 */
public interface BooleanCallback2<P, R> extends Function1<P, R> {
}
