package mg.mirror.photo.reflection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the chosen picture at its own size with one part kept and mirrored over the rest. Each
 * mirror screen names the half it keeps on each axis.
 */
public abstract class ReflectionActivity extends Activity {

	/**
	 * The half kept on an axis: the left or top one, the right or bottom one, or the whole axis
	 * unmirrored.
	 */
	static final int FIRST = 1, SECOND = 2, WHOLE = 0;

	/**
	 * Each is FIRST, SECOND or WHOLE, and each subclass fixes both.
	 */
	private final int keepX, keepY;

	ReflectionActivity(int keepX, int keepY) {
		this.keepX = keepX;
		this.keepY = keepY;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reflection);

		// The camera's saved picture when there is one, else the gallery pick.
		String path = CameraPreviewActivity.storepath != null ? CameraPreviewActivity.storepath : First.storepath;
		Bitmap picture = BitmapFactory.decodeFile(path);
		int w = picture.getWidth(), h = picture.getHeight();
		int[] in = new int[w * h], out = new int[w * h];
		picture.getPixels(in, 0, w, 0, 0, w, h);
		// Reads only from in and writes only to out, so a mirrored pixel never copies one that was
		// already overwritten.
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				out[y * w + x] = in[source(y, h, keepY) * w + source(x, w, keepX)];
		((ImageView) findViewById(R.id.imageView1)).setImageBitmap(Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888));
	}

	/**
	 * Where position c on an axis of length n takes its pixel from: the kept half as it is, the
	 * other half from its mirror image.
	 */
	static int source(int c, int n, int keep) {
		// With n = 5 and FIRST, c = 3 and 4 take 1 and 0, and the middle c = 2 maps to itself.
		// With SECOND, c = 0 and 1 take 4 and 3. WHOLE never mirrors.
		boolean mirrored = keep == FIRST ? c >= n / 2 : keep == SECOND && c < n / 2;
		return mirrored ? n - 1 - c : c;
	}
}
