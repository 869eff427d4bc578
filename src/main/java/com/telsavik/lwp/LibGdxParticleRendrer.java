/*
 * Draws a stretched background image, an ambient particle effect that jumps to a screen edge every
 * 500 frames, and a trail effect that follows touches, all chosen by SharedPreferences values.
 * create reads the preferences, then getBgImage runs resize to load the texture and both effects,
 * and finally applies the tints. resize repeats all loading, so a size change picks up the image,
 * shape and colours chosen meanwhile. The preference listener only updates the image file name.
 * Every effect and batch is disposed before it is replaced, and again in dispose.
 */
package com.telsavik.lwp;

import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class LibGdxParticleRendrer implements ApplicationListener,InputProcessor,SharedPreferences.OnSharedPreferenceChangeListener {

	SpriteBatch bgbatch;
	FileHandle file;
	Texture portimg;
	Texture backgroundTexture;
	/**
	 * File name under data/, built as portimg + bgimage preference + .jpg; the default value "1"
	 * gives portimg1.jpg.
	 */
	String picNamePortrait="portimg1.jpg";
	
	
	ParticleEffect effectP1 = new ParticleEffect();
	ParticleEffect effectTrail = new ParticleEffect();
	/**
	 * Counts rendered frames since the ambient effect was last repositioned.
	 */
	int flagAutoP1 = 0;
	private SpriteBatch spriteBatchP1;
	private SpriteBatch spriteBatchTrail;
	/**
	 * render draws the ambient effect only while this is true.
	 */
	boolean firstTime=true;
	SharedPreferences sharedPreferences;
	/**
	 * Shared by both effects: the ambient one loads data/<name> and the trail loads
	 * data/trail<name>, so particlestar.pa needs data/particlestar.pa and
	 * data/trailparticlestar.pa.
	 */
	String particleShape="particlestar.pa";
	String defaultParticleTint="default";
	String defaultTouchParticleTint="default";
	/**
	 * Stays false until create has loaded both effects, so the tint setters skip the resize that
	 * getBgImage runs earlier inside create.
	 */
	boolean firstload=false;
	boolean isTouchParticle=true;
	/**
	 * Screen coordinates of the latest touch by pointer 0, with y measured from the top.
	 */
	int xTouchDown=0;
	int yTouchDown=0;
	
	/**
	 * Only stores the preferences; listener registration waits until create.
	 */
	public LibGdxParticleRendrer(SharedPreferences sharedPreferences) {
		this.sharedPreferences=sharedPreferences;
	}

	public void create() {
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
		// A bgimage value of 3, for example, selects portimg3.jpg.
		picNamePortrait="portimg"+sharedPreferences.getString("bgimage", "1")+".jpg";
		particleShape=sharedPreferences.getString("particleshape", particleShape);
		isTouchParticle=sharedPreferences.getBoolean("touchparticleenable",isTouchParticle);
		// Loads the texture and both effects through resize before the batches below exist; resize
		// itself draws nothing.
		getBgImage();
		bgbatch = new SpriteBatch();
		spriteBatchTrail = new SpriteBatch();
		spriteBatchP1 = new SpriteBatch();
		// Replaces the effect loaded during getBgImage with an empty one, which loadParticleShape
		// then disposes and reloads.
		if(effectP1!=null)
			effectP1.dispose();
		effectP1 = new ParticleEffect();
		setParticleShapeTrail();
		loadParticleShape();
		// Set only after both effects are loaded, so the two tint calls below take effect.
		firstload=true;
		setParticleTintColor();
		setTouchParticleTintColor();
	}

	/**
	 * Releases the previous trail effect and puts an empty one in its place. The trail is loaded
	 * into it only while touch particles are enabled.
	 */
	private void setParticleShapeTrail() {
		if(effectTrail!=null)
			effectTrail.dispose();
		effectTrail = new ParticleEffect();
		if(sharedPreferences!=null)
		{
			isTouchParticle=sharedPreferences.getBoolean("touchparticleenable",isTouchParticle);
			if(isTouchParticle)
			{
				particleShape=sharedPreferences.getString("particleshape", particleShape);
				// The second handle is the directory where images named inside the effect file are
				// looked up.
				effectTrail.load(Gdx.files.internal("data/trail"+particleShape), Gdx.files.internal("data"));
				effectTrail.start();
			}
		}
	}
	
	/**
	 * Disposes the ambient effect, then, if preferences exist, loads data/<particleshape> into a
	 * new effect and starts it. Without preferences, the disposed effect stays in the field.
	 */
	void loadParticleShape()
	{
		if(effectP1!=null)
			effectP1.dispose();
		if(sharedPreferences!=null)
		{
			particleShape=sharedPreferences.getString("particleshape", particleShape);
			effectP1 = new ParticleEffect();
			effectP1.load(Gdx.files.internal("data/"+particleShape), Gdx.files.internal("data"));
			effectP1.start();
		}
	}

	/**
	 * Maps the particlecolor preference, compared case-insensitively, to one colour array and
	 * applies it to the first emitter only. Values other than default and 1 to 12 keep the tint
	 * from the effect file. It does nothing until firstload is set.
	 */
	private void setParticleTintColor() {
		
		if(sharedPreferences!= null && effectP1!=null && effectP1.getEmitters()!=null && firstload)
		{
			String tintColor=sharedPreferences.getString("particlecolor", defaultParticleTint);
			if(tintColor.equalsIgnoreCase(defaultParticleTint))
			{
				// get(0) needs the loaded effect to have at least one emitter.
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.defaultColorP);
			}
			else if(tintColor.equalsIgnoreCase("1"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color1);
			}
			else if(tintColor.equalsIgnoreCase("2"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color2);
			}
			else if(tintColor.equalsIgnoreCase("3"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color3);
			}
			else if(tintColor.equalsIgnoreCase("4"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color4);
			}
			else if(tintColor.equalsIgnoreCase("5"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color5);
			}
			else if(tintColor.equalsIgnoreCase("6"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color6);
			}
			else if(tintColor.equalsIgnoreCase("7"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color7);
			}
			else if(tintColor.equalsIgnoreCase("8"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color8);
			}
			else if(tintColor.equalsIgnoreCase("9"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color9);
			}
			else if(tintColor.equalsIgnoreCase("10"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color10);
			}
			else if(tintColor.equalsIgnoreCase("11"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color11);
			}
			else if(tintColor.equalsIgnoreCase("12"))
			{
				effectP1.getEmitters().get(0).getTint().setColors(WallpaperConstants.color12);
			}
		}
	}
	/**
	 * Same mapping as setParticleTintColor, but it reads touchparticlecolor, targets the trail's
	 * first emitter, and runs only while touch particles are enabled, since a disabled trail has
	 * no emitters loaded.
	 */
	private void setTouchParticleTintColor() {
		
		if(sharedPreferences!= null && effectTrail!=null)
		{
			isTouchParticle=sharedPreferences.getBoolean("touchparticleenable",isTouchParticle);
			if(isTouchParticle && effectTrail.getEmitters()!=null && firstload)
			{
				String tintColor=sharedPreferences.getString("touchparticlecolor", defaultTouchParticleTint);
				System.out.println("tint color="+tintColor);
				if(tintColor.equalsIgnoreCase(defaultTouchParticleTint))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.defaultColorP);
				}
				else if(tintColor.equalsIgnoreCase("1"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color1);
				}
				else if(tintColor.equalsIgnoreCase("2"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color2);
				}
				else if(tintColor.equalsIgnoreCase("3"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color3);
				}
				else if(tintColor.equalsIgnoreCase("4"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color4);
				}
				else if(tintColor.equalsIgnoreCase("5"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color5);
				}
				else if(tintColor.equalsIgnoreCase("6"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color6);
				}
				else if(tintColor.equalsIgnoreCase("7"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color7);
				}
				else if(tintColor.equalsIgnoreCase("8"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color8);
				}
				else if(tintColor.equalsIgnoreCase("9"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color9);
				}
				else if(tintColor.equalsIgnoreCase("10"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color10);
				}
				else if(tintColor.equalsIgnoreCase("11"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color11);
				}
				else if(tintColor.equalsIgnoreCase("12"))
				{
					effectTrail.getEmitters().get(0).getTint().setColors(WallpaperConstants.color12);
				}
				
			}
		}
	}
	
	
	/**
	 * Runs each frame. It clears, stretches the background over the whole surface, then draws the
	 * ambient effect and the trail with the frame's delta time.
	 */
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		bgbatch.begin();
		bgbatch.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		bgbatch.end();
		
		if (firstTime) {
			spriteBatchP1.begin();
			effectP1.draw(spriteBatchP1, Gdx.graphics.getDeltaTime());
			spriteBatchP1.end();
		}
		// every 500 frames, restart the ambient effect from a random height at the left or right edge
		flagAutoP1++;
		if (flagAutoP1 > 500) {
			Random rnd = new Random();
			int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
			int y = 100;
			// Before the surface has a size, y stays 100, which is even, so the effect goes to the
			// left side.
			if (w > 0 && h > 0) {
				rnd.nextInt(w);
				y = rnd.nextInt(h);
			}
			if (effectP1 != null) {

				// Parity of the random height picks the side: even y goes 50 pixels left of the
				// screen, odd y goes 20 pixels past the right edge; y=417 with w=480 gives (500,
				// 417).
				if (y%2==0) {
					effectP1.setPosition(-50, y);
				} else
					effectP1.setPosition(Gdx.graphics.getWidth()+20, y);
				// The counter resets only when an effect exists to move.
				flagAutoP1 = 0;
			}

		}
		
		// The trail emitter is parked off-screen before updating, so it emits on-screen only where
		// the touch callbacks place it.
		effectTrail.setPosition(-100, -100);
		spriteBatchTrail.begin();
		effectTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
		spriteBatchTrail .end();
	}

	/**
	 * Reloads the background and both effects on every size change, and routes input to this
	 * object. The same texture serves portrait and landscape.
	 */
	public void resize(int width, int height) {
		if(portimg!=null)
		{
			portimg.dispose();
			portimg=null;
		}
		if(backgroundTexture!=null)
		{
			backgroundTexture.dispose();
			backgroundTexture=null;
		}
		Gdx.input.setInputProcessor(this);
		// Uses picNamePortrait as last set by create or onSharedPreferenceChanged.
		FileHandle handle=Gdx.files.internal("data/"+picNamePortrait );
		portimg = new Texture(handle);
		portimg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		portimg.setWrap(Texture.TextureWrap.ClampToEdge, Texture.TextureWrap.ClampToEdge);
		if (width < height) {
			backgroundTexture=portimg;
		}
		else
			backgroundTexture=portimg;
		
		// Effects are reloaded before tinting because loading replaces the effect objects, and
		// with them any tint set earlier.
		loadParticleShape();
		setParticleShapeTrail();
		setParticleTintColor();
		setTouchParticleTintColor();
	}

	public void pause() {

	}

	public void resume() {
	}

	/**
	 * backgroundTexture and portimg refer to one texture, so a single dispose releases it.
	 */
	public void dispose() {
		if(backgroundTexture!=null)
			backgroundTexture.dispose();
		if(bgbatch!=null)
			bgbatch.dispose();
		if(sharedPreferences!=null)
			sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		
		if (effectP1 != null)
			effectP1.dispose();
		if (spriteBatchP1 != null)
			spriteBatchP1.dispose();
		if (effectTrail != null)
			effectTrail.dispose();
		if (spriteBatchTrail != null)
			spriteBatchTrail.dispose();
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public boolean touchMoved(int x, int y) {
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	/**
	 * Only the bgimage key is handled, and only the file name changes; the new texture loads at
	 * the next resize. Shape and colours are reread during resize, and the touch switch during
	 * each touch.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		System.out.println("picsdd"+sharedPreferences.getString("bgimage", "1"));
		if("bgimage".equalsIgnoreCase(key))
			picNamePortrait="portimg"+sharedPreferences.getString("bgimage", "1")+".jpg";
	}

	/**
	 * Calls resize with the surface size, or with 480x800 while the surface has no size yet, so
	 * the first texture and effects load inside create.
	 */
	void getBgImage()
	{
		int w = Gdx.graphics.getWidth();
		int	h = Gdx.graphics.getHeight();
		if(w>0 && h>0)
			resize(w, h);
		else
			resize(480,800);
	}
	
	/**
	 * Pointer 0 records its position. For any pointer, while touch particles are on, the trail
	 * moves to the touch and is drawn once. y is flipped to bottom-origin drawing coordinates, so
	 * y=100 on an 800-pixel screen becomes 700. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointerId, int button) {
		
		if(pointerId==0)
		{
			xTouchDown=x;
			yTouchDown=y;
		}
		if(sharedPreferences!=null)
		{
			isTouchParticle=sharedPreferences.getBoolean("touchparticleenable",isTouchParticle);
			if(isTouchParticle)
			{
				effectTrail.setPosition(x, Gdx.graphics.getHeight()-y);
				spriteBatchTrail.begin();
				effectTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
				spriteBatchTrail .end();
			}
		}
		return false;
	}

	/**
	 * Works like touchDown without recording the position, so each drag event moves and draws the
	 * trail at the finger.
	 */
	public boolean touchDragged(int x, int y, int pointer) {
		if(sharedPreferences!=null)
		{
			isTouchParticle=sharedPreferences.getBoolean("touchparticleenable",isTouchParticle);
			if(isTouchParticle)
			{
				effectTrail.setPosition(x, Gdx.graphics.getHeight()-y);
				spriteBatchTrail.begin();
				effectTrail.draw(spriteBatchTrail, Gdx.graphics.getDeltaTime());
				spriteBatchTrail .end();
			}
		}
		return false;
	}
}
