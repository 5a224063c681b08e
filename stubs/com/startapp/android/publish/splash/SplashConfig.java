/*
 * Stand-in for the StartApp splash settings (ad service, not rebuilt): there is no splash ad to theme.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme { GLOOMY }

	public SplashConfig setTheme(Theme theme) {
		return this;
	}
}
