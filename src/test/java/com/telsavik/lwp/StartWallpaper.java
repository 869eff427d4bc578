/*
 * Drives one session through WallpaperHost: a 1080x1920 surface, 600 frames, then a touch and a
 * drag, each followed by one frame. It then reads the renderer's fields (background file and size,
 * emitter 0 of the ambient and trail effects) and the settings list, and prints them with the stub
 * interstitial's log lines. Nothing is asserted, so the run fails only when a step throws.
 */
package com.telsavik.lwp;

import android.preference.Preference;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start command (README): runs the wallpaper as Android and its GL thread would, on a phone-sized surface,
 * then opens the settings screen, and prints what came out. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

	@Test
	public void run() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.surface(1080, 1920);
		host.frames(600);
		host.touch(MotionEvent.ACTION_DOWN, 300, 500);
		host.touch(MotionEvent.ACTION_MOVE, 500, 400);
		LibGdxParticleRendrer renderer = host.renderer();
		ParticleEmitter ambient = renderer.effectP1.getEmitters().get(0);
		ParticleEmitter trail = renderer.effectTrail.getEmitters().get(0);
		System.out.println("background: data/" + renderer.picNamePortrait + ", " + renderer.backgroundTexture.getWidth() + "x"
				+ renderer.backgroundTexture.getHeight());
		System.out.println("ambient effect: data/" + renderer.particleShape + ", emitter 0 tint "
				+ Arrays.toString(ambient.getTint().getColors()) + ", at " + ambient.getX() + ", " + ambient.getY());
		// The trail file is the ambient shape's name with a "trail" prefix; the bounding box's max
		// corner shows how far the trail's particles reach.
		System.out.println("trail effect: data/trail" + renderer.particleShape + ", emitter 0 tint "
				+ Arrays.toString(trail.getTint().getColors()) + ", particles up to " + renderer.effectTrail.getBoundingBox().max);

		BaseSettingActivityWallpaper settings = Robolectric.setupActivity(BaseSettingActivityWallpaper.class);
		ListAdapter items = settings.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			Preference item = (Preference) items.getItem(i);
			System.out.println("setting " + item.getKey() + ": " + item.getTitle());
		}
		// One "ad shown" line per interstitial the settings screen showed.
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Interstitial"))
			System.out.println(log.msg);
	}
}
