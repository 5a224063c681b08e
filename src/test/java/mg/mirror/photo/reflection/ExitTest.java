/*
 * Checks the exit screen by serving XML promo lists from a local HttpServer that ContentServer
 * starts. Before each screen is built, the lists are reached through the static
 * Constant.Common_more_link. The tests cover two entries, one entry and an error reply, which fill
 * two, one or no slots and wire the click on a filled slot. With no active network the screen
 * shows an alert instead. The no, back and yes buttons are also covered, and the test catches the
 * app's System.exit so the test JVM keeps running.
 */
package mg.mirror.photo.reflection;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import mg.mirror.photo.reflection.utils.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The exit screen's promos, offline and its answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest {

	/** Opens the exit screen against the content-server stand-in's list and waits for the reply, the first slot's image and awaitedImage (none if 0). */
	private static ExitActivity exitScreen(String list, int awaitedImage) throws Exception {
		// Stopped in finally, so a failed assertion still frees the server for the next call.
		HttpServer server = ContentServer.start();
		try {
			// Set before buildActivity, because the screen reads the link while it is being
			// created.
			Constant.Common_more_link = ContentServer.ADDRESS + list;
			ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
			ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertEquals("Please wait...", shadowOf(wait).getMessage());
			// Polls up to 500 times at 20 ms, about ten seconds. Each pass idles the main looper
			// so that posted UI updates, such as decoded images, get applied. With awaitedImage 0
			// only the dialog is awaited, and a timeout just returns, leaving the later assertions
			// to fail.
			for (int i = 0; i < 500 && (wait.isShowing() || awaitedImage != 0 && (exit.img1.getDrawable() == null
					|| ((ImageView) exit.findViewById(awaitedImage)).getDrawable() == null)); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return exit;
		} finally {
			server.stop(0);
		}
	}

	private static int colour(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Samples the centre pixel, so scaling the bitmap on decode does not change the colour
		// read.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void promosFillTheTwoSlots() throws Exception {
		ExitActivity exit = exitScreen("/mirrorreflection.xml", R.id.img2);
		assertEquals("Photo Frames", exit.txt1.getText().toString());
		assertEquals("Collage Maker", exit.txt2.getText().toString());
		assertEquals(0xFFFF9800, colour(exit.img1));
		assertEquals(0xFF009688, colour(exit.img2));

		// The thirdlayout click follows the second entry, whose store id matches txt2's app.
		exit.findViewById(R.id.thirdlayout).performClick();
		Intent store = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=example.collage.maker", store.getDataString());
	}

	@Test
	public void aReplyWithOneEntryFillsOneSlotAndOneWithNoListNone() throws Exception {
		ExitActivity exit = exitScreen("/oneentry.xml", R.id.img1);
		assertEquals("Photo Frames", exit.txt1.getText().toString());
		assertEquals("", exit.txt2.getText().toString());
		// With a single entry the second slot gets no click listener, so clicking it would start
		// nothing.
		assertFalse(exit.findViewById(R.id.thirdlayout).hasOnClickListeners());

		exit = exitScreen("/error.xml", 0);
		// The error reply still dismisses the wait dialog and leaves the first slot empty.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", exit.txt1.getText().toString());
	}

	private static ExitActivity offlineExitScreen() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the screen see itself as offline, and it must be set before
		// the activity is built.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		return Robolectric.buildActivity(ExitActivity.class).setup().get();
	}

	@Test
	public void offlineSaysSoAndLeavesTheSlotsEmpty() {
		ExitActivity exit = offlineExitScreen();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Alert !", shadowOf(alert).getTitle().toString());
		assertEquals("Please Check Internet Connection!!!!", shadowOf(alert).getMessage().toString());
		// Offline, secondlayout gets no click listener.
		assertFalse(exit.findViewById(R.id.secondlayout).hasOnClickListeners());
		assertEquals("", exit.txt1.getText().toString());
	}

	@Test
	public void noAndBackReturnHomeAndYesEndsTheApp() {
		ExitActivity exit = offlineExitScreen();

		exit.findViewById(R.id.no).performClick();
		Intent home = shadowOf(exit).getNextStartedActivity();
		assertEquals(First.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		exit.onBackPressed();
		assertEquals(First.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into a SecurityException so the test JVM survives. checkPermission
		// allows everything else, including restoring the old manager in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			exit.findViewById(R.id.yes).performClick();
			fail("System.exit was not called");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The exit threw, yet these effects were recorded, so moving the task back, finishing and
		// killing the process all happen before System.exit in the yes handler.
		assertTrue(shadowOf(exit).isTaskMovedToBack());
		assertTrue(exit.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
