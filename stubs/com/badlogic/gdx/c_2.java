// libGDX stand-in: the application listener (create, resize, render, dispose).
package com.badlogic.gdx;

public interface c_2 {
	void a();
	void a(int width, int height);
	void b();
	void c();
}
