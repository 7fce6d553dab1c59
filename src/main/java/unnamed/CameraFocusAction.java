/*
 * Sets the autofocus metering region when the camera supports AF regions, and cancels an autofocus
 * trigger that the last capture result still reports as started. It edits the shared request
 * builder obtained from the ActionContext. It reapplies that builder only if one of the two
 * changes was made. It then always moves the action to state Integer.MAX_VALUE, whether or not
 * anything was applied.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;

/**
 * Applies the autofocus metering region and cancels an autofocus trigger
 * that the last capture result still reports as started.
 */
@RequiresApi(21)
public class CameraFocusAction extends Camera2Action {

    private final static CameraLogger LOGGER = CameraLogger.create(CameraFocusAction.class.getSimpleName());

    public CameraFocusAction() {
        super(true);
    }

    @Override
    protected void applyFocusRegion(@NonNull ActionContext context,
                                    @Nullable MeteringRectangle region) {
        // Maximum number of AF regions the device reports, read with 0 as the default argument.
        Integer maxAFRegions = readCharacteristic(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0
        );
        boolean shouldTriggerAF = false;
        // The region is written only when a region was given and the device allows at least one AF
        // region; with a maximum of 0 the region is ignored.
        if (region != null && maxAFRegions > 0) {
            shouldTriggerAF = true;
            CaptureRequest.Builder builder = context.getBuilder(this);
            builder.set(CaptureRequest.CONTROL_AF_REGIONS,
                    new MeteringRectangle[]{region});
        }

        // If the last result still carries a started autofocus trigger, cancel it.
        CaptureResult lastResult = context.getLastResult(this);
        // With no previous result there is no trigger to inspect, so only the region branch can
        // request an apply.
        Integer lastFocusTrigger = lastResult == null ? null :
                lastResult.get(CaptureResult.CONTROL_AF_TRIGGER);
        LOGGER.w("onStarted:", "last focus trigger is", lastFocusTrigger);
        if (lastFocusTrigger != null && lastFocusTrigger
                == CaptureRequest.CONTROL_AF_TRIGGER_START) {
            shouldTriggerAF = true;
            CaptureRequest.Builder builder = context.getBuilder(this);
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        }

        // One applyBuilder call covers both edits, so a region change and a trigger cancel go out
        // in the same request.
        if (shouldTriggerAF) {
            context.applyBuilder(this);
        }

        // Reached on every path, including when the builder was left untouched.
        setState(Integer.MAX_VALUE);
    }
}
