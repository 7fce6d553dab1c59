package unnamed;

/**
 * 调试开关，初始化时按 SceneAdParams 设置
 */
public class DebugFlags {
    public static boolean debug;
}
