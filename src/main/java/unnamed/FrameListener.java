/*
 * Single-method callback that receives the RefreshLayout concerned.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FrameListener {

    void onFrameAvailable(@NonNull RefreshLayout layout);
}
