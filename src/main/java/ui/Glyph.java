/*
 * Drawable instance: shape, position, rotation, scale and color, defaulting to origin, unit scale,
 * white.
 */
package ui;

import javax.vecmath.Point3f;

public class Glyph
{

	public Point3f pos = new Point3f(0f, 0f, 0f);
	public Point3f rot = new Point3f(0f, 0f, 0f);
	public Point3f scale = new Point3f(1f, 1f, 1f);
	public Point3f color = new Point3f(1f, 1f, 1f);

	public Shape shape;

	public Glyph()
	{
	}
	
	public Glyph(Shape shape)
	{
		this.shape = shape;
	}
}
