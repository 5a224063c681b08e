/*
 * Stand-in for the AdMob SDK (ad service, not rebuilt): a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	/** AdMob's code for "no ad came". */
	static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
