// libGDX stand-in: an orthographic camera with the projection and view matrices it hands to GL.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4();
	final float width, height;

	public OrthographicCamera(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Unlike libGDX, update never fills combined.
	 */
	public void update() {
		projection.val[0] = 2 / width;
		projection.val[5] = 2 / height;
		projection.val[10] = -1;
		view.val[12] = -position.x;
		view.val[13] = -position.y;
		view.val[14] = -position.z;
	}
}
