package mg.mirror.photo.reflection.imageloader;

import android.content.Context;

import java.io.File;

/**
 * The folder that keeps downloaded images, one file per url.
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		// Lives under the app's cache directory, which the system may clear.
		cacheDir = new File(context.getCacheDir(), "images");
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * The file that holds the image of this url, named by the url's hash code.
	 */
	public File getFile(String url) {
		// Urls with equal hash codes map to the same file.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}
}
