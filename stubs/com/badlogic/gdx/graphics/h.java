// libGDX stand-in for a mesh: keeps its attributes, indices and vertices, and counts its renders.
package com.badlogic.gdx.graphics;

public class h {
	public final v[] attributes;
	public short[] indices;
	public float[] vertices;
	public int renders;

	public h(v... attributes) {
		this.attributes = attributes;
	}

	public void a(short[] indices) {
		this.indices = indices;
	}

	public void a(float[] vertices) {
		this.vertices = vertices;
	}

	public void a() {
		renders++;
	}

	public void dispose() {
		vertices = null;
	}
}
