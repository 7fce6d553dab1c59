/*
 * Interface whose one method receives a ready Activity together with a LoadCallback typed by T.
 */
package unnamed;

import android.app.Activity;

public interface ActivityLoadCallback<T> {

    void onActivityReady(Activity activity, LoadCallback<T> callback);
}
