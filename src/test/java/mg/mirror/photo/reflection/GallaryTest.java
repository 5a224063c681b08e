/*
 * Tests the Gallary screen's pick, its copy of the picked image into TempImages under external
 * storage, and the hand-off of that copy to Neweffect. The Gallery provider is registered under
 * the "media" authority, the same one the result uris use. It answers every query with one row
 * holding the static picked path, and the test sets picked before each result. Picked set to null
 * serves a row with no file-path column, to check that such an image is skipped.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery copy and the effect screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallaryTest {

	/**
	 * Shared between the test and the provider, and read on each query.
	 */
	static String picked;

	/** Plays the gallery: every image it names is the file at picked, or has no file path when picked is null. */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// With picked set, the row reuses the caller's projection with picked as its one
			// value. With picked null, the only column is DISPLAY_NAME, so a lookup of any other
			// column finds none.
			MatrixCursor cursor = new MatrixCursor(picked != null ? projection : new String[] { MediaStore.Images.Media.DISPLAY_NAME });
			cursor.addRow(new Object[] { picked });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Matches the PNG that pick writes.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Picks a 6 x 4 image on the gallery screen and returns the copy that the screen saved. */
	private static File pick(Gallary gallary) throws Exception {
		File image = File.createTempFile("picked", ".png");
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		picked = image.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");

		ShadowActivity shadow = shadowOf(gallary);
		File copies = new File(Environment.getExternalStorageDirectory(), "TempImages");
		gallary.findViewById(R.id.button1).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled pick must copy nothing; the list then has length 0.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(0, copies.list().length);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The cancel left no copy, so the first file listed is the copy made from uri 7.
		return copies.listFiles()[0];
	}

	@Test
	public void pickedImageIsCopiedAndShown() throws Exception {
		Gallary gallary = Robolectric.buildActivity(Gallary.class).setup().get();
		File copy = pick(gallary);
		// The copy gets a six-character uppercase-or-digit name with .jpg, and still decodes 6
		// pixels wide.
		assertTrue(copy.getName().matches("[0-9A-Z]{6}\\.jpg"));
		assertEquals(6, BitmapFactory.decodeFile(copy.getPath()).getWidth());
		Drawable shown = ((ImageView) gallary.findViewById(R.id.imageView1)).getDrawable();
		assertNotNull(shown);

		// An image with no file path is not copied, and the screen goes on.
		picked = null;
		gallary.findViewById(R.id.button1).performClick();
		shadowOf(gallary).receiveResult(shadowOf(gallary).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		// The same drawable object shows the image view was not replaced.
		assertSame(shown, ((ImageView) gallary.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void changeEffectOpensTheEffectScreenWithTheCopy() throws Exception {
		Gallary gallary = Robolectric.buildActivity(Gallary.class).setup().get();
		File copy = pick(gallary);
		gallary.findViewById(R.id.changeeffect).performClick();
		Intent effect = shadowOf(gallary).getNextStartedActivity();
		assertEquals(Neweffect.class.getName(), effect.getComponent().getClassName());
		// The "storepath" extra carries the copy's path to the effect screen.
		assertEquals(copy.getPath(), effect.getStringExtra("storepath"));
		// Building Neweffect from that exact intent checks it starts with the passed path and lays
		// out its effect views.
		Activity neweffect = Robolectric.buildActivity(Neweffect.class, effect).setup().get();
		assertNotNull(neweffect.findViewById(R.id.eighteffect));
	}
}
