// libGDX stand-in: an orthographic camera with its projection (d), view (e) and combined (f) matrices.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class j {
	public final Vector3 a = new Vector3();
	public final Matrix4 d = new Matrix4(), e = new Matrix4(), f = new Matrix4();
	final float width, height;

	public j(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void a() {
		d.b[0] = f.b[0] = 2 / width;
		d.b[5] = f.b[5] = 2 / height;
		d.b[10] = f.b[10] = -1;
		e.b[12] = -a.x;
		e.b[13] = -a.y;
		e.b[14] = -a.z;
		f.b[12] = -2 * a.x / width;
		f.b[13] = -2 * a.y / height;
		f.b[14] = a.z;
	}
}
