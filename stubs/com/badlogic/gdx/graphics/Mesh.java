// libGDX stand-in for a mesh: keeps its vertices.
package com.badlogic.gdx.graphics;

public class Mesh {
	public float[] vertices;

	public Mesh(VertexAttribute... attributes) {
	}

	public void setIndices(short[] indices) {
	}

	public void setVertices(float[] vertices) {
		this.vertices = vertices;
	}

	public void render() {
	}

	public void dispose() {
		// Stub only: disposing nulls the vertices that the tests read.
		vertices = null;
	}
}
