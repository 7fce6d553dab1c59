/*
 * Stand-in for the risk SDK (risk.sdk.core.internal), which is not served: keeps the product id and
 * the group-package flag that the app sets up.
 */
package risk.sdk.core.internal;

public class StepHandle {

    public static final StepHandle INSTANCE = new StepHandle();

    private String productId;
    private boolean supportGroupPackages;

    private StepHandle() {
    }

    public void setup(String productId, boolean supportGroupPackages) {
        this.productId = productId;
        this.supportGroupPackages = supportGroupPackages;
    }
}
