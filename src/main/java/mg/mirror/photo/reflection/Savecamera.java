/*
 * Shows the captured photo without a title bar, taking the image from the static bmp11 field of
 * CameraPreviewActivity, which must be set before this screen starts. save opens Mirror, cancle
 * returns to CameraPreviewActivity, and Back opens First, each after finishing this activity.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Savecamera extends Activity {
	
	ImageView cameraimg;
	static Bitmap bmp11;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the window rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_savecamera);
		
		cameraimg=(ImageView) findViewById(R.id.imageView1);
	
		cameraimg.setImageBitmap(CameraPreviewActivity.bmp11);
	}
	
	public void save(View view)
	{
		Savecamera.this.finish();
		Intent intent=new Intent(getApplicationContext(),Mirror.class);
        startActivity(intent);
	}
	public void cancle(View view)
	{
		Savecamera.this.finish();
		Intent ic=new Intent(getApplicationContext(),CameraPreviewActivity.class);
		startActivity(ic);
	}
	
	public void onBackPressed()
	{
		Savecamera.this.finish();
              Intent in=new Intent(this,First.class);
              startActivity(in);
              Savecamera.this.finish();
	         super.onBackPressed();
	}
}
