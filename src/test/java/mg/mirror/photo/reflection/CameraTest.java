/*
 * Runs the camera screen and the save screen under Robolectric with shadow cameras registered
 * before each test. The camera screen's static state carries results between steps:
 * CameraPreview.mCamera is whichever camera the latest preview opened,
 * CameraPreviewActivity.storepath is the file a capture wrote, and CameraPreviewActivity.bmp11 is
 * what the save screen shows. The tests therefore read these statics right after each click,
 * capture or lifecycle step. Each capture is checked for its folder, its file name, the turn or
 * mirror applied to its pixels and its size.
 */
package mg.mirror.photo.reflection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera preview, a capture and the save screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

	@Before
	public void cameras() {
		// Registers each camera under the id equal to its facing value, so the back camera is id 0
		// and the front camera is id 1; frontCameraId scans from 0 and returns 1.
		for (int facing : new int[] { Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT }) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
	}

	/** The preview at index 0 of the layout, after its surface came up. */
	private static CameraPreview preview(CameraPreviewActivity activity) {
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.rl_mlayout);
		CameraPreview preview = (CameraPreview) layout.getChildAt(0);
		// Robolectric fires no surface callbacks on its own, so the helper calls surfaceCreated on
		// each registered callback and then emits surfaceChanged. That is what picks the preview
		// size and starts the preview.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		// surfaceChanged ignores these 480 x 640 values and takes the largest supported preview
		// size, so any size would do here.
		holder.emitSurfaceChanged(0, 480, 640);
		assertTrue(shadowOf(CameraPreview.mCamera).isPreviewing());
		return preview;
	}

	@Test
	public void previewSwitchesCamerasAndIsReleasedOnPause() {
		ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
		CameraPreviewActivity activity = controller.get();
		View swich = activity.findViewById(R.id.img_swich_camera), back = activity.findViewById(R.id.img_camera_return);
		CameraPreview backPreview = preview(activity);
		// Kept before the switch, because mCamera is static and the next preview overwrites it.
		Camera backCamera = CameraPreview.mCamera;
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		swich.performClick();
		CameraPreview frontPreview = preview(activity);
		assertNotSame(backPreview, frontPreview);
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(backCamera).isReleased());
		// After the switch the layout still holds four children, which shows the new preview
		// replaced the old one rather than being added next to it.
		assertEquals(4, ((RelativeLayout) activity.findViewById(R.id.rl_mlayout)).getChildCount());
		assertEquals(View.GONE, swich.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		back.performClick();
		preview(activity);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(View.VISIBLE, swich.getVisibility());
		assertEquals(View.GONE, back.getVisibility());

		// Read before the pause, since the camera that the pause releases is only reachable
		// through the static field.
		Camera camera = CameraPreview.mCamera;
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(First.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** A JPEG, red in the top-left quarter, green top-right, blue bottom-left, yellow bottom-right. */
	private static byte[] jpeg(int width, int height) {
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW }, pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = colours[i / width * 2 / height * 2 + i % width * 2 / width];
		Bitmap picture = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG is lossy even at quality 100, which is why pixels are compared with near rather
		// than exact equality.
		picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	private static boolean near(int expected, int actual) {
		// Alpha is ignored, and each of red, green and blue may differ by up to 39.
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/** Hands the JPEG to the capture callback as the camera would, and returns the saved picture. */
	private static Bitmap capture(CameraPreviewActivity activity, byte[] jpeg) {
		// Calls the JPEG callback directly, so these tests need no real shutter or camera
		// hardware.
		activity.myPictureCallback_JPG.onPictureTaken(jpeg, CameraPreview.mCamera);
		File saved = new File(CameraPreviewActivity.storepath);
		assertEquals(new File(Environment.getExternalStorageDirectory(), ".Images"), saved.getParentFile());
		assertTrue(saved.getName().matches("[0-9A-Z]{6}\\.jpg"));
		assertTrue(activity.isFinishing());
		assertEquals(Savecamera.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		return BitmapFactory.decodeFile(saved.getPath());
	}

	@Test
	public void captureSavesTheTurnedPictureAndOpensSaveScreen() {
		Bitmap saved = capture(Robolectric.buildActivity(CameraPreviewActivity.class).setup().get(), jpeg(80, 40));
		// An 80 x 40 input saved as 40 x 80 shows the picture was turned a quarter.
		assertEquals(40, saved.getWidth());
		assertEquals(80, saved.getHeight());
		// Turned clockwise: the bottom-left quarter comes to the top-left.
		assertTrue(near(Color.BLUE, saved.getPixel(2, 2)));

		CameraPreviewActivity front = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
		front.findViewById(R.id.img_swich_camera).performClick();
		// Mirrored: the bottom-right quarter comes to the top-left instead.
		assertTrue(near(Color.YELLOW, capture(front, jpeg(80, 40)).getPixel(2, 2)));

		// A pause and resume bring the back camera again, and its picture is not mirrored.
		ActivityController<CameraPreviewActivity> resumed = Robolectric.buildActivity(CameraPreviewActivity.class).setup();
		resumed.get().findViewById(R.id.img_swich_camera).performClick();
		resumed.pause().resume();
		assertEquals(View.VISIBLE, resumed.get().findViewById(R.id.img_swich_camera).getVisibility());
		// Blue at the top-left shows the back camera's clockwise turn without the front camera's
		// mirror.
		assertTrue(near(Color.BLUE, capture(resumed.get(), jpeg(80, 40)).getPixel(2, 2)));

		// A large picture is decoded sampled down to its 500 x 250 share size.
		saved = capture(Robolectric.buildActivity(CameraPreviewActivity.class).setup().get(), jpeg(2000, 1000));
		assertEquals(250, saved.getWidth());
		// 2000 x 1000 sampled by 4 gives 500 x 250, and the turn makes that 250 wide and 500 high.
		assertEquals(500, saved.getHeight());
	}

	@Test
	public void saveScreenShowsTheCaptureAndMovesOn() {
		// The save screen shows bmp11, so it must be set before the activity is built.
		CameraPreviewActivity.bmp11 = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
		Savecamera save = Robolectric.buildActivity(Savecamera.class).setup().get();
		assertEquals(CameraPreviewActivity.bmp11, ((BitmapDrawable) ((ImageView) save.findViewById(R.id.imageView1)).getDrawable()).getBitmap());

		save.findViewById(R.id.save).performClick();
		assertEquals(Mirror.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
		// The same screen stays in use after the save click, so each getNextStartedActivity
		// returns only the start triggered by the click just before it.
		save.findViewById(R.id.cancle).performClick();
		assertEquals(CameraPreviewActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
		save.onBackPressed();
		assertEquals(First.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
	}
}
