package unnamed;

/**
 * 以布尔值作答的检查，HandleFilter 的父接口
 */
public interface BooleanCheck {
}
