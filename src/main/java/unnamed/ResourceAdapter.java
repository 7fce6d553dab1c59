/*
 * Eager singleton around AdaptScreenUtils: adaptResources rescales a Resources object against a
 * design width of 375, and keepResources returns it to the system density.
 */
package unnamed;

import android.content.res.Resources;

import com.blankj.utilcode.util.AdaptScreenUtils;

/**
 * 页面尺寸适配：按设计稿宽度换算资源的密度，或保持系统原有密度
 */
public class ResourceAdapter {

    /**
     * 设计稿宽度（dp）
     */
    private static final int DESIGN_WIDTH = 375;

    private static final ResourceAdapter INSTANCE = new ResourceAdapter();

    private ResourceAdapter() {
    }

    public static ResourceAdapter getInstance() {
        return INSTANCE;
    }

    public Resources adaptResources(Resources resources) {
        return AdaptScreenUtils.adaptWidth(resources, DESIGN_WIDTH);
    }

    public Resources keepResources(Resources resources) {
        return AdaptScreenUtils.closeAdapt(resources);
    }
}
