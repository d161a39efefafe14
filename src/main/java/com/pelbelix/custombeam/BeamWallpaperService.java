package com.pelbelix.custombeam;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.c_2;

public final class BeamWallpaperService extends AndroidLiveWallpaperService {

	@Override
	public final c_2 createListener() {
		return new BeamWallpaper(this, getResources());
	}
}
