package mg.mirror.photo.reflection.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mg.mirror.photo.reflection.utils.Constant;

/**
 * Downloads images off the main thread, scaled down to about Constant.REQUIRED_IMG_SIZE, keeps them
 * in memory and sets them on their views on the main thread.
 */
public class ImageLoader {

	/**
	 * Synchronized because the executor threads write it while the caller's thread reads it.
	 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private FileCache fileCache;
	/**
	 * At most two downloads run at once, and the rest wait in the queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Posts results to the main thread, the only thread that may touch views.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	/**
	 * With keepInFileCache the download stays in the FileCache folder and later calls read it
	 * from there; without it the file is downloaded again each time and deleted once decoded.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final boolean keepInFileCache) {
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Two calls for the same url made before either finishes will both download it.
		executor.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url, keepInFileCache);
				// Failures are not cached, so a later call tries again.
				if (bitmap == null)
					return;
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url, boolean keepInFileCache) {
		File f = fileCache.getFile(url);
		try {
			// Without keepInFileCache, an existing file is downloaded again and overwritten.
			if (!keepInFileCache || !f.exists()) {
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(f);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				out.close();
				in.close();
			}
			return decodeFile(f);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs after decoding and after a failure alike.
			if (!keepInFileCache)
				f.delete();
		}
	}

	/**
	 * Halves the size while both sides stay at least Constant.REQUIRED_IMG_SIZE.
	 */
	private Bitmap decodeFile(File f) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getPath(), options);
		int scale = 1;
		// For example, with a required size of 100, a 1000 x 700 image gives scale 4 (250 x 175),
		// because halving again would drop the height to 87. An unreadable file leaves the bounds
		// at -1, so the scale stays 1.
		while (options.outWidth / (scale * 2) >= Constant.REQUIRED_IMG_SIZE
				&& options.outHeight / (scale * 2) >= Constant.REQUIRED_IMG_SIZE)
			scale *= 2;
		BitmapFactory.Options scaled = new BitmapFactory.Options();
		// BitmapFactory samples by powers of two, which is why scale only doubles.
		scaled.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getPath(), scaled);
	}

	public void memoryCacheclear() {
		memoryCache.clear();
	}
}
