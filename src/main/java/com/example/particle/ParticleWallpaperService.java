package com.example.particle;

import com.telsavik.lwp.BaseWaterWallpaperService;

/**
 * The wallpaper service that the manifest registers.
 */
public class ParticleWallpaperService extends BaseWaterWallpaperService {
}
