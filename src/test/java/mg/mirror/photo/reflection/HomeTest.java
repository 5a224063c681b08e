/*
 * Tests the splash and the home screen. The splash shows the app name, then starts First after a
 * real-time wait and finishes. First's camera button clears the stack to the camera screen, and
 * its rate button opens the app's store page. Its gallery button asks a picker for a cropped image
 * written to a file in .Image, then opens Mirror with the result in First.storepath. The back key
 * opens the exit screen.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void splashOpensFirstAfterItsWait() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The app name is the content view's first child.
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
		// Nothing starts yet.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The splash's wait must end within 3.5 seconds of real time for First to be started here.
		Thread.sleep(3500);
		assertEquals(First.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void cameraButtonFinishesFirstAndOpensCameraScreen() {
		First first = Robolectric.buildActivity(First.class).setup().get();
		first.findViewById(R.id.btncam).performClick();

		Intent started = shadowOf(first).getNextStartedActivity();
		assertEquals(CameraPreviewActivity.class.getName(), started.getComponent().getClassName());
		// CLEAR_TOP together with finishing First leaves the camera screen as the only home-side
		// screen.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(first.isFinishing());
	}

	@Test
	public void galleryPickOpensMirrorWithThePickedImage() throws Exception {
		ActivityController<First> controller = Robolectric.buildActivity(First.class).setup();
		First first = controller.get();
		ShadowActivity shadow = shadowOf(first);

		first.findViewById(R.id.btngal).performClick();
		Intent cancelled = shadow.getNextStartedActivity();
		shadow.receiveResult(cancelled, Activity.RESULT_CANCELED, null);
		// A cancelled pick starts nothing.
		assertNull(shadow.getNextStartedActivity());

		first.findViewById(R.id.btngal).performClick();
		Intent picker = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("image/*", picker.getType());
		// The crop extra is the string "true".
		assertEquals("true", picker.getStringExtra("crop"));
		// EXTRA_OUTPUT names the file the picker is to write into, inside .Image under external
		// storage.
		File output = new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), ".Image"), output.getParentFile());

		// Recreated while the picker is open, the screen still knows the file that it asked for.
		first = controller.recreate().get();
		// The result goes to the new instance with the intent made by the old one.
		shadow = shadowOf(first);
		// With null result data, First uses the file it asked for, so that file must exist.
		assertTrue(output.createNewFile());
		shadow.receiveResult(picker, Activity.RESULT_OK, null);
		assertEquals(output.getAbsolutePath(), First.storepath);
		assertEquals(Mirror.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// A picker that ignores EXTRA_OUTPUT hands the image back in the result's data.
		assertTrue(output.delete());
		first.findViewById(R.id.btngal).performClick();
		picker = shadow.getNextStartedActivity();
		Uri image = Uri.parse("content://media/external/images/media/7");
		shadowOf(first.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[3]));
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(Mirror.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// A 3-byte storepath file shows the three bytes of the uri's stream were copied into it.
		assertEquals(3, new File(First.storepath).length());
	}

	@Test
	public void rateUsOpensTheStorePage() {
		First first = Robolectric.buildActivity(First.class).setup().get();
		first.findViewById(R.id.btnrate).performClick();

		Intent started = shadowOf(first).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=mg.mirror.photo.reflection", started.getDataString());
	}

	@Test
	public void backOpensTheExitScreen() {
		First first = Robolectric.buildActivity(First.class).setup().get();
		// The back key is sent through dispatchKeyEvent, so the screen's own key handling decides
		// what starts.
		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals(ExitActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}
}
