package unnamed;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.engine.offset.Reference;
import com.otaliastudios.cameraview.internal.o00oo00O;
import com.otaliastudios.cameraview.internal.oO00oO00;
import com.otaliastudios.cameraview.internal.oOoo0;

import java.io.ByteArrayOutputStream;

/**
 * Captures a picture by compressing a single preview frame to JPEG.
 */

public class JpegPreviewCapture extends PictureCapture {

    private com.otaliastudios.cameraview.engine.OooOOoo engine;
    private Camera camera;
    private CropRatio cropHelper;
    private int previewFormat;

    public JpegPreviewCapture(@NonNull com.otaliastudios.cameraview.oO00000.OooOOoo state,
                              @NonNull com.otaliastudios.cameraview.engine.OooOOoo engine,
                              @NonNull Camera camera,
                              @NonNull CropRatio cropHelper) {
        super(state, engine);
        this.engine = engine;
        this.camera = camera;
        this.cropHelper = cropHelper;
        this.previewFormat = camera.getParameters().getPreviewFormat();
    }

    @Override
    public void startCapture() {
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(@NonNull final byte[] data, Camera camera) {
                dispatchShutter(false);

                final int orientation = result.o000oo0;
                final Size2 pictureSize = result.oOOOo00O;
                final Size2 previewSize = engine.ooOoOOo0(Reference.SENSOR);
                if (previewSize == null) {
                    throw new IllegalStateException("Preview stream size should never be null here.");
                }

                o00oo00O.oO00oO00(new Runnable() {
                    @Override
                    public void run() {

                        byte[] rotatedPreview = oOoo0.OooOOoo(data, previewSize, orientation);
                        YuvImage yuvImage = new YuvImage(rotatedPreview, previewFormat,
                                pictureSize.getWidth(),
                                pictureSize.getHeight(), null);

                        ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                        Rect cropRect = oO00oO00.OooOOoo(pictureSize, cropHelper);
                        yuvImage.compressToJpeg(cropRect, 90, jpegStream);
                        byte[] jpeg = jpegStream.toByteArray();

                        result.oooOoooO = jpeg;
                        result.oOOOo00O = new Size2(cropRect.width(), cropRect.height());
                        result.o000oo0 = 0;
                        release();
                    }
                });
                camera.setPreviewCallbackWithBuffer(null);
                camera.setPreviewCallbackWithBuffer(engine);
                engine.oo0Oo0O0().oooooooo(previewFormat, previewSize, engine.oOoOOoo());
            }
        });
    }

    @Override
    protected void release() {
        engine = null;
        camera = null;
        cropHelper = null;
        previewFormat = 0;
        super.release();
    }
}
