/*
 * Stand-in for the StartApp splash settings (ad service, not rebuilt): it only holds the theme asked for.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme { GLOOMY }

	Theme theme;

	public SplashConfig setTheme(Theme theme) {
		this.theme = theme;
		return this;
	}
}
