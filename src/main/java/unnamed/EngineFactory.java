package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** Creates a {@link RefreshComponent} for a {@link RefreshLayout}. */
public interface EngineFactory {
    @NonNull
    RefreshComponent create(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
