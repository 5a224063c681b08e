package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Lets the user pick a gallery image, saves a JPEG copy of it in TempImages under a random name,
 * and shows that copy.
 */
public class Gallary extends Activity implements View.OnClickListener {
	ImageView iv;
	Button btn, btnchange;
	int result = 1;
	String storepath;
	File file;
	Bitmap bit;
	String sdcard;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary);
		btn = (Button) findViewById(R.id.button1);

		iv = (ImageView) findViewById(R.id.imageView1);

		btn.setOnClickListener(this);
		// mkdir creates only the last directory level, so the external storage root must already
		// exist.
		sdcard = Environment.getExternalStorageDirectory()+"/TempImages";
		file=new File(sdcard);
		if(!file.exists())
			file.mkdir();
	}

	@Override
	public void onClick(View v) 
	{
		// Let the user pick an image from the gallery.
		Intent i = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// result (1) is the request code, and onActivityResult only handles replies that carry it.
		startActivityForResult(i, result);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick returns RESULT_CANCELED, so it is ignored here.
		if (requestCode == result && resultCode == RESULT_OK && null != data) 
		{

			Uri img = data.getData();
			String[] column = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(img, column, null, null,
					null);
			// With no cursor, row or path column, imgpath stays null, so no bitmap is decoded and
			// the save below fails with a toast.
			String imgpath = null;
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(column[0]);
				if (cursor.moveToFirst() && columnIndex != -1)
					imgpath = cursor.getString(columnIndex);
				cursor.close();
			}
			try 
			{
				bit= BitmapFactory.decodeFile(imgpath);
			} catch(Exception e)
			{
				e.toString();
			}


			try 
			{
				String randomLetters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

				Random r = new Random();

				StringBuilder sb = new StringBuilder();

				// Six symbols from a 36-symbol set give 36^6 = 2,176,782,336 names. A clash
				// overwrites the existing file.
				for(int i=0; i<6; i++){
					char letter = randomLetters.charAt(r.nextInt(randomLetters.length()));
					sb.append(letter);
				}

				imgpath=file+"/"+sb+".jpg";

				FileOutputStream out=new FileOutputStream(imgpath);
				try {
					// JPEG quality is 80 on a 0 to 100 scale.
					bit.compress(Bitmap.CompressFormat.JPEG, 80, out);
				} finally {
					out.close();
				}

				// storepath is set after the write, so changeeffect passes on only a saved copy.
				storepath=imgpath;
				Uri uri=Uri.parse(storepath);   
			
			iv.setImageURI(uri);
			
			}catch(Exception e)
			{
				Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
			}
		} 
		
	}
	
	/**
	 * Starts Neweffect with the last stored path under the "storepath" extra. The extra is null if no
	 * pick has been saved.
	 */
	public void changeeffect(View view)
	{
		Intent effectIntent = new Intent(Gallary.this, Neweffect.class);
		effectIntent.putExtra("storepath", storepath);
		startActivity(effectIntent);
	}
}
