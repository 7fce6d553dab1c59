package unnamed;

/**
 * 刷新广告的一个契约
 *
 */
public interface Refreshable {

    /**
     * 刷新
     */
    void refresh();
}
