/*
 * Camera filter that turns each pixel into a weighted grey and blends it with a tint colour. The
 * shader's tint uniform location is looked up in onCreate and reset in onDestroy. The colour is
 * uploaded before every draw. getParameter1 and setParameter1 map the RGB tint to and from a
 * single float, so the tint can be driven as one parameter.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class TintFilter extends com.otaliastudios.cameraview.filter.BaseFilter implements com.otaliastudios.cameraview.filter.OneParameterFilter {
    /**
     * A value of -1 means no program is attached.
     */
    private int tintLocation = -1;
    @ColorInt private int color = Color.RED;

    @Override
    public float getParameter1() {
        int c = getTintColor();
        // Alpha is dropped so the result stays within 0 to 1. For example, Color.RED gives
        // 0x00FF0000 = 16711680, and 16711680 / 16777215 ≈ 0.996.
        return Color.argb(0, Color.red(c), Color.green(c), Color.blue(c)) / (float) 0xFFFFFF;
    }

    @ColorInt
    public int getTintColor() {
        return color;
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        // Channels are scaled from 0–255 down to 0–1 to match the shader's colour range.
        float[] array = {
                Color.red(color) / 255f,
                Color.green(color) / 255f,
                Color.blue(color) / 255f
        };
        // The colour is uploaded on every draw, so a changed tint shows from the next frame on.
        GLES20.glUniform3fv(tintLocation, 1, array, 0);
        GlErrorUtil.checkGlError("glUniform3fv");
    }

    @Override
    public void setParameter1(float value) {
        // This is the inverse of getParameter1. The int cast truncates toward zero.
        setTintColor((int) (value * 0xFFFFFF));
    }

    public void setTintColor(@ColorInt int argb) {
        // Alpha is forced to 255, so only the RGB part of the argument is kept.
        this.color = Color.rgb(Color.red(argb), Color.green(argb), Color.blue(argb));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tintLocation = -1;
    }

    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        // The name must match the shader's "uniform vec3 tint".
        tintLocation = GLES20.glGetUniformLocation(programHandle, "tint");
        GlErrorUtil.checkLocation(tintLocation, "tint");
    }

    @NonNull
    @Override
    public String getFragmentShader() {
        // Luminance uses weights 0.21, 0.71 and 0.07, and the output is 0.8 × grey + 0.2 × tint,
        // clamped to 1 with the source alpha kept. For example, a white pixel (grey ≈ 0.99) with a
        // red tint gives about (0.99, 0.79, 0.79).
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform vec3 tint;\n" +
                "vec3 color_ratio;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  color_ratio[0] = 0.21;\n" +
                "  color_ratio[1] = 0.71;\n" +
                "  color_ratio[2] = 0.07;\n" +
                "  vec4 color = texture2D(sTexture, vTextureCoord);\n" +
                "  float avg_color = dot(color_ratio, color.rgb);\n" +
                "  vec3 new_color = min(0.8 * avg_color + 0.2 * tint, 1.0);\n" +
                "  gl_FragColor = vec4(new_color.rgb, color.a);\n" +
                "}\n";
    }

}
