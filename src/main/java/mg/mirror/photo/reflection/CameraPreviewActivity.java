package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Full-screen camera screen. A capture is decoded, rotated or mirrored, saved as a JPEG under the
 * .Images folder, and then Savecamera is opened.
 */
public class CameraPreviewActivity extends Activity{

	private CameraPreview mPreview; 
	File file,filec;
	String sdcard;
	Bundle saveBundle;
	public float scaleHeight = 0;
	public float scaleWidth = 0;

	ImageView botonCapture,switch_cam,camerareturn,gallery,localImageView,camera,folder,galleryimage,more,rateus,suiteview ;
	private RelativeLayout mLayout;
	static Bitmap localBitmap;
	static Bitmap bmp11;
	/**
	 * Static so the last saved path outlives this activity. First clears it in onResume.
	 */
	static String storepath;
	/**
	 * Selects the mirrored transform in getResizedOriginalBitmap. switch_cam sets it, and
	 * camerareturn and onResume clear it.
	 */
	Boolean frontcamclick=false;
	private static Context context;
	int position,shareheight,sharewidth;
	static Boolean clickonsuiteview=false;
	Bitmap gallerybitmap;
	static Bitmap bmppp;
	static Bitmap map;
	static Bitmap correctBmp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveBundle=savedInstanceState;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main1);


		context = getApplicationContext();

		mLayout = (RelativeLayout)findViewById(R.id.rl_mlayout);

		botonCapture = (ImageView)findViewById(R.id.img_capture);
		switch_cam=(ImageView)findViewById(R.id.img_swich_camera);
				
		botonCapture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CameraPreview.mCamera is static, so this reaches whichever camera the current
				// preview opened. Only the JPEG callback does any work. The button stays disabled
				// until the capture is over, as the camera takes one picture at a time.
				v.setEnabled(false);
				CameraPreview.mCamera.takePicture(myShutterCallback,myPictureCallback_RAW, myPictureCallback_JPG);
			}
		});
		
		camerareturn = (ImageView) findViewById(R.id.img_camera_return);
		camerareturn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
					// Runs the pause and resume bodies to drop the current preview and add the one
					// onResume builds.
					onPause();
					onResume();
					switch_cam.setVisibility(View.VISIBLE);
					camerareturn.setVisibility(View.GONE);
                    frontcamclick=false;
					
			}
		});
		switch_cam.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				     frontcamclick=true;
					
					// The old preview leaves the layout before its replacement is added, so only
					// one preview view is present.
					mPreview.stop();
					mLayout.removeView(mPreview);
					mPreview = null;
		
					String jaydeep = "helloo";
					mPreview = new CameraPreview(CameraPreviewActivity.this,0,CameraPreview.LayoutMode.FitToParent,jaydeep);
					RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT);
					
					
					// Index 0 draws the preview first, which keeps the buttons above it.
					mLayout.addView(mPreview, 0, previewLayoutParams);
					switch_cam.setVisibility(View.GONE);
					camerareturn.setVisibility(View.VISIBLE);
				
			}
		});
		
		 sdcard = Environment.getExternalStorageDirectory() + "/.Images";
		 file = new File(sdcard);
			/* If directory not exists then, create it */
			if (!file.exists())
			{
				file.mkdir();
			}
		
	}


	/**
	 * Left empty but non-null, because the Camera API plays the shutter sound only when a shutter
	 * callback is given.
	 */
	Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback(){
		@Override
		public void onShutter() {}
	};


	Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback(){
		@Override
		public void onPictureTaken(byte[] data, Camera cam) {
		}
	};


	/**
	 * Fits the picture into a 500-pixel box. A ratio above 1 fixes the width at 500, otherwise the
	 * height. Example: 2000x1000 gives ratio 2, so the result is 500x250.
	 */
	public void getShareAspectRatio(int width, int height) {
		final float aspectRatio = ((float) width / height);
		final float xscale = 1.0f;
		final float scalingfactor = 500.0f;
		if (aspectRatio > xscale) {
			/* landscape mode */
			scaleWidth = scalingfactor;
			// logic for height
			scaleHeight = scaleWidth / aspectRatio;
		} else {
			/* portrait or square mode */
			scaleHeight = scalingfactor;
			// logic for width
			scaleWidth = scaleHeight * aspectRatio;
		}
		sharewidth=(int) scaleWidth;
		shareheight=(int) scaleHeight;
	}



	Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback(){
		@Override
		public void onPictureTaken(byte[] data, Camera cam) {
			if (data != null) {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// Header-only pass that fills outWidth and outHeight without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(
						new ByteArrayInputStream(
								data), null,
								options);
				int localWidth = options.outWidth;
				int localHeight = options.outHeight;
				
				System.out.println("LocalOptions:" + localWidth);
				System.out.println("LocalOptions:" + localHeight);
				getShareAspectRatio(localWidth, localHeight);
				
				// Depends on sharewidth and shareheight set by the call above.
				localBitmap = getResizedOriginalBitmap(data, sharewidth, shareheight);
				
				bmp11 = Bitmap.createBitmap(localBitmap, 0, 0,
						localBitmap.getWidth(), localBitmap.getHeight());
				
				try {
					// Six symbols drawn from 36 allow 36^6 = 2,176,782,336 names. A repeated name
					// overwrites the earlier file.
					String randomLetters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
					Random rnd = new Random();
					StringBuilder sb = new StringBuilder(6);
					for (int i = 0; i < 6; i++) {
						char c = randomLetters.charAt(rnd
								.nextInt(randomLetters.length()));
						sb.append(c);
					}
					String imgpath1 = (file + "/" + sb + ".jpg");
					FileOutputStream out = new FileOutputStream(imgpath1);
					try {
						bmp11.compress(Bitmap.CompressFormat.JPEG, 80, out);
					} finally {
						out.close();
					}
					storepath=imgpath1;

					// finish() does not stop this method, so Savecamera still starts. The saved
					// path stays in the static storepath.
					finish();

					Intent ii = new Intent(getApplicationContext(), Savecamera.class);
					startActivity(ii);
				} catch (Exception e) {
					// A write or close failure shows a toast, and the screen stays open with its
					// preview started again for another capture.
					Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
					cam.startPreview();
					botonCapture.setEnabled(true);

				}
			}
		}
	};

	/**
	 * Decodes as ARGB_8888, sampled down to no less than the target size, so a 4000x3000 photo for
	 * a 500x375 target is decoded at 500x375. The image is rotated 90 degrees, or mirrored after a
	 * switch to the other camera.
	 */
	public Bitmap getResizedOriginalBitmap(
			byte[] media, int surfaceWidth, int surfaceHeight) {

		Bitmap bitmapPicture;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Get the dimensions of the original bitmap
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(
				new ByteArrayInputStream(media), null, options);

		int photoWidth = options.outWidth;
		int photoHeight = options.outHeight;
		int scaleFactor = 1;

		if (scaleFactor == 1) {
			Log.i("in if", "ajsdgasd");
			options.inJustDecodeBounds = false;
			options.inDither = false; // Disable Dithering mode
			options.inSampleSize = Math.max(scaleFactor, Math.min(photoWidth / surfaceWidth, photoHeight / surfaceHeight));
			// Keeps the decoded pixel size independent of screen density.
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			localBitmap = BitmapFactory.decodeStream(
					new ByteArrayInputStream(media), null,
					options);
			Matrix mat = new Matrix();
			if(frontcamclick)
			{
				// front camera: mirror horizontally, then rotate
				Log.i("inclick", "asdfa");
				mat.preRotate(90);
				mat = new Matrix();
				Matrix em = new Matrix();
				// Negates x only, which is a left-right flip.
				float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
				em.setValues(mirrorY);
				mat.postConcat(em);
				// The pre-rotation applies first: the picture is turned 270 degrees, then x is
				// negated by the flip.
				mat.preRotate(270);

			}
			else
			{
				Log.i("not click", "asdfa");
				mat.postRotate(90);
			}

			// With a matrix, createBitmap shifts the transformed bounds back to the origin. The
			// negative coordinates from the flip therefore land in place, and a 90 or 270 degree
			// turn swaps width and height.
			bitmapPicture = Bitmap.createBitmap(localBitmap, 0, 0,
					localBitmap.getWidth(), localBitmap.getHeight(),
					mat, true);
		} else {
			bitmapPicture = localBitmap;
		}
		return bitmapPicture;
	}

	/**
	 * Round-trips the bitmap through PNG, which is lossless, so the quality of 100 has no effect.
	 * It returns a fresh ARGB_8888 copy when half the width fits the target, and otherwise returns
	 * the input unchanged. Example: a width of 1000 is copied for a targetWidth of 500 but not for
	 * 499.
	 */
	public static Bitmap getResizedBitmap(Bitmap mediacon, int surfaceWidth,
			int surfaceHeight) {

		Bitmap bitmapPicture = mediacon;
		final int targetWidth = surfaceWidth;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		mediacon.compress(Bitmap.CompressFormat.PNG, 100, bos);
		byte[] media = bos.toByteArray();
		BitmapFactory.decodeStream(
				new ByteArrayInputStream(media), null, options);

		int photoWidth = mediacon.getWidth();
		int scaleFactor = 1;

		if (photoWidth / 2 <= targetWidth) {
			options.inJustDecodeBounds = false;
			options.inDither = false; // Disable Dithering mode
			options.inSampleSize = scaleFactor;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Log.e("PictureDemo", "*************");
			Bitmap myBitmap = BitmapFactory.decodeStream(
					new ByteArrayInputStream(media), null, options);
			bitmapPicture = Bitmap.createBitmap(myBitmap, 0, 0,
					myBitmap.getWidth(), myBitmap.getHeight());
		}
		return bitmapPicture;
	}

	@Override
	protected void onResume()
	{	
		super.onResume();

		// A new preview of the default camera is built on every resume and removed in onPause, so
		// mPreview is non-null only between the two. The flag and buttons go back to that camera.
		frontcamclick=false;
		switch_cam.setVisibility(View.VISIBLE);
		camerareturn.setVisibility(View.GONE);
		botonCapture.setEnabled(true);
		mPreview = new CameraPreview(CameraPreviewActivity.this,0,CameraPreview.LayoutMode.FitToParent);
		RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		mLayout.addView(mPreview, 0, previewLayoutParams);
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Expects the preview created in onResume.
		mPreview.stop();
		mLayout.removeView(mPreview); 
		mPreview = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Renamed so the super call below does not treat this as a back press. Back is
			// consumed, and other keys get the superclass's answer.
			keyCode = KeyEvent.KEYCODE_1;
			finish();
			Intent i = new Intent(getApplicationContext(), First.class);
			startActivity(i);

		}

		return super.onKeyDown(keyCode, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}
	@Override
	public void onBackPressed() {
		finish();
		
		Intent in = new Intent(this, First.class);
		startActivity(in);
		finish();
		
		super.onBackPressed();
	}

}
