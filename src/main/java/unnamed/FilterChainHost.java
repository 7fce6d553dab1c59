/*
 * Supplies FilterGroupBase with a fixed action chain that each instance builds once from
 * ChainFilterA, CameraFocusAction and ChainFilterC.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Requires API level 21 or above.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FilterChainHost extends FilterGroupBase {

    private final BaseAction filterChain;

    {
        // The factory receives the three actions in this order.
        filterChain = FilterChainFactory.create(new ChainFilterA(), new CameraFocusAction(), new ChainFilterC());
    }

    @Override
    @NonNull
    public BaseAction getFilterChain() {
        return filterChain;
    }
}
