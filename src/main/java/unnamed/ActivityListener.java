/*
 * Interface with a single callback method that receives an Activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener {
    void onActivityChanged(Activity activity);
}
