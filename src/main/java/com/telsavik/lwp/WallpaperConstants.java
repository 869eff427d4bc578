/*
 * Holds the ad identifiers and the fixed tint colours the renderer picks by preference value. Each
 * colour array is three floats in the 0 to 1 range, the layout a libGDX gradient tint takes for a
 * single colour.
 */
package com.telsavik.lwp;

public class WallpaperConstants {
	/**
	 * Passed to the interstitial constructor in the settings activity.
	 */
	public static final String appNextId="YOUR_APPNEXT_PLACEMENT_ID";
	public static final String startAppId="YOUR_STARTAPP_APP_ID";
	
	
	public static final float[] defaultColorP = new float[] { 0.95294118f, 1.0f, 0.50588235f };
	/**
	 * color1 to color12 answer preference values "1" to "12", and defaultColorP answers "default",
	 * for both the ambient and touch tints.
	 */
	public static final float[] color1 = new float[] { 1.0f, 0.56862745f, 0.50588235f };
	public static final float[] color2 = new float[] { 0.87843137f, 1.0f, 0.50588235f };
	public static final float[] color3 = new float[] { 0.50588235f, 1.0f, 0.83529412f };
	public static final float[] color4 = new float[] { 0.50588235f, 0.60392157f, 1.0f };
	public static final float[] color5 = new float[] { 0.99215686f, 0.50588235f, 1.0f };
	public static final float[] color6 = new float[] { 0.22352941f, 1.0f, 0.26666667f };
	public static final float[] color7 = new float[] { 1.0f, 0.82352941f, 0.50588235f };
	public static final float[] color8 = new float[] { 0.54509804f, 1.0f, 0.50588235f };
	public static final float[] color9 = new float[] { 0.50588235f, 0.99215686f, 1.0f };
	public static final float[] color10 = new float[] { 0.7254902f, 0.50588235f, 1.0f };
	public static final float[] color11 = new float[] { 1.0f, 0.02745098f, 0.10588235f };
	public static final float[] color12 = new float[] { 1.0f, 0.92941176f, 0.18431373f };
}
