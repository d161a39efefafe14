// libGDX stand-in: a 4x4 matrix, column by column.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
}
