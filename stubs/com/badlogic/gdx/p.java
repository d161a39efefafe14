// libGDX stand-in: the live wallpaper listener told of home-screen offsets.
package com.badlogic.gdx;

public interface p {
	boolean a(int xPixels);
}
