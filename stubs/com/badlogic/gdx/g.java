// libGDX stand-in: the statics for the screen size (b), the files (e) and the GL calls (g, h).
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.c;

public class g {
	public static AndroidLiveWallpaperService.GdxEngine b, e;
	public static c g, h;
}
