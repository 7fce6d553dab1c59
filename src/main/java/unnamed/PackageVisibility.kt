package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.OOO000
import kotlin.reflect.jvm.internal.impl.descriptors.oOoo0OO0

object PackageVisibility : oOoo0OO0("package", false) {
    override fun oO00oO00() = "public/*package*/"

    override fun OooOOoo(visibility: oOoo0OO0): Int? = when {
        this === visibility -> 0
        OOO000.OooOOoo.oO00oO00(visibility) -> 1

        else -> -1
    }

    override fun oOOOo00O(): oOoo0OO0 {
        return OOO000.oooO00O0.o000oo0
    }
}
