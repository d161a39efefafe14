// libGDX stand-in: the live wallpaper listener told of home-screen offsets.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {
	/**
	 * Only xPixels here, whereas libGDX passes all six offsets.
	 */
	boolean offsetChange(int xPixels);
}
