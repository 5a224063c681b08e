/*
 * Shows a splash ad in the gloomy theme over the splash layout, then a background thread waits
 * about three seconds, opens First and finishes this activity.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.splash.SplashConfig;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		StartAppAd.showSplash(this, savedInstanceState,new SplashConfig().setTheme(SplashConfig.Theme.GLOOMY));
		
		setContentView(R.layout.activity_splash);
		
		Thread splash_thread = new Thread() {

			@Override
			public void run() 
			{
				try
				{
					sleep(3000);
				} 
				catch (Exception e) 
				{
				
				} 
				finally
				{
					// Placed in finally so First still opens if the sleep is interrupted; finish
					// removes the splash from the back stack.
					Intent i = new Intent(SplashActivity.this,
							First.class);
					startActivity(i);
					finish();
				}

			}

		};
		splash_thread.start();

	}
}
