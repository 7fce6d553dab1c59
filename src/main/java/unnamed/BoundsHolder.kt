/*
 * Abstract base holding two private indexes that start at -1 and a private four-slot int array.
 */
package unnamed

abstract class BoundsHolder {
    private var firstIndex = -1

    private var secondIndex = -1

    private val bounds = IntArray(4)
}
