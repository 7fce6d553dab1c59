/*
 * Decides whether a statistics event and its JSON payload are caught by this filter, using a list
 * of event names that the scene-ad module service supplies. Three specially named events each have
 * their own condition, and any other event matches when its name is on the list. A match returns
 * true at once. Anything unmatched falls through to the wrapped filter.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.statistics.support.JsonEventFilter;

import java.util.List;

import org.json.JSONObject;

class EventFilterListener implements JsonEventFilter {

    /**
     * Consulted only when no rule here matches. It may be null, in which case unmatched events
     * yield false.
     */
    private final JsonEventFilter delegate;

    EventFilterListener(JsonEventFilter delegate) {
        this.delegate = delegate;
    }


    @Override
    public boolean accept(String event, JSONObject jsonObject) {
        List<String> events = ModuleService.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is absent or not a number, so a missing field also counts
        // as empty.
        boolean isEmpty = jsonObject.optInt(StringDecoder.decode("")) == 0;

        // A null or empty list turns off every list-based match, including the bad check below.
        boolean isNeedFilter = events != null && events.size() > 0 && events.contains(event);
        // Only events already on the list can be bad, and any code other than 200 marks them so.
        boolean isBad = isNeedFilter && jsonObject.optInt(StringDecoder.decode("")) != 200;

        boolean isListFilteredEvent = StringDecoder.decode("").equals(event);
        boolean isEmptyFilteredEvent = StringDecoder.decode("").equals(event);
        boolean isBadFilteredEvent = StringDecoder.decode("").equals(event);

        // Each special event is matched by its own rule, so a listed special event whose own
        // condition fails still goes to the delegate.
        if (isEmptyFilteredEvent || isListFilteredEvent || isBadFilteredEvent) {
            if ((isEmpty && isEmptyFilteredEvent) || (isBad && isBadFilteredEvent) || (isListFilteredEvent && isNeedFilter))  {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        } else {
            if (isNeedFilter) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }
        boolean accepted = delegate != null && delegate.accept(event, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return accepted;

    }
}
