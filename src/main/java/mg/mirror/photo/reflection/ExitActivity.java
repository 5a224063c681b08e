/*
 * Shows an exit screen with ads, two pulsing tiles and Yes/No buttons. On create it clears the
 * image loader's memory cache and, if a network is up, starts an HttpHelper request with code
 * Constant.CODE_WP1. setBackApiResponse stores the list it is given in the static wp and fills the
 * first two entries into the tiles. A tile click opens that entry's applink. Yes ends the app's
 * process, while No and Back go to First.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import mg.mirror.photo.reflection.httphelper.HttpHelper;
import mg.mirror.photo.reflection.imageloader.FileCache;
import mg.mirror.photo.reflection.imageloader.ImageLoader;
import mg.mirror.photo.reflection.utils.Constant;
import mg.mirror.photo.reflection.utils.wallpaper;

public class ExitActivity extends Activity
{
	ImageLoader imLoader;
	String url;
	FileCache filecache;
	ImageView img1, img2;
	TextView txt1,txt2;
	/**
	 * Static, so it is shared by every instance and outlives this screen. setBackApiResponse
	 * replaces it whole, and the tile handlers read it at click time, so a later response changes
	 * which link a tile opens.
	 */
	public static ArrayList<wallpaper> wp = new ArrayList<wallpaper>();
	Button slider, home;
	RelativeLayout appimage,appimage1;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit);
		appimage = (RelativeLayout) findViewById(R.id.secondlayout);
		appimage1 = (RelativeLayout) findViewById(R.id.thirdlayout);
		StartAppAd.init(ExitActivity.this,getResources().getString(R.string.Strtapp_dev),getResources().getString(R.string.Strtapp_app));
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd();

		// Scales between 100% and 90% about the tile's center. Both tiles share this one object,
		// so they pulse together with a 600 ms linear step that reverses forever. The second block
		// of setters repeats the first.
		Animation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		appimage.startAnimation(anim);
		anim.setDuration(600);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		
		appimage1.startAnimation(anim);
		anim.setDuration(600);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);

		img1 = (ImageView) findViewById(R.id.img1);
		txt1 = (TextView) findViewById(R.id.txt1);
		img2 = (ImageView) findViewById(R.id.img2);
		txt2 = (TextView) findViewById(R.id.txt2);

		imLoader = new ImageLoader(ExitActivity.this);
		filecache = new FileCache(ExitActivity.this);
		imLoader.memoryCacheclear();
		Get_Wallpaper();

		final Button exit = (Button) findViewById(R.id.yes);
		final Button cancel = (Button) findViewById(R.id.no);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends the whole app process and not only this screen, so every other activity of
				// the app goes with it.
				moveTaskToBack(true);
				finish();
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
				System.exit(0);
			}
		});
		// CLEAR_TOP removes every activity above an existing First in the task, this one included.
		// With no First in the task, a new one starts.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent ii = new Intent(getApplicationContext(), First.class);
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
			}
		});

	}



	/**
	 * The ad library sees the press first, then super finishes this screen, then First comes up as
	 * it does for No.
	 */
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
		Intent ii = new Intent(getApplicationContext(), First.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ii);


	}



	/**
	 * Returns true only when an active network exists and is connected or connecting, available
	 * and connected. With no active network, for instance in airplane mode, the null check gives
	 * false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Offline, no request is made and only the dialog shows, so the tiles keep their layout
	 * content and get no click handlers.
	 */
	private void Get_Wallpaper() {
		if (isOnline()) {
			imLoader.memoryCacheclear();
			HttpHelper httpHelper = new HttpHelper(Constant.CODE_WP1, ExitActivity.this, "Please wait...");
			httpHelper.execute(Constant.WL_xml_req);
		} else {
			String mess = "Please Check Internet Connection!!!!";
			dialog_message(mess);
		}
	}

	// ***********************************
	// Alert dialog box
	// ***********************************

	public void dialog_message(String msg) {
		// Not cancelable, so only OK closes it.
		final AlertDialog alertDialog = new AlertDialog.Builder(
				ExitActivity.this).create();
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage(msg);
		alertDialog.setCancelable(false);

		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}



	/**
	 * Only indexes 0 and 1 do anything. Example: 5 entries fill the tiles from entries 0 and 1 and
	 * ignore the rest. 1 entry fills only the first tile, and an empty list changes neither.
	 */
	public void setBackApiResponse(int code, ArrayList<wallpaper> arr_wp) {
		wp = arr_wp;
		System.out.println("robin" + wp);
		for (int i = 0; i < wp.size(); i++) {

			if (i == 0) {

				imLoader.DisplayImage(wp.get(i).images, img1, true);
				txt1.setText(wp.get(i).name);
				txt1.setSelected(true);

				appimage.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The link goes into the shared Constant.Common_more_link before it opens.
						// If no app handles the URI, startActivity throws
						// ActivityNotFoundException.
						Constant.Common_more_link=wp.get(0).applink;
						Intent in = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Constant.Common_more_link));
						startActivity(in);
						imLoader.memoryCacheclear();
					}

				});
			}
			if (i == 1) {
				imLoader.DisplayImage(wp.get(i).images, img2, true);
				txt2.setText(wp.get(i).name);
				txt2.setSelected(true);
				appimage1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Constant.Common_more_link=wp.get(1).applink;
						Intent in = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Constant.Common_more_link));
						startActivity(in);
						imLoader.memoryCacheclear();
					}

				});


			}
		}
	}
}
