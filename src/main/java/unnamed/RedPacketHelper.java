/*
 * Opens the new-user red packet dialog through ARouter. recordScene stores one pending scene.
 * launch opens the dialog only when its target path equals that scene, then clears it, so each
 * recorded scene yields at most one dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 打开新人红包弹窗；功能页记下场景，离开该页时弹出红包
 */
public class RedPacketHelper {

    private static final String RED_PACKET_PATH = "/main/Dialog/NewRedPacketDialog";
    private static final String KEY_SOURCE_TAG = "sourceTag";
    private static final String KEY_SOURCE = "source";

    /**
     * A single static slot, so a later recordScene overwrites an earlier one.
     */
    private static String pendingScene;

    /**
     * 记下进入功能页的场景
     */
    public static void recordScene(String scene) {
        pendingScene = scene;
    }

    /**
     * 离开功能页：有记下的同一场景时弹出红包
     */
    public static void launch(String targetPath, String source) {
        String scene = pendingScene;
        // After recordScene("/a"), launch("/b", s) does nothing and keeps "/a"; launch("/a", s)
        // opens the dialog with sourceTag "/a" and source s.
        if (scene == null || !TextUtils.equals(scene, targetPath)) {
            return;
        }
        pendingScene = null;
        openRedPacket(source, scene);
    }

    /**
     * 打开新人红包弹窗
     */
    public static void openRedPacket(String source, String sourceTag) {
        ARouter.getInstance().build(RED_PACKET_PATH)
                .withString(KEY_SOURCE_TAG, sourceTag)
                .withString(KEY_SOURCE, source)
                .navigation();
    }
}
