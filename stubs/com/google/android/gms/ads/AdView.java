/*
 * Stand-in for the AdMob banner (ad service, not rebuilt): an empty view that layouts inflate.
 * There is no ad network, so a load brings nothing and the banner stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, unlike AdMob, which requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
