// libGDX stand-in: a vertex attribute.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
	/**
	 * All arguments are ignored in this stub.
	 */
	public VertexAttribute(int usage, int numComponents, String alias) {
	}
}
