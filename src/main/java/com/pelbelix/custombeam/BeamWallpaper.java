/*
 * Draws a live wallpaper: a rotated gradient mesh behind circles and bars that drift along one
 * angle and wrap around the screen edges. Settings come from the default shared preferences on
 * create and on every change, which recomputes colours, motion and the shape list. When battery
 * mode is on, a registered receiver feeds the charge into updateBattery, which blends or switches
 * the colours toward a battery set and rebuilds the mesh. render and resetShapes both lock the
 * instance, so the shape list is not rebuilt while a frame iterates it.
 */
package com.pelbelix.custombeam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("deprecation")
public class BeamWallpaper implements SharedPreferences.OnSharedPreferenceChangeListener, ApplicationListener, AndroidWallpaperListener {

	private static final String
	TAG = BeamWallpaper.class.getSimpleName();

	private SharedPreferences prefs;
	private Context context;
	private Resources resources;

	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture circleTexture;
	private Sprite circleSprite;
	private Texture barTexture;
	private Sprite barSprite;
	private Mesh mesh;

	/**
	 * Colour channels actually drawn; they equal the normal values unless battery mode has blended
	 * or switched them.
	 */
	private int 
	colorAR = 0,
	colorAG = 0,
	colorAB = 0,
	colorBR = 0,
	colorBG = 0,
	colorBB = 0,
	colorCR = 0,
	colorCG = 0,
	colorCB = 0,
	colorCA = 0;

	// Colors A and B tint the background mesh, color C tints the moving shapes
	private int
	normalBR = 50,
	normalBG = 0,
	normalBB = 124,
	normalAR = 0,
	normalAG = 50,
	normalAB = 120,
	normalCR = 255,
	normalCG = 255,
	normalCB = 255,
	normalCA = 255;

	/**
	 * packedColor is colour C packed by Color.toFloatBits for tinting the sprites; shapeRatio is
	 * the chance, from 0 to 1, that a new shape is a bar.
	 */
	private float
	width,
	height,
	minSize,
	packedColor = 0,
	shapeRatio = 0.5f;
	private int shapeCount = 20;

	/**
	 * Travel direction of the shapes in degrees, with cosine and sine cached so render does no
	 * trigonometry per shape; bgAngle rotates the background mesh about the screen centre.
	 */
	private float 
	angleDeg = 45,
	cosAngle = (float) Math.cos(Math.toRadians(angleDeg)),
	sinAngle = (float) Math.sin(Math.toRadians(angleDeg)),
	bgAngle = 0;

	private float speedScale = 1f;
	private boolean batteryMode = false, batteryFade = true;
	/**
	 * Charge fraction below which the colours snap to the battery set when fading is off.
	 */
	private float batterySwitch = 0.15f;
	/**
	 * Battery colour channels, the target the colours move toward as the charge falls.
	 */
	private int
	batteryBR = 50,
	batteryBG = 0,
	batteryBB = 124,
	batteryAR = 0,
	batteryAG = 50,
	batteryAB = 120,
	batteryCR = 255,
	batteryCG = 255,
	batteryCB = 255,
	batteryCA = 255;

	/**
	 * Guarded by the instance lock; read in render and rebuilt in resetShapes.
	 */
	private ArrayList<Shape> shapes;

	/**
	 * Five screen-sized quads in a plus shape, two triangles each, over the twelve vertices of
	 * buildVertices: the screen itself plus one quad past each edge, giving coverage beyond the
	 * screen when bgAngle rotates the mesh.
	 */
	private static final short[] SHAPE_INDICES = 
		{ 0, 3, 4, 
		0, 4, 1, 
		6, 2, 7, 
		2, 7, 3, 
		7, 3, 8, 
		3, 8, 4, 
		4, 8, 9, 
		4, 9, 5, 
		7, 10, 11, 
		7, 11, 8 };

