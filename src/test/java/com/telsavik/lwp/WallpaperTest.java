/*
 * Checks the renderer as libGDX drives it through WallpaperHost. It reads the default shared
 * preferences, the engine takes touches, and it loads the background and both effects. The ambient
 * effect moves after frame 500, and touches move the trail with Y counted from the bottom.
 * Preference changes recolour emitter 0, swap the shape and pick the background on a resize.
 */
package com.telsavik.lwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.collision.BoundingBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void startHandsTheDefaultPreferencesToTheRendererAndTakesTouches() {
		WallpaperHost host = new WallpaperHost();
		assertSame(WallpaperHost.preferences(), host.renderer().sharedPreferences);
		// Reads the engine's private window flags; FLAG_NOT_TOUCHABLE cleared means touch events
		// reach the engine.
		int windowFlags = ReflectionHelpers.getField(host.engine, "mWindowFlags");
		assertEquals(0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	@Test
	public void drawsTheBackgroundAndBothEffectsAndMovesTheAmbientEffectOffAnEdgeAfter500Frames() {
		WallpaperHost host = new WallpaperHost();
		host.surface(720, 1280);
		host.frames(500);
		LibGdxParticleRendrer renderer = host.renderer();
		assertEquals(48, renderer.backgroundTexture.getWidth());
		ParticleEmitter ambient = renderer.effectP1.getEmitters().get(0);
		assertEquals("star", ambient.getName());
		assertEquals("trailstar", renderer.effectTrail.getEmitters().get(0).getName());
		// Through frame 500 the ambient emitter stays at x 0; frame 501 moves it to -50 or to 720
		// + 20, at a y on screen.
		assertEquals(0, ambient.getX(), 0);
		host.frames(1);
		assertTrue(ambient.getX() == -50 || ambient.getX() == 720 + 20);
		assertTrue(ambient.getY() >= 0 && ambient.getY() < 1280);
	}

	@Test
	public void touchAndDragMoveTheTrailWithYFlippedOnlyWhileEnabled() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.surface(720, 1280);
		ParticleEffect trail = host.renderer().effectTrail;
		// Between touches the trail rests below and left of the screen, so the newest touch spans the top right.
		float half = trail.getEmitters().get(0).getXScale().getHighMax() / 2;
		host.touch(MotionEvent.ACTION_DOWN, 200, 300);
		BoundingBox box = trail.getBoundingBox();
		assertEquals(200, box.max.x - half, 0.01);
		// Y is flipped: touch y 300 on a 1280-high surface puts the trail at 1280 - 300 = 980.
		assertEquals(1280 - 300, box.max.y - half, 0.01);
		host.touch(MotionEvent.ACTION_MOVE, 400, 100);
		box = trail.getBoundingBox();
		assertEquals(400, box.max.x - half, 0.01);
		assertEquals(1280 - 100, box.max.y - half, 0.01);

		// The setting is followed by a resize before the touch; afterwards the trail has no
		// emitters at all.
		WallpaperHost.preferences().edit().putBoolean("touchparticleenable", false).commit();
		host.surface(1280, 720);
		host.touch(MotionEvent.ACTION_DOWN, 200, 300);
		assertTrue(host.renderer().effectTrail.getEmitters().isEmpty());
	}

	@Test
	public void preferencesRecolourEmitterZeroPickTheShapeAndTheBackgroundOnResize() {
		WallpaperHost host = new WallpaperHost();
		host.surface(720, 1280);
		LibGdxParticleRendrer renderer = host.renderer();
		assertArrayEquals(WallpaperConstants.defaultColorP, tint(renderer.effectP1), 0);
		assertArrayEquals(WallpaperConstants.defaultColorP, tint(renderer.effectTrail), 0);

		WallpaperHost.preferences().edit().putString("particlecolor", "3").putString("touchparticlecolor", "3")
				.putString("particleshape", "particleheart.pa").putString("bgimage", "2").commit();
		// A frame alone keeps the old background (48 wide); the next surface change, 1280x720,
		// loads the landscape one, 60 wide.
		host.frames(1);
		assertEquals(48, renderer.backgroundTexture.getWidth());
		host.surface(1280, 720);
		assertEquals(60, renderer.backgroundTexture.getWidth());
		assertEquals("heart", renderer.effectP1.getEmitters().get(0).getName());
		assertEquals("trailheart", renderer.effectTrail.getEmitters().get(0).getName());
		assertArrayEquals(WallpaperConstants.color3, tint(renderer.effectP1), 0);
		assertArrayEquals(WallpaperConstants.color3, tint(renderer.effectTrail), 0);

		// With choice 13 no tint is imposed: after the resize emitter 0 keeps the tint loaded from
		// the .pa files.
		WallpaperHost.preferences().edit().putString("particlecolor", "13").putString("touchparticlecolor", "13").commit();
		host.surface(720, 1280);
		assertArrayEquals(tint(fromFile("particleheart.pa")), tint(renderer.effectP1), 0);
		assertArrayEquals(tint(fromFile("trailparticleheart.pa")), tint(renderer.effectTrail), 0);
	}

	private static float[] tint(ParticleEffect effect) {
		return effect.getEmitters().get(0).getTint().getColors();
	}

	/**
	 * loadEmitters reads emitter settings without loading images, enough to compare tints.
	 */
	private static ParticleEffect fromFile(String name) {
		ParticleEffect effect = new ParticleEffect();
		effect.loadEmitters(Gdx.files.internal("data/" + name));
		return effect;
	}
}
