/*
 * Visibility named protected_static that normalizes to plain protected and is displayed as
 * protected with a protected static marker comment.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedStaticVisibility : Visibility("protected_static", true) {
    override fun normalize(): Visibility = Visibilities.Protected

    override val internalDisplayName: String get() = "protected/*protected static*/"

}
