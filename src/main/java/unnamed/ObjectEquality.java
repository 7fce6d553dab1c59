package unnamed;

import androidx.annotation.Nullable;

public final class ObjectEquality {

    /**
     * Compares two objects for equality. Returns true if the two objects are equal via the
     * {@link Object#equals(Object)} method. If {@code a} and {@code b} are the same instance, or are
     * both null, then this method returns {@code true}.
     */
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

}
