/*
 * Event that carries a StringPair payload under a message id through BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdResultEvent extends BaseEvent<StringPair> {
    public AdResultEvent(int messageId, StringPair args) {
        super(messageId, args);
    }
}
