package unnamed;

import androidx.annotation.NonNull;

public interface FrameListener {

    void onFrameAvailable(@NonNull RefreshLayout layout);
}
