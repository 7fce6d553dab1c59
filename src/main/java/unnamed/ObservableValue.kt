/*
 * Property delegate that stores one value. setValue first asks beforeChange, which allows every
 * change by default, and only when it returns true stores the new value and calls afterChange with
 * the old and new values. Reads return the stored value directly.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableValue<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }

}
