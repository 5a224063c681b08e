/*
 * Robolectric tests for the mirror menu and its six screen activities. The first test clicks each
 * menu button and reads the intent the shadow recorded, then presses back. The other tests write a
 * small PNG with picture(), set the static storepath fields on First and CameraPreviewActivity,
 * and then build a screen with shown(), so those fields must be set before each build. shown()
 * reads the bitmap back from imageView1.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mirror menu and its six screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {

	@Test
	public void menuOpensTheSixScreensAndBackOpensFirst() {
		Mirror mirror = Robolectric.buildActivity(Mirror.class).setup().get();
		int[] buttons = { R.id.left, R.id.right, R.id.top, R.id.buttom, R.id.Hleft, R.id.Hright };
		Class<?>[] screens = { Left.class, Right.class, Top.class, Bottom.class, Hleft.class, Hright.class };
		for (int i = 0; i < buttons.length; i++) {
			mirror.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each check sees only the
			// screen its own click started.
			assertEquals(screens[i].getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
		}
		mirror.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(First.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
	}

	/** A PNG of w x h whose every pixel has its own colour. */
	private static String picture(int w, int h) throws Exception {
		Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				picture.setPixel(x, y, Color.rgb(x * 30, y * 30, 90));
		File file = File.createTempFile("picture", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so every exact pixel colour survives the round trip that the corner
		// checks rely on.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	private static Bitmap shown(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
	}

	@Test
	public void eachScreenMirrorsItsKeptPart() throws Exception {
		// Static fields outlive a test, so this clears any camera path left by another test that
		// would otherwise be shown instead.
		CameraPreviewActivity.storepath = null;
		First.storepath = picture(8, 6);
		// Which corner of the picture each corner of the shown bitmap comes from, in the order
		// top-left, top-right, bottom-left, bottom-right.
		int[][] corners = { { 0, 0, 2, 2 }, { 1, 1, 3, 3 }, { 0, 1, 0, 1 }, { 2, 3, 2, 3 }, { 0, 0, 0, 0 }, { 1, 1, 1, 1 } };
		Class<?>[] screens = { Left.class, Right.class, Top.class, Bottom.class, Hleft.class, Hright.class };
		// For the 8 x 6 picture, the corners (0,0), (7,0), (0,5) and (7,5) give x*30 as 0 or 210
		// and y*30 as 0 or 150, which makes these four colours in that order.
		int[] colours = { Color.rgb(0, 0, 90), Color.rgb(210, 0, 90), Color.rgb(0, 150, 90), Color.rgb(210, 150, 90) };
		for (int i = 0; i < screens.length; i++) {
			Bitmap shown = shown(screens[i].asSubclass(Activity.class));
			assertEquals(8, shown.getWidth());
			assertEquals(6, shown.getHeight());
			int[] actual = { shown.getPixel(0, 0), shown.getPixel(7, 0), shown.getPixel(0, 5), shown.getPixel(7, 5) };
			for (int c = 0; c < 4; c++)
				assertEquals(screens[i].getSimpleName() + " corner " + c, colours[corners[i][c]], actual[c]);
		}
	}

	@Test
	public void cameraPictureWinsOverGalleryPick() throws Exception {
		First.storepath = picture(8, 6);
		CameraPreviewActivity.storepath = picture(4, 2);
		// The two pictures differ in width, so the width alone shows which path the screen loaded.
		assertEquals(4, shown(Left.class).getWidth());
		CameraPreviewActivity.storepath = null;
		assertEquals(8, shown(Left.class).getWidth());
	}
}
