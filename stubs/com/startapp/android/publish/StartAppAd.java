/*
 * Stand-in for the StartApp ad SDK, which is an ad service and is not rebuilt here.
 * It takes every call the screens make; there is no ad network, so no ad ever comes and nothing is shown.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	/**
	 * Shows nothing, unlike StartApp, which shows a splash ad.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
	}

	public static void showSlider(Activity activity) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
