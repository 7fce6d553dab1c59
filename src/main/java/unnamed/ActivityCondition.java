/*
 * Single check deciding whether something may proceed, given the Activity it would replace.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCondition {
    boolean isAllowed(Activity oldActivity);
}
