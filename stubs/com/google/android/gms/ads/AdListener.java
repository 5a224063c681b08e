/*
 * Stand-in for the AdMob SDK (ad service, not rebuilt): the listener that a load reports to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
