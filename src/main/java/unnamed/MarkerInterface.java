package unnamed;

/**
 * 请求执行器的标记接口，发送请求后返回执行它的对象
 */
public interface MarkerInterface {
}
