/*
 * A BaseEvent with an int type and a String payload, both passed to the superclass.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class MessageEvent extends BaseEvent<String> {

    public MessageEvent(int type, String data) {
        super(type, data);
    }
}
