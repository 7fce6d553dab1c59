package unnamed;

import android.app.Application;

public interface AppInitializer3 {

    void init(Application context);
}
