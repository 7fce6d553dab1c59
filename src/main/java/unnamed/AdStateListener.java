package unnamed;

/**
 * Combines the refresh, frame and load callbacks with header and footer callbacks for scroll
 * progress, state changes, release and visibility; each scroll callback gets whether a finger
 * drives it, a percent and three offsets.
 */
public interface AdStateListener extends OnRefreshListener, FrameListener,LoadListener {

    void onHeaderScroll(HeaderView header, boolean finger, float percent, int offset, int extendOffset, int boundOffset);

    void onHeaderStateChanged(HeaderView header, int oldState, int newState);

    void onFooterStateChanged(FooterView footer, int oldState, int newState);

    void onHeaderRelease(HeaderView header, int oldState, int newState);

    void onFooterScroll(FooterView footer, boolean finger, float percent, int offset, int extendOffset, int boundOffset);

    void onFooterVisible(FooterView footer, boolean show);

    void onHeaderVisible(HeaderView header, boolean show);

    void onFooterRelease(FooterView footer, int oldState, int newState);

}
