// libGDX stand-in: a texture filter.
package com.badlogic.gdx.graphics;

public enum r {
	Linear
}
