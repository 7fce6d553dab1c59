/*
 * Forwards camera2 capture and session events to a list of child actions, and completes itself
 * once every child has finished. The constructor copies the list twice. children keeps a fixed
 * forwarding order. activeChildren shrinks as each child reports Integer.MAX_VALUE through the
 * callback registered on it. Each forwarding override runs the base class behaviour first, then
 * passes the event only to children that are not yet completed.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * CompositeCaptureCallback 是一个复合拍照回调类，它扩展了 BaseAction 类，用于处理多个拍照回调动作
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class CompositeCaptureCallback extends BaseAction {

    private final List<BaseAction> children;
    private final List<BaseAction> activeChildren;

    CompositeCaptureCallback(@NonNull List<BaseAction> actions) {
        children = new ArrayList<>(actions);
        activeChildren = new ArrayList<>(actions);
        // 遍历 children 列表，为每个子回调动作添加结果监听器，以便监听每个子回调动作的完成情况
        for (BaseAction action : actions) {
            action.addCallback(new ActionCallback() {
                @Override
                public void onActionStateChanged(@NonNull Action p, int i) {
                    // Integer.MAX_VALUE is the state treated as finished here; any other state
                    // change leaves activeChildren as it is.
                    if (i == Integer.MAX_VALUE) {
                        activeChildren.remove(p);
                    }
                    // This is checked on every child state change, so the composite moves to
                    // MAX_VALUE as soon as the last child is removed. With an empty action list no
                    // callback is registered, so this path never runs.
                    if (activeChildren.isEmpty()) {
                        setState(Integer.MAX_VALUE);
                    }
                }
            });
        }
    }


    @Override
    public void onCaptureStarted(@NonNull ActionContext p, @NonNull CaptureRequest request) {
        // The base class sees each event before any child does.
        super.onCaptureStarted(p, request);
        //用于通知所有子回调动作拍照已经开始
        for (BaseAction action : children) {
            // Finished children are skipped but stay in children, so the forwarding order never
            // changes.
            if (!action.isCompleted()) {
                action.onCaptureStarted(p, request);
            }
        }
    }

    @Override
    protected void onConfigured(@NonNull ActionContext p) {
        super.onConfigured(p);
        //用于通知所有子回调动作相机已经配置完成
        for (BaseAction action : children) {
            if (!action.isCompleted()) {
                action.onConfigured(p);
            }
        }
    }

    @Override
    public void onCaptureCompleted(@NonNull ActionContext p, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        super.onCaptureCompleted(p, request, result);
        //用于通知所有子回调动作拍照已经完成
        for (BaseAction action : children) {
            if (!action.isCompleted()) {
                action.onCaptureCompleted(p, request, result);
            }
        }
    }

    @Override
    protected void onClosed(@NonNull ActionContext p) {
        super.onClosed(p);
        //用于通知所有子回调动作相机已经关闭
        for (BaseAction action : children) {
            if (!action.isCompleted()) {
                action.onClosed(p);
            }
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull ActionContext p, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
        super.onCaptureProgressed(p, request, partialResult);
        //用于通知所有子回调动作拍照进度已更新
        for (BaseAction action : children) {
            if (!action.isCompleted()) {
                action.onCaptureProgressed(p, request, partialResult);
            }
        }
    }

}
