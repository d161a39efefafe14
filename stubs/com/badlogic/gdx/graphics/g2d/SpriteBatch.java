// libGDX stand-in for a sprite batch: keeps the sprites drawn since begin (x, y, width, height, originX, originY, rotation, colour).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class SpriteBatch {
	public ArrayList<float[]> draws = new ArrayList<float[]>();

	public void setProjectionMatrix(Matrix4 projection) {
	}

	/**
	 * Stub only: begin forgets earlier draws.
	 */
	public void begin() {
		draws.clear();
	}

	public void end() {
	}

	public void dispose() {
		draws = null;
	}
}
