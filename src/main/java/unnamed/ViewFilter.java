/*
 * Pair of per-view predicates: one for acceptance, one for exclusion.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {

    boolean accept(View view);

    boolean isExcluded(View view);
}
