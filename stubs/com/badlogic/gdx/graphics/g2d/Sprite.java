// libGDX stand-in for a sprite: keeps its place, size, origin, rotation and colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite {
	public float x, y, width, height, originX, originY, rotation, color;

	public Sprite(Texture texture) {
	}

	public void setColor(float color) {
		this.color = color;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Only records the fields in the batch; libGDX draws the sprite's vertices.
	 */
	public void draw(SpriteBatch batch) {
		batch.draws.add(new float[] { x, y, width, height, originX, originY, rotation, color });
	}
}
