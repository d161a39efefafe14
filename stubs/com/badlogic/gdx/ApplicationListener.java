// libGDX stand-in: the application listener (create, resize, render, dispose).
package com.badlogic.gdx;

/**
 * This stub has no pause or resume, unlike libGDX.
 */
public interface ApplicationListener {
	void create();
	void resize(int width, int height);
	void render();
	void dispose();
}
