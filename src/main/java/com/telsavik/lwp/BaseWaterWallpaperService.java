/*
 * Live wallpaper service that configures the libGDX backend to fill the screen and deliver touch
 * events without sensors or a wakelock. It then runs LibGdxParticleRendrer against the default
 * SharedPreferences.
 */
package com.telsavik.lwp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

public abstract class BaseWaterWallpaperService extends AndroidLiveWallpaperService {

	private SharedPreferences sharedPreferences;

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.resolutionStrategy = new FillResolutionStrategy();
		// A sleep time of 0 means the input handling does not pause after touch events, so drags
		// update smoothly.
		cfg.touchSleepTime = 0;
		cfg.useAccelerometer = false;
		cfg.useCompass = false; 
		cfg.useWakelock = false;
		cfg.getTouchEventsForLiveWallpaper = true;
		initialize(new LibGdxParticleRendrer(sharedPreferences), cfg);
	}

	@Override
	public void onCreate() {
		// Assigned before super.onCreate, so the field is already set when onCreateApplication
		// hands it to the renderer.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		super.onCreate();
	}
}
