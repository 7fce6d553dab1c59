/*
 * Defines one setup hook that implementers run with the Application instance.
 */
package unnamed;

import android.app.Application;

public interface CsjGameInitializer {

    void init(Application context);
}
