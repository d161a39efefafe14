// libGDX stand-in: the statics for the screen size (graphics), the files and the GL calls.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	/**
	 * Here one engine serves as both graphics and files, unlike libGDX.
	 */
	public static AndroidLiveWallpaperService.GdxEngine graphics, files;
	public static GL10 gl, gl10;
}
