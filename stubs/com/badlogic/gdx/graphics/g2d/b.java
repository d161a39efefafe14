// libGDX stand-in for a sprite batch: keeps the sprites drawn since begin (x, y, width, height, originX, originY, rotation, colour).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public class b {
	public ArrayList<float[]> draws = new ArrayList<float[]>();
	public float[] projection;
	public int frames;

	public void a(Matrix4 projection) {
		this.projection = projection.b.clone();
	}

	public void a() {
		draws.clear();
	}

	public void b() {
		frames++;
	}

	public void dispose() {
		draws = null;
	}
}
