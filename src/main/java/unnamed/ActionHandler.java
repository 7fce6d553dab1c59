package unnamed;

import android.content.Context;

/**
 * 启动链上的一个处理者：{@link #doLaunch} 处理一条动作 JSON，处理了返回 true，
 * 处理不了返回 false，由链头 {@link RootLaunchHandle} 交给下一个处理者。
 */
public abstract class ActionHandler {

    private ActionHandler next;

    public void setNext(ActionHandler next) {
        this.next = next;
    }

    public ActionHandler getNext() {
        return next;
    }

    public abstract boolean doLaunch(Context context, String data);
}
