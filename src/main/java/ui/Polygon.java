/*
 * One face stored as parallel arrays of per-corner positions, texture coordinates and normals, all
 * of the given length, serializable for the mesh cache.
 */
package ui;

import java.io.Serializable;

import javax.vecmath.Point2f;
import javax.vecmath.Point3f;

public class Polygon implements Serializable {
	
	public Point3f verts [];
	public Point2f uvCoords [];
	public Point3f norms [];
	// TODO What about material???
	
	public Polygon(){}
	public Polygon(int nVerts) {
		verts = new Point3f[nVerts];
		uvCoords = new Point2f[nVerts];
		norms = new Point3f[nVerts];
	}

}
