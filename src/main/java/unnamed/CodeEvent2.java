package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class CodeEvent2 extends BaseEvent {

    public CodeEvent2(int code, String msg) {
        super(code, msg);
    }

}
