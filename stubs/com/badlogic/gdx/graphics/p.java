// libGDX stand-in for a texture: decodes its image and keeps its filters.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class p {
	public final Bitmap bitmap;
	public r minFilter, magFilter;

	public p(InputStream in) {
		bitmap = BitmapFactory.decodeStream(in);
		if (bitmap == null)
			throw new RuntimeException("Couldn't load texture");
	}

	public void a(r minFilter, r magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public void dispose() {
		bitmap.recycle();
	}
}
