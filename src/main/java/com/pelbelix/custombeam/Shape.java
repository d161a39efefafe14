/*
 * One moving shape: its position changes as it moves, while speed, size and sprite stay fixed.
 */
package com.pelbelix.custombeam;

import com.badlogic.gdx.graphics.g2d.Sprite;

final class Shape {
	float x, y;
	final float speed, size;
	final Sprite sprite;

	Shape(float x, float y, float speed, float size, Sprite sprite) {
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.size = size;
		this.sprite = sprite;
	}
}
