/*
 * Base OpenGL canvas for a 3D scene. It resets a perspective projection on each resize. On the
 * first renderScene call it enables depth testing and lighting, then runs the texture, shape and
 * scene-graph hooks in that order. Shapes from OBJ files are compiled into display lists, and the
 * glyphs held in a vector each reference a shape and are drawn with their own transform and color.
 */
package ui;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.opengl.GL;
import org.eclipse.swt.opengl.GLCanvas;
import org.eclipse.swt.opengl.GLData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class MyCanvas extends GLCanvas
{

	/**
	 * Render switches: useTexture gates binding in drawHorizSquare, and useLights gates LIGHT0 in
	 * setLights.
	 */
	public boolean useTexture = false;
	public boolean wireFrame = false;
	public boolean useLights = true;
	public boolean rotate = false;

	public float yRot = 0;
	public int mFrame = 0;
	public float mF1, mF2, mF3;
	public float rx, ry, rz;

	/**
	 * Holds Glyph objects, cast back on read and drawn in insertion order.
	 */
	Vector glyphs = new Vector();

	private boolean sceneLoaded = false;

	public MyCanvas(Composite parent, int style)
	{
		// Double buffering pairs with swap, and the 24-bit depth buffer backs the depth test
		// enabled in renderScene.
		super(parent, style, glData());

		addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				MyCanvas.this.keyPressed(e);
			}
		});

		addListener(SWT.Resize, new Listener()
		{
			public void handleEvent(Event e)
			{
				// The projection must land in this canvas's context, so it is made current first.
				setCurrent();
				Rectangle r = getClientArea();
				GL.glViewport(0, 0, r.width, r.height);
				GL.glMatrixMode(GL.GL_PROJECTION);
				GL.glLoadIdentity();
				// 60 degrees vertical field of view
				double h = 0.1 * Math.tan(Math.PI / 6);
				// The max(1, ...) avoids dividing by zero when the area collapses; for 800x600, h
				// is about 0.0577 and w about 0.0770.
				double w = h * r.width / Math.max(1, r.height);
				GL.glFrustum(-w, w, -h, h, 0.1, 200);
				// Back to modelview so later transforms don't alter the projection.
				GL.glMatrixMode(GL.GL_MODELVIEW);
			}
		});
	}

	private static GLData glData()
	{
		GLData data = new GLData();
		data.doubleBuffer = true;
		data.depthSize = 24;
		return data;
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void renderScene()
	{
		// the subclass is fully built and the context current: load the scene once
		if (!sceneLoaded)
		{
			// Set before the hooks run, so a hook that calls renderScene does not load again.
			sceneLoaded = true;
			GL.glEnable(GL.GL_DEPTH_TEST);
			GL.glEnable(GL.GL_LIGHTING);
			GL.glEnable(GL.GL_COLOR_MATERIAL);
			// Keeps lighting correct for glyphs drawn with glScalef.
			GL.glEnable(GL.GL_NORMALIZE);
			doLoadTextures();
			doLoadShapes();
			doInitSceneGraph();
		}

		GL.glClearColor(0f, 0f, 0f, 1f);
		// Depth must be cleared too, or last frame's depths would reject new pixels.
		GL.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		GL.glMatrixMode(GL.GL_MODELVIEW);
		GL.glLoadIdentity();
	}

	public void setLights()
	{
		if (useLights)
			GL.glEnable(GL.GL_LIGHT0);
	}

	public void setMaterials(float r, float g, float b)
	{
		GL.glColor3f(r, g, b);
	}

	// a width x height square at elevation y, from the origin
	public void drawHorizSquare(float width, float height, float y, int texture)
	{
		if (useTexture)
		{
			GL.glEnable(GL.GL_TEXTURE_2D);
			GL.glBindTexture(GL.GL_TEXTURE_2D, texture);
		}
		GL.glBegin(GL.GL_QUADS);
		GL.glNormal3f(0f, 1f, 0f);
		GL.glTexCoord2f(0f, 0f);
		GL.glVertex3f(0f, y, 0f);
		GL.glTexCoord2f(0f, 1f);
		GL.glVertex3f(0f, y, height);
		GL.glTexCoord2f(1f, 1f);
		GL.glVertex3f(width, y, height);
		GL.glTexCoord2f(1f, 0f);
		GL.glVertex3f(width, y, 0f);
		GL.glEnd();
		// Turned off after each square so later geometry is not textured.
		GL.glDisable(GL.GL_TEXTURE_2D);
	}

	public void loadTeexture(String file, int number)
	{
		ImageData img = new ImageData(file);
		// Three bytes per pixel, row by row from the top; a 4x2 image needs 24 bytes.
		byte[] rgb = new byte[img.width * img.height * 3];
		int i = 0;
		for (int y = 0; y != img.height; y++)
		{
			for (int x = 0; x != img.width; x++)
			{
				// The palette lookup turns any pixel depth into plain red, green and blue.
				RGB c = img.palette.getRGB(img.getPixel(x, y));
				rgb[i++] = (byte) c.red;
				rgb[i++] = (byte) c.green;
				rgb[i++] = (byte) c.blue;
			}
		}
		// The number itself is used as the texture name, the same value drawHorizSquare binds.
		GL.glBindTexture(GL.GL_TEXTURE_2D, number);
		GL.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, GL.GL_LINEAR);
		GL.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, GL.GL_LINEAR);
		GL.glTexImage2D(GL.GL_TEXTURE_2D, 0, GL.GL_RGB, img.width, img.height, 0, GL.GL_RGB, GL.GL_UNSIGNED_BYTE, rgb);
		dbg("texture " + number + " from " + file);
	}

	public Shape addShape(String objFile)
	{
		OBJReader reader = new OBJReader();
		reader.readFile(objFile);

		Shape s = new Shape();
		// Compiled once here and replayed per glyph by drawAllGlyphs.
		s.dispListIndex = GL.glGenLists(1);
		GL.glNewList(s.dispListIndex, GL.GL_COMPILE);
		for (Polygon p : reader.polys)
		{
			GL.glBegin(GL.GL_POLYGON);
			for (int i = 0; i != p.verts.length; i++)
			{
				GL.glNormal3f(p.norms[i].x, p.norms[i].y, p.norms[i].z);
				GL.glVertex3f(p.verts[i].x, p.verts[i].y, p.verts[i].z);
			}
			GL.glEnd();
		}
		GL.glEndList();
		dbg("shape " + objFile + ": " + reader.polys.size() + " polygons");
		return s;
	}

	public void addGlyph(Glyph g)
	{
		glyphs.add(g);
	}

	public void removeGlyph(Glyph g)
	{
		glyphs.remove(g);
	}

	public void drawAllGlyphs()
	{
		for (int i = 0; i != glyphs.size(); i++)
		{
			Glyph g = (Glyph) glyphs.elementAt(i);
			// Push and pop keep each glyph's transform from leaking into the next; rotations are
			// in degrees, about X, then Y, then Z.
			GL.glPushMatrix();
			GL.glTranslatef(g.pos.x, g.pos.y, g.pos.z);
			GL.glRotatef(g.rot.x, 1f, 0f, 0f);
			GL.glRotatef(g.rot.y, 0f, 1f, 0f);
			GL.glRotatef(g.rot.z, 0f, 0f, 1f);
			GL.glScalef(g.scale.x, g.scale.y, g.scale.z);
			setMaterials(g.color.x, g.color.y, g.color.z);
			GL.glCallList(g.shape.dispListIndex);
			GL.glPopMatrix();
		}
	}

	/**
	 * Empty hooks, run once by renderScene in order: textures, shapes, scene graph.
	 */
	protected void doLoadTextures()
	{
	}

	protected void doLoadShapes()
	{
	}

	protected void doInitSceneGraph()
	{
	}

	public void swap()
	{
		swapBuffers();
	}

	public static void dbg(String msg)
	{
		System.out.println("DBG:: " + msg);
	}
}
