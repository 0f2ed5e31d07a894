/*
 * Stand-in for org.eclipse.swt.opengl.GL, the static OpenGL binding of SWT's old
 * OpenGL plug-in, which no registry serves any more. It holds only the constants and
 * methods that this project calls; each hands on to LWJGL's GL11, which does the drawing
 * in the context that the caller made current (an org.eclipse.swt.opengl.GLCanvas).
 */
package org.eclipse.swt.opengl;

import java.util.Arrays;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class GL
{
	public static final int GL_TRIANGLES = GL11.GL_TRIANGLES;
	public static final int GL_QUADS = GL11.GL_QUADS;
	public static final int GL_POLYGON = GL11.GL_POLYGON;
	public static final int GL_FRONT_AND_BACK = GL11.GL_FRONT_AND_BACK;
	public static final int GL_LINE = GL11.GL_LINE;
	public static final int GL_FILL = GL11.GL_FILL;
	public static final int GL_LIGHT0 = GL11.GL_LIGHT0;
	public static final int GL_POSITION = GL11.GL_POSITION;
	public static final int GL_LIGHT_MODEL_AMBIENT = GL11.GL_LIGHT_MODEL_AMBIENT;
	public static final int GL_LIGHTING = GL11.GL_LIGHTING;
	public static final int GL_COLOR_MATERIAL = GL11.GL_COLOR_MATERIAL;
	public static final int GL_NORMALIZE = GL11.GL_NORMALIZE;
	public static final int GL_DEPTH_TEST = GL11.GL_DEPTH_TEST;
	public static final int GL_COLOR_BUFFER_BIT = GL11.GL_COLOR_BUFFER_BIT;
	public static final int GL_DEPTH_BUFFER_BIT = GL11.GL_DEPTH_BUFFER_BIT;
	public static final int GL_PROJECTION = GL11.GL_PROJECTION;
	public static final int GL_MODELVIEW = GL11.GL_MODELVIEW;
	public static final int GL_COMPILE = GL11.GL_COMPILE;
	public static final int GL_TEXTURE_2D = GL11.GL_TEXTURE_2D;
	public static final int GL_TEXTURE_MIN_FILTER = GL11.GL_TEXTURE_MIN_FILTER;
	public static final int GL_TEXTURE_MAG_FILTER = GL11.GL_TEXTURE_MAG_FILTER;
	public static final int GL_LINEAR = GL11.GL_LINEAR;
	public static final int GL_RGB = GL11.GL_RGB;
	public static final int GL_UNSIGNED_BYTE = GL11.GL_UNSIGNED_BYTE;

	// the first GL call follows a setCurrent(): LWJGL reads the functions of that context
	static
	{
		org.lwjgl.opengl.GL.createCapabilities();
	}

	public static void glEnable(int cap) { GL11.glEnable(cap); }
	public static void glDisable(int cap) { GL11.glDisable(cap); }
	public static void glClearColor(float r, float g, float b, float a) { GL11.glClearColor(r, g, b, a); }
	public static void glClear(int mask) { GL11.glClear(mask); }
	public static void glViewport(int x, int y, int w, int h) { GL11.glViewport(x, y, w, h); }
	public static void glMatrixMode(int mode) { GL11.glMatrixMode(mode); }
	public static void glFrustum(double l, double r, double b, double t, double n, double f) { GL11.glFrustum(l, r, b, t, n, f); }
	public static void glLoadIdentity() { GL11.glLoadIdentity(); }
	public static void glPushMatrix() { GL11.glPushMatrix(); }
	public static void glPopMatrix() { GL11.glPopMatrix(); }
	public static void glTranslatef(float x, float y, float z) { GL11.glTranslatef(x, y, z); }
	public static void glTranslated(double x, double y, double z) { GL11.glTranslated(x, y, z); }
	public static void glRotatef(float angle, float x, float y, float z) { GL11.glRotatef(angle, x, y, z); }
	public static void glScalef(float x, float y, float z) { GL11.glScalef(x, y, z); }
	public static void glPolygonMode(int face, int mode) { GL11.glPolygonMode(face, mode); }
	public static void glBegin(int mode) { GL11.glBegin(mode); }
	public static void glEnd() { GL11.glEnd(); }
	public static void glVertex3f(float x, float y, float z) { GL11.glVertex3f(x, y, z); }
	public static void glNormal3f(float x, float y, float z) { GL11.glNormal3f(x, y, z); }
	public static void glColor3f(float r, float g, float b) { GL11.glColor3f(r, g, b); }
	public static void glTexCoord2f(float s, float t) { GL11.glTexCoord2f(s, t); }
	public static int glGenLists(int range) { return GL11.glGenLists(range); }
	public static void glNewList(int list, int mode) { GL11.glNewList(list, mode); }
	public static void glEndList() { GL11.glEndList(); }
	public static void glCallList(int list) { GL11.glCallList(list); }
	public static void glBindTexture(int target, int texture) { GL11.glBindTexture(target, texture); }
	public static void glTexParameteri(int target, int pname, int param) { GL11.glTexParameteri(target, pname, param); }

	public static void glTexImage2D(int target, int level, int internalFormat, int w, int h, int border, int format, int type, byte[] pixels)
	{
		GL11.glTexImage2D(target, level, internalFormat, w, h, border, format, type, BufferUtils.createByteBuffer(pixels.length).put(pixels).flip());
	}

	// the old binding read what it was given; LWJGL wants all four values
	public static void glLightfv(int light, int pname, float[] params)
	{
		GL11.glLightfv(light, pname, Arrays.copyOf(params, 4));
	}

	public static void glLightModelfv(int pname, float[] params)
	{
		GL11.glLightModelfv(pname, params);
	}
}
