/*
 * Mutable integer box. centerX truncates: left 10 and right 25 give 17.
 */
package unnamed;

public class ViewBounds {

    public int left, top, right, bottom, offsetX, offsetY, scrollX, scrollY;

    public int centerX() {
        return left + width() / 2;
    }

    public int width() {
        return right - left;
    }

}
