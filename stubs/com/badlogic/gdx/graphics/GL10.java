// libGDX stand-in for GL: keeps the calls of the current frame and draws nothing.
package com.badlogic.gdx.graphics;

import java.util.ArrayList;
import java.util.Arrays;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 16384, GL_MODELVIEW = 5888, GL_PROJECTION = 5889;
	public final ArrayList<String> calls = new ArrayList<String>();

	private void keep(String name, float... args) {
		calls.add(name + Arrays.toString(args));
	}

	public void glClearColor(float r, float g, float b, float a) {
		keep("glClearColor", r, g, b, a);
	}

	/**
	 * Clearing empties the log, so calls holds one frame; real GL keeps no log.
	 */
	public void glClear(int mask) {
		calls.clear();
		keep("glClear", mask);
	}

	public void glMatrixMode(int mode) {
		keep("glMatrixMode", mode);
	}

	public void glLoadMatrixf(float[] m, int offset) {
		keep("glLoadMatrixf", Arrays.copyOfRange(m, offset, offset + 16));
	}

	public void glTranslatef(float x, float y, float z) {
		keep("glTranslatef", x, y, z);
	}

	public void glRotatef(float angle, float x, float y, float z) {
		keep("glRotatef", angle, x, y, z);
	}
}
