/*
 * Builds the service through Robolectric, asks it for an engine and runs the engine's create and
 * surface-created callbacks, then takes libGDX's live-wallpaper graphics and calls
 * onSurfaceCreated on it with the GlStandIn proxy. Tests then call surface to set a size, frames
 * to render and touch to feed events. Every call reaches the graphics directly on the test thread,
 * so frames run one after another with no GL thread. Field initialisers run before the
 * constructor, so the engine and GL exist when it starts.
 */
package com.telsavik.lwp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.GL20;
import com.example.particle.ParticleWallpaperService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the wallpaper system and the GL thread for the tests and StartWallpaper: binds the manifest's service,
 * creates its engine and surface, then drives libGDX's graphics the way the GL thread does.
 */
class WallpaperHost {
	final AndroidLiveWallpaperService service = Robolectric.buildService(ParticleWallpaperService.class).create().get();
	final WallpaperService.Engine engine = service.onCreateEngine();
	final GL10 gl = GlStandIn.create();
	final AndroidGraphicsLiveWallpaper graphics;

	WallpaperHost() {
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		graphics = (AndroidGraphicsLiveWallpaper) service.getLiveWallpaper().getGraphics();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated(gl, null);
	}

	static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	LibGdxParticleRendrer renderer() {
		return (LibGdxParticleRendrer) service.getLiveWallpaper().getApplicationListener();
	}

	void surface(int width, int height) {
		graphics.onSurfaceChanged(gl, width, height);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			graphics.onDrawFrame(gl);
	}

	void touch(int action, float x, float y) throws InterruptedException {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		// The trail emits by elapsed time: let some pass before the frame that handles the touch.
		Thread.sleep(30);
		frames(1);
	}
}