	/**
	 * Listening starts here, before create, so onSharedPreferenceChanged can run while mesh is
	 * still null; that method checks for it.
	 */
	public BeamWallpaper(Context c, Resources r) {
		context = c;
		resources = r;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	void updateBattery(float percent) {
		if (batteryMode) {
			// p is the used fraction of the charge. With fading, at 25% charge p is 0.75, so
			// normalAR 0 and batteryAR 200 give colorAR 150.
			float p = 1 - percent;
			if (batteryFade) {
				colorAR = (int) (normalAR + (batteryAR - normalAR) * p);
				colorAG = (int) (normalAG + (batteryAG - normalAG) * p);
				colorAB = (int) (normalAB + (batteryAB - normalAB) * p);
				colorBR = (int) (normalBR + (batteryBR - normalBR) * p);
				colorBG = (int) (normalBG + (batteryBG - normalBG) * p);
				colorBB = (int) (normalBB + (batteryBB - normalBB) * p);
				colorCR = (int) (normalCR + (batteryCR - normalCR) * p);
				colorCG = (int) (normalCG + (batteryCG - normalCG) * p);
				colorCB = (int) (normalCB + (batteryCB - normalCB) * p);
				colorCA = (int) (normalCA + (batteryCA - normalCA) * p);
			} else {
				// 1 - p is the charge again: with batterySwitch 0.15, a charge of 0.10 switches to
				// the battery colours and 0.20 keeps the normal ones.
				boolean switchColors = 1 - p < batterySwitch;
				colorAR = switchColors ? batteryAR : normalAR;
				colorAG = switchColors ? batteryAG : normalAG;
				colorAB = switchColors ? batteryAB : normalAB;
				colorBR = switchColors ? batteryBR : normalBR;
				colorBG = switchColors ? batteryBG : normalBG;
				colorBB = switchColors ? batteryBB : normalBB;
				colorCR = switchColors ? batteryCR : normalCR;
				colorCG = switchColors ? batteryCG : normalCG;
				colorCB = switchColors ? batteryCB : normalCB;
				colorCA = switchColors ? batteryCA : normalCA;	
			}
			packedColor = Color.toFloatBits(colorCR, colorCG, colorCB, colorCA);
			// Colours A and B live in the mesh vertices, so the vertices must be rebuilt for the
			// change to show.
			mesh.setVertices(buildVertices());
		}
	}

	/**
	 * Creates shapeCount shapes at random points on the screen, each a bar with probability
	 * shapeRatio and otherwise a circle. The third argument is minSize times 0.00025 to 0.0005 and
	 * the fourth minSize times 0.1 to 0.3, further scaled by 0.3 for bars. For example, minSize
	 * 1080 gives 0.27 to 0.54, and 108 to 324 for circles.
	 */
	private void resetShapes() {
		synchronized(this) {
			if (shapes == null) shapes = new ArrayList<Shape>();
			shapes.clear();
			for (int i = 0; i < shapeCount; i++) {
				boolean bar = Math.random() < shapeRatio;
				float scale = bar ? .3f : 1;
				Sprite sprite = bar ? barSprite : circleSprite;
				shapes.add(new Shape(
						width * (float) Math.random(), 
						height * (float) Math.random(), 
						minSize * (float) (Math.random() * .00025f + .00025f), 
						scale * minSize * (float) (Math.random() * .2f + .1f), sprite));
			}
		}
	}

	/**
	 * Each vertex is three floats: x, y and a packed colour. Within the screen quad, A sits at x 0
	 * and B at x width, full brightness at y height and half brightness at y 0. Halving each
	 * channel makes the dark variants.
	 */
	private float[] buildVertices() {
		float aDarkColor = Color.toFloatBits(colorAR / 2, colorAG / 2, colorAB / 2, 255);
		float bDarkColor = Color.toFloatBits(colorBR / 2, colorBG / 2, colorBB / 2, 255);
		float bColor = Color.toFloatBits(colorBR, colorBG, colorBB, 255);
		float aColor = Color.toFloatBits(colorAR, colorAG, colorAB, 255);

		return new float[] { 
				0, 2 * (height), aColor,
				width, 2 * (height), bColor,
				-width, height, aColor,
				0, height, aColor,
				width, height, bColor,
				2 * (width), height, bColor,
				-width, 0, aDarkColor,   
				0, 0, aDarkColor,
				width, 0, bDarkColor,
				2 * (width), 0, bDarkColor,   
				0, -height, aDarkColor,
				width, -height, bDarkColor
		};

	}

	/**
	 * Builds the GL objects, then calls onSharedPreferenceChanged with an empty key to load every
	 * setting now that the mesh exists to receive vertices. The camera made here is replaced in
	 * resize.
	 */
	@Override
	public void create() {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();

		camera = new OrthographicCamera(screenWidth, screenHeight);
		batch = new SpriteBatch();

		shapes = new ArrayList<Shape>();

		circleTexture = new Texture(Gdx.files.internal("data/circle.png"));
		circleTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		circleSprite = new Sprite(circleTexture);

		barTexture = new Texture(Gdx.files.internal("data/bar.png"));
		barTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		barSprite = new Sprite(barTexture);

		mesh = new Mesh(new VertexAttribute(0, 2, "position"),
				new VertexAttribute(5, 4, "color"));
		mesh.setIndices(SHAPE_INDICES);

		onSharedPreferenceChanged(prefs, "");
	}

	@Override
	public void resize(int width, int height) {
		// Shapes are rebuilt only when the size actually changes, such as on the first call or a
		// rotation; a same-size resize keeps their positions.
		boolean init = this.width != width || this.height != height;
		this.width = width;
		this.height = height;
		minSize = Math.min(this.width, this.height);
		Log.d(TAG, this.width + "," + this.height);

		camera = new OrthographicCamera(width, height);
		// Centring the camera on half the size maps world coordinates 0 to width and 0 to height
		// onto the screen pixels.
		camera.position.set(this.width / 2, this.height / 2, 0);

		camera.update();

		mesh.setVertices(buildVertices());
		if (init) {
			resetShapes();
		}
	}

	@Override
	public boolean offsetChange(int xPixels) {
		return true;
	}

	@Override
	public synchronized void render() {
		// Moves every shape along the shared direction, scaled by speedScale.
		for (Shape s : shapes) {
			s.x += cosAngle * s.speed * speedScale;
			s.y += sinAngle * s.speed * speedScale;

			// A shape leaving one edge reappears just outside the opposite one and slides back in.
			// With width 1080 and size 100, x 1081 becomes -100, and x below -100 becomes 1080.
			if (s.x > width)
				s.x = -s.size;
			else if (s.x + s.size < 0)
				s.x = width;
			if (s.y > height)
				s.y = -s.size;
			else if (s.y + s.size < 0)
				s.y = height;
		}

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// load the camera's projection and view matrices
		GL10 gl = Gdx.gl10;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(camera.projection.val, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadMatrixf(camera.view.val, 0);

		// Translating the centre to the origin, rotating and translating back spins the mesh about
		// the screen centre rather than its corner.
		Gdx.gl10.glTranslatef(width / 2, height / 2, 0);
		Gdx.gl10.glRotatef(bgAngle, 0, 0, 1);
		Gdx.gl10.glTranslatef(-width / 2, -height / 2, 0);

		mesh.render();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		// All shapes share the two sprites, so the tint is set once per frame, and the position
		// and size are set per shape before each draw.
		circleSprite.setColor(packedColor);
		barSprite.setColor(packedColor);

		for (Shape s : shapes) {
			s.sprite.setPosition(s.x, s.y);
			s.sprite.setSize(s.size, s.size);
			s.sprite.setOrigin(s.size / 2f, s.size / 2f);
			// Rotation is set on the shared bar sprite around every draw and then cleared, so bars
			// point along the travel angle while circles, drawn from the other sprite, stay
			// unrotated.
			barSprite.setRotation(angleDeg);
			s.sprite.draw(batch);
			barSprite.setRotation(0f);
		}
		batch.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
		circleTexture.dispose();
		barTexture.dispose();
		mesh.dispose();
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		// unregisterReceiver throws when the receiver is not registered, such as when battery mode
		// was off; that exception is swallowed.
		try {
			context.unregisterReceiver(batteryReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// The key is ignored: any change reloads every setting and re-randomises all shapes.
		int cA = prefs.getInt("colorA", resources.getColor(R.color.default_colorA));
		int cB = prefs.getInt("colorB", resources.getColor(R.color.default_colorB));
		int cC = prefs.getInt("colorC", 0x80FFFFFF);
		int angle = prefs.getInt("angle", 60);

		int speed = prefs.getInt("speed", 100);

		batteryMode = prefs.getBoolean("battery", false);
		batteryFade = prefs.getBoolean("battery_fade", true);
		// battery_switch is stored as a whole percent, so 15 becomes 0.15.
		batterySwitch = prefs.getInt("battery_switch", 15) / 100f;
		int bcA = prefs.getInt("colorA_battery", resources.getColor(R.color.default_colorA));
		int bcB = prefs.getInt("colorB_battery", resources.getColor(R.color.default_colorB));
		int bcC = prefs.getInt("colorC_battery", 0x80FFFFFF);

		shapeCount = prefs.getInt("quantity", 20);        
		// "shapes" is a percent stored as a string: "50" gives 0.5, and a non-numeric string
		// throws NumberFormatException.
		shapeRatio = Float.parseFloat(prefs.getString("shapes", "50")) / 100f;

		bgAngle = prefs.getInt("bgAngle", 0);

		if (prefs.getBoolean("random", false)) {
			Random rand = new Random();
			// Random ints also give colour C a random alpha, since its top byte is read below.
			cA = rand.nextInt();
			cB = rand.nextInt();
			cC = rand.nextInt();
		}

		// Colours are ARGB ints, and the shifts pick one byte each: for 0xFF3366CC, red is 0x33,
		// green 0x66 and blue 0xCC. Alpha is kept only for C. The current colours reset to normal
		// here.
		colorAR = normalAR = (cA >> 16) & 0xff;
		colorAG = normalAG = (cA >> 8) & 0xff;
		colorAB = normalAB = (cA >> 0) & 0xff;
		colorBR = normalBR = (cB >> 16) & 0xff;
		colorBG = normalBG = (cB >> 8) & 0xff;
		colorBB = normalBB = (cB >> 0) & 0xff;
		colorCR = normalCR = (cC >> 16) & 0xff;
		colorCG = normalCG = (cC >> 8) & 0xff;
		colorCB = normalCB = (cC >> 0) & 0xff;
		colorCA = normalCA = (cC >> 24) & 0xff;

		batteryAR = (bcA >> 16) & 0xff;
		batteryAG = (bcA >> 8) & 0xff;
		batteryAB = (bcA >> 0) & 0xff;
		batteryBR = (bcB >> 16) & 0xff;
		batteryBG = (bcB >> 8) & 0xff;
		batteryBB = (bcB >> 0) & 0xff;
		batteryCR = (bcC >> 16) & 0xff;
		batteryCG = (bcC >> 8) & 0xff;
		batteryCB = (bcC >> 0) & 0xff;
		batteryCA = (bcC >> 24) & 0xff;

		packedColor = Color.toFloatBits(normalCR, normalCG, normalCB, normalCA);

		angleDeg = angle;
		cosAngle = (float) Math.cos(Math.toRadians(angleDeg));
		sinAngle = (float) Math.sin(Math.toRadians(angleDeg));

		speedScale = speed / 100f;

		if (batteryMode) {
			if (context != null)
				context.registerReceiver(batteryReceiver, batteryFilter);
		} else
			if (context != null)
				try {
					context.unregisterReceiver(batteryReceiver);
				} catch (Exception e) {
				}

		// Before the first resize, width and height are 0, but that resize rebuilds the shapes
		// anyway because the size changes.
		resetShapes();
		if (mesh != null)
			mesh.setVertices(buildVertices());
	}
}
