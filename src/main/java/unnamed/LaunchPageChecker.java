package unnamed;

/**
 * 启动页检查：宿主在 SceneAdParams 里给出实现类，类型参数为检查通过后要执行的动作。
 */
public interface LaunchPageChecker<T> {
}
