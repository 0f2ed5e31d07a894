/*
 * Bundles the three mesh lists into one serializable object for the cache file; the fixed
 * serialVersionUID lets compatible class changes still read older caches.
 */
package ui;

import java.io.Serializable;
import java.util.ArrayList;

import javax.vecmath.Point3f;

public class SerializeGlyph implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<Point3f> vertices;
	public ArrayList<Point3f> normals;
	public ArrayList<Polygon> polys;
	
	public SerializeGlyph(){}
	
	
}
