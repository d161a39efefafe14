// libGDX stand-in: a vertex attribute.
package com.badlogic.gdx.graphics;

public class v {
	public final int usage, numComponents;
	public final String alias;

	public v(int usage, int numComponents, String alias) {
		this.usage = usage;
		this.numComponents = numComponents;
		this.alias = alias;
	}
}
