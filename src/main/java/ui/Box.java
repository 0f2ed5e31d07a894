/*
 * Plain data record for one grid cell: type, rectangle, color, position and glyph.
 */
package ui;

import javax.vecmath.Point3f;

public class Box
{

	public static final int BRICK = 1;
	public static final int WALL = 2;
	public static final int LAVA = 3;

	public Glyph glyph;
	public int type = BRICK;

	public int col, row;
	public Rect r;
	
	public Point3f color;
}
