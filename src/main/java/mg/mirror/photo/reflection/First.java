/*
 * Home screen that shows ads and starts either the camera screen or a gallery pick. gallary asks a
 * picker to crop the chosen image into a fresh file from getTempFile. onActivityResult copies
 * returned content into that file if the picker did not write it, puts its path in the static
 * storepath and opens Mirror. filec is saved in onSaveInstanceState and restored in onCreate, so a
 * screen recreated during the pick still knows its file. Back opens ExitActivity.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class First extends Activity {

	Button cam,gal;
	Intent i;
	/**
	 * Set only in onActivityResult, just before Mirror starts.
	 */
	static String storepath;
	Bitmap bitMap;
	/**
	 * Request codes for onActivityResult. Only getpic is sent here, and the takepic branch does
	 * nothing.
	 */
	int takepic = 1;
	int getpic = 2;
	String sdcard;
	File filec, file;
	private InterstitialAd interstitialAd;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		// A screen recreated while the picker is open gets back the file that it asked for.
		if (savedInstanceState != null)
			filec = (File) savedInstanceState.getSerializable("filec");

		StartAppAd.init(First.this,getResources().getString(R.string.Strtapp_dev),getResources().getString(R.string.Strtapp_app));

		startAppAd.showAd(); // show the ad
		startAppAd.loadAd();

		startAppAd.showSlider(this);


		// Admob Adview
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Admob interstitialAd
		interstitialAd = new InterstitialAd(First.this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		// The interstitial is shown as soon as it loads, and a load failure is ignored, so the
		// screen simply has no interstitial.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				interstitialAd.show();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {


			}
		});
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest2);

		cam = (Button)findViewById(R.id.btncam);
		gal = (Button)findViewById(R.id.btngal);
	}

	/**
	 * Finishes this screen first, and the camera screen's Back starts a new First.
	 */
	public void camera(View view)
	{
		finish();

		Intent i = new Intent(getApplicationContext(), CameraPreviewActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	public Uri getTempUri() {
		return Uri.fromFile(getTempFile());
	}
	/**
	 * Names the file from the clock, so millis 123 give Photo123.jpg under ".Image" in external
	 * storage, which is created with parents if needed. On an exception it shows a toast and
	 * returns the previous filec, which may be null.
	 */
	private File getTempFile() {

		try{

			String temp_FILE = "Photo" + String.valueOf(System.currentTimeMillis()) + ".jpg";
			String save_location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Image";
			File file = new File(save_location);
			if (!file.exists()) {
				file.mkdirs();
			}
			filec = new File(save_location, temp_FILE);

		}catch (Exception e) {
			Toast.makeText(First.this,"file not found",Toast.LENGTH_LONG).show();
		}

		return filec;
	}

	/**
	 * The extras ask the picker to crop to 480x600 and write a JPEG to the temp URI instead of
	 * returning the bitmap. Any exception, such as no app to handle the intent, is ignored and
	 * nothing happens.
	 */
	public void gallary(View view)
	{

		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 0);
			intent.putExtra("aspectY", 0);
			intent.putExtra("outputX", 480);
			intent.putExtra("outputY", 600);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
			intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection",false);
			startActivityForResult(intent,getpic);
		}
		catch (Exception e)
		{
		}


	}
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) 
	{
		if (requestCode == takepic) {
		} else if (requestCode == getpic) {

			// A cancelled pick writes no file and returns no image, so exists() is false and
			// nothing opens.
			File f = filec;

			// A picker that ignores the output extra returns the image in data, which is copied to f.
			if (!f.exists() && resultCode == RESULT_OK && data != null && data.getData() != null) {
				try {
					InputStream in = getContentResolver().openInputStream(data.getData());
					FileOutputStream out = new FileOutputStream(f);
					// Copies in 8 KB chunks. A failure deletes the partial file, so the exists()
					// check below is false and Mirror does not open.
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;)
						out.write(buffer, 0, n);
					out.close();
					in.close();
				} catch (Exception e) {
					f.delete();
				}
			}

			// Reached with the picker's own file or the copy, and skipped after a cancel or a
			// failed copy.
			if (f.exists()) {
				storepath = f.getAbsolutePath();

				Intent i = new Intent(getApplicationContext(), Mirror.class);
				startActivity(i);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending target file across recreation so onActivityResult still finds it.
		outState.putSerializable("filec", filec);
	}

	public void rateus(View view)
	{
		String pk = getApplicationContext().getPackageName();
		// Opens the store page for this app's own package. Without a handler for market URIs,
		// startActivity throws ActivityNotFoundException.
		Uri uri=Uri.parse("market://details?id="+pk);
		Intent i=new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same rename as on the camera screen: super never sees a back press, and only Back is
			// consumed.
			keyCode = KeyEvent.KEYCODE_1;
			// The ad library gets the back press, then ExitActivity opens with this screen left
			// beneath it.
			startAppAd.onBackPressed();
			Intent i = new Intent(First.this, ExitActivity.class);
			startActivity(i);

		}

		return super.onKeyDown(keyCode, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}
	@Override
	protected void onResume() {
		// Clears the camera screen's saved image path on every resume. The null check does not
		// change the result.
		if (CameraPreviewActivity.storepath != null) {
			CameraPreviewActivity.storepath = null;
		}
		super.onResume();
	}
}
