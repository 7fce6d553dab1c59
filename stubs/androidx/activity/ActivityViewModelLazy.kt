// Stand-in for androidx.activity:activity-ktx (not on Maven Central): the `viewModels()` property
// delegate of ComponentActivity, creating the view model through the activity's ViewModelProvider.
@file:JvmName("ActivityViewModelLazyKt")

package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> {
    return lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }
}
