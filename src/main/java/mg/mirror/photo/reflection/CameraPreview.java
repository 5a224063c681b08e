package mg.mirror.photo.reflection;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Live preview of a camera. The camera opens with the view, previews once the view's surface
 * exists, and is released by stop().
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * FitToParent keeps the camera's aspect ratio inside the parent.
	 */
	public enum LayoutMode { FitToParent }

	/**
	 * Static, so the capture button reaches whichever camera the latest preview opened.
	 */
	static Camera mCamera;
	private Camera.Size mPreviewSize;

	public CameraPreview(Activity activity, int cameraId, LayoutMode mode) {
		super(activity);
		// Each new preview overwrites the static mCamera, so the earlier camera has to be stopped
		// first or its handle is lost.
		mCamera = Camera.open(cameraId);
		getHolder().addCallback(this);
	}

	/**
	 * The switch button's form: opens the front-facing camera, or cameraId when there is none.
	 */
	public CameraPreview(Activity activity, int cameraId, LayoutMode mode, String front) {
		this(activity, frontCameraId(cameraId), mode);
	}

	/**
	 * Returns the first front-facing index, or cameraId when no camera faces front, including when
	 * there are no cameras at all.
	 */
	private static int frontCameraId(int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				return i;
		}
		return cameraId;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// A failure here is only logged, and surfaceChanged still starts the preview.
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Previews at the largest size the camera supports.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Camera.Parameters parameters = mCamera.getParameters();
		// mPreviewSize is never reset, so later calls only replace it with a larger size.
		for (Camera.Size size : parameters.getSupportedPreviewSizes())
			if (mPreviewSize == null || size.width * size.height > mPreviewSize.width * mPreviewSize.height)
				mPreviewSize = size;
		parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
		mCamera.setParameters(parameters);
		mCamera.startPreview();
		// Measures again now that mPreviewSize is known, so onMeasure can fit the aspect ratio.
		requestLayout();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (mPreviewSize != null) {
			// Cross-multiplying compares the ratios and shrinks the side that is too long. For
			// example, a 1080 x 1920 space with a 640 x 480 preview gives 1080*480 < 1920*640, so
			// height becomes 1080*480/640 = 810.
			if (width * mPreviewSize.height > height * mPreviewSize.width)
				width = height * mPreviewSize.width / mPreviewSize.height;
			else
				height = width * mPreviewSize.height / mPreviewSize.width;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * mCamera still points at the released camera afterwards, so it must not be used until a new
	 * preview opens one.
	 */
	public void stop() {
		mCamera.stopPreview();
		mCamera.release();
	}
}
