/*
 * Shows the mirror menu screen without a title bar. onCreate starts the StartApp ads, loads a
 * banner into adView and loads an interstitial that shows itself as soon as it arrives. Six
 * handler methods each start one activity (Left, Right, Top, Bottom, Hleft, Hright), and onKeyDown
 * sends Back to First.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class Mirror extends Activity {
	
	Intent i;
	
	String path1;
	
	private InterstitialAd interstitialAd;
	/**
	 * Built with this during field initialization, before onCreate runs; onCreate then calls
	 * StartAppAd.init before showAd and loadAd use it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mirror);
		
		StartAppAd.init(this,getResources().getString(R.string.Strtapp_dev), getResources().getString(R.string.Strtapp_app));
		startAppAd.showAd();
		startAppAd.loadAd();
		StartAppAd.showSlider(this);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	    

		interstitialAd = new InterstitialAd(this);
		
	    interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
	    // The listener is attached before the load request below, so onAdLoaded shows the
	    // interstitial the moment it arrives; a failed load is ignored and nothing shows.
	    interstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdLoaded() {
	        interstitialAd.show();
	      }
	      

	 
	      @Override
	      public void onAdFailedToLoad(int errorCode) {
	      }
	    });
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest1);
		
		
	}

	/**
	 * Each of these handlers takes a View so it can serve as a layout onClick method; the View
	 * itself is never read.
	 */
	public void left(View v)
	{
		Intent i = new Intent(Mirror.this, Left.class);
		startActivity(i);
	}

	public void right(View v)
	{
		Intent i = new Intent(Mirror.this, Right.class);
		startActivity(i);
	}

	public void top(View v)
	{
		Intent i = new Intent(Mirror.this, Top.class);
		startActivity(i);
	}

	public void buttom(View v)
	{
		Intent i = new Intent(Mirror.this, Bottom.class);
		startActivity(i);
	}
	
	public void Hleft(View v)
	{
		Intent i = new Intent(Mirror.this, Hleft.class);
		startActivity(i);
	}

	public void Hright(View v)
	{
		Intent i = new Intent(Mirror.this, Hright.class);
		startActivity(i);
	}	
	
	 /**
	  * Back opens First. The key code is changed to KEYCODE_1 so the superclass does not handle
	  * the press as Back. Only Back is reported as consumed.
	  */
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 if(keyCode == KeyEvent.KEYCODE_BACK)
		 {
			 keyCode = KeyEvent.KEYCODE_1;
			 	startAppAd.onBackPressed();
             Intent in=new Intent(this,First.class);
             startActivity(in);
		 }
		// Only the local keyCode was changed, so event.getKeyCode still returns KEYCODE_BACK and
		// the expression is true for a Back press even though super.onKeyDown saw KEYCODE_1.
		return super.onKeyDown(keyCode, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}
}
