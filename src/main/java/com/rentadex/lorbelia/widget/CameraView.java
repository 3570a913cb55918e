/*
 * Hosts one SurfaceView child and shows the preview of a supplied android.hardware.Camera on it.
 * setCamera stores the camera and its supported preview sizes, onMeasure picks the best size for
 * the measured view, and onLayout gives the child that size. The SurfaceHolder callbacks attach
 * the surface, apply size and orientation, start the preview and stop it again. previewSize is
 * shared by measure, layout and surfaceChanged, and it is set only after a non-null camera has
 * been given and a measure pass has run.
 */
package com.rentadex.lorbelia.widget;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

public class CameraView extends ViewGroup implements SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    protected Camera camera;
    protected Camera.Size previewSize;
    /**
     * Filled by setCamera from the camera's supported list; while it is null, onMeasure skips size
     * selection.
     */
    protected List<Camera.Size> previewSizes;
    SurfaceHolder surfaceHolder;

    public CameraView(Context context) {
        super(context);
        initSurfaceView(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurfaceView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSurfaceView(context);
    }

    private void initSurfaceView(Context context) {
        surfaceView = new SurfaceView(context);
        // onLayout places the child itself, so these params
        // only take effect if that logic changes.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addView(surfaceView, params);
        surfaceHolder = surfaceView.getHolder();
        // Registering this view as the callback lets the surface's lifecycle start and stop the
        // camera preview.
        surfaceHolder.addCallback(this);
        // Early Android versions required push buffers for camera preview surfaces; later versions
        // ignore this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Passing null only clears the field; previewSizes and previewSize keep their earlier
        // values.
        if (this.camera != null) {
            this.previewSizes = this.camera.getParameters().getSupportedPreviewSizes();
            this.requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the spec size for EXACTLY, the smaller of the spec size and the
        // suggested minimum for AT_MOST, and the minimum for UNSPECIFIED.
        int width = resolveSize(this.getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        if (this.previewSizes != null) {
            this.previewSize = this.getOptimalPreviewSize(this.previewSizes, width, height);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed && this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            int width = r - l;
            int height = b - t;
            int previewWidth = width;
            int previewHeight = height;
            if (this.previewSize != null) {
                previewWidth = this.previewSize.width;
                previewHeight = this.previewSize.height;
            }
            // The scaled sizes are computed but not used; the child is laid out at the preview size.
            if (width * previewHeight <= height * previewWidth) {
                int scaledChildWidth = previewWidth * height / previewHeight;
            } else {
                int scaledChildHeight = previewHeight * width / previewWidth;
            }
            child.layout(0, 0, previewWidth, previewHeight);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(holder);
            }
        } catch (IOException exception) {
            // The failure is logged and swallowed, so no exception reaches the caller.
            Log.e("CameraView", "IOException caused by setPreviewDisplay()", exception);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera != null) {
            // The camera is only stopped here, not released.
            this.camera.stopPreview();
        }

    }

    /**
     * Runs two passes. The first looks only at sizes whose width/height ratio is within 0.1 of w/h
     * and takes the one whose height is nearest h. If none qualifies, the second takes the nearest
     * height among all sizes. The comparison is strict, so on a tie the earlier size wins.
     * Example: w=1080, h=1920 gives a ratio of 0.5625; sizes 1920x1080 and 1280x720 both have a
     * ratio of about 1.78, so the fallback picks 1920x1080 (height gap 840 against 1200).
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        double ASPECT_TOLERANCE = 0.1D;
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        } else {
            Camera.Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;
            int targetHeight = h;

            // Prefer sizes matching the view's aspect ratio, closest in height
            for (Camera.Size size : sizes) {
                double ratio = (double) size.width / (double) size.height;
                if (!(Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)) {
                    if ((double) Math.abs(size.height - targetHeight) < minDiff) {
                        optimalSize = size;
                        minDiff = (double) Math.abs(size.height - targetHeight);
                    }
                }
            }

            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;

                for (Camera.Size size : sizes) {
                    if ((double) Math.abs(size.height - targetHeight) < minDiff) {
                        optimalSize = size;
                        minDiff = (double) Math.abs(size.height - targetHeight);
                    }
                }
            }

            return optimalSize;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.camera != null) {
            // Changes to this Parameters object take effect only at setParameters below, so size
            // and orientation are applied together before the preview starts.
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
            this.requestLayout();
            // API levels above ECLAIR_MR1 rotate the preview with setDisplayOrientation; older
            // ones only get the orientation parameter string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                this.camera.setDisplayOrientation(90);
            } else {
                parameters.set("orientation", "portrait");
            }

            this.camera.setParameters(parameters);
            this.camera.startPreview();
        }

    }
}
