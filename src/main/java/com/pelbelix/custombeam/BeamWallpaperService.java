/*
 * Live wallpaper service whose engine draws a BeamWallpaper built from this service and its
 * resources.
 */
package com.pelbelix.custombeam;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.ApplicationListener;

public final class BeamWallpaperService extends AndroidLiveWallpaperService {

	@Override
	public final ApplicationListener createListener() {
		return new BeamWallpaper(this, getResources());
	}
}
