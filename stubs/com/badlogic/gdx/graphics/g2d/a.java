// libGDX stand-in for a sprite: keeps its texture, place, size, origin, rotation and colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.p;

public class a {
	public final p texture;
	public float x, y, width, height, originX, originY, rotation, color;

	public a(p texture) {
		this.texture = texture;
	}

	public void a(float color) {
		this.color = color;
	}

	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void c(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void b(float rotation) {
		this.rotation = rotation;
	}

	public void a(b batch) {
		batch.draws.add(new float[] { x, y, width, height, originX, originY, rotation, color });
	}
}
