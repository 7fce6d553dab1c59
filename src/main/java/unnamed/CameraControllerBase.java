package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class CameraControllerBase extends CameraController {

    protected static final CameraLogger logger = CameraLogger.create(CameraControllerBase.class.getSimpleName());

    public CameraControllerBase(
            @NonNull com.otaliastudios.cameraview.PictureResult.Stub callback,
            @Nullable CameraController.Listener listener) {
        super(callback, listener);
    }
}
