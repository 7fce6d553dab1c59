/*
 * Takes a picture from a single Camera1 preview frame. A one-shot preview callback fires the
 * shutter and passes the frame to a worker thread. That thread rotates it, wraps it as a YuvImage
 * at the picture size, crops it to the crop ratio and compresses it to JPEG at quality 90. It
 * stores the bytes, the cropped size and a rotation of 0 in the result, then releases. On the
 * callback thread the engine is put back as the buffered preview callback and its frame manager is
 * set up again, because installing the one-shot callback displaces the regular frame stream.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.internal.CropHelper;
import com.otaliastudios.cameraview.internal.RotationHelper;
import com.otaliastudios.cameraview.internal.WorkerHandler;

import java.io.ByteArrayOutputStream;

/**
 * Captures a picture by compressing a single preview frame to JPEG.
 */

public class JpegPreviewCapture extends PictureCapture {

    private com.otaliastudios.cameraview.engine.Camera1Engine engine;
    private Camera camera;
    private CropRatio cropHelper;
    private int previewFormat;

    public JpegPreviewCapture(@NonNull com.otaliastudios.cameraview.PictureResult.Stub state,
                              @NonNull com.otaliastudios.cameraview.engine.Camera1Engine engine,
                              @NonNull Camera camera,
                              @NonNull CropRatio cropHelper) {
        super(state, engine);
        this.engine = engine;
        this.camera = camera;
        this.cropHelper = cropHelper;
        // Read once when the capture is built, then used both as the YuvImage format and when
        // setting the frame manager back up.
        this.previewFormat = camera.getParameters().getPreviewFormat();
    }

    @Override
    public void startCapture() {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(@NonNull final byte[] data, Camera camera) {
                dispatchShutter(false);

                // Rotation and target size are read on the callback thread before the worker runs,
                // and the worker then overwrites both in the result.
                final int orientation = result.rotation;
                final Size2 pictureSize = result.size;
                final Size2 previewSize = engine.getPreviewStreamSize(Reference.SENSOR);
                // Rotating the raw frame needs its sensor-oriented size, so capture can't continue
                // without it.
                if (previewSize == null) {
                    throw new IllegalStateException("Preview stream size should never be null here.");
                }

                WorkerHandler.execute(new Runnable() {
                    @Override
                    public void run() {

                        // The YuvImage is built with the picture dimensions, so the rotated buffer
                        // has to match pictureSize and not previewSize.
                        byte[] rotatedPreview = RotationHelper.rotate(data, previewSize, orientation);
                        YuvImage yuvImage = new YuvImage(rotatedPreview, previewFormat,
                                pictureSize.getWidth(),
                                pictureSize.getHeight(), null);

                        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                        // The crop rectangle comes from the picture size and crop ratio, and it
                        // also sets the size that is reported afterwards.
                        Rect cropRect = CropHelper.computeCrop(pictureSize, cropHelper);
                        yuvImage.compressToJpeg(cropRect, 90, jpegStream);
                        byte[] jpeg = jpegStream.toByteArray();

                        result.data = jpeg;
                        result.size = new Size2(cropRect.width(), cropRect.height());
                        // Rotation is already applied to the pixels, so the result reports 0 to
                        // stop consumers from rotating again.
                        result.rotation = 0;
                        // Called only after the result fields are filled, because release clears
                        // the engine and camera references.
                        release();
                    }
                });
                // Clearing and then setting the buffered callback puts the engine back as the
                // frame consumer. The frame manager is set up again with the saved format and the
                // preview size, while the worker may still be compressing.
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewCallbackWithBuffer(engine);
                engine.getFrameManager().setUp(previewFormat, previewSize, engine.getAngles());
            }
        });
    }

    @Override
    protected void release() {
        // Drops the engine, camera and crop helper references and zeroes the format before the
        // base release runs.
        engine = null;
        camera = null;
        cropHelper = null;
        previewFormat = 0;
        super.release();
    }
}
