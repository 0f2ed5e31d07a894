/*
 * Builds a tree of triangles on a tetrahedron's surface. initTetrahedron hangs the four faces
 * under an otherwise empty root, and the private constructor splits each face into four smaller
 * triangles per level until level 0. Level L gives each face 4^L leaves, so level 2 gives 4·16 =
 * 64 in all. Every node keeps its corners, its centroid and an outward unit normal.
 */
package ui;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

// a triangle of a subdivided tetrahedron; only leaves are drawn
public class TriNode
{

	/**
	 * Children, or null on a leaf. The root and every inner node have exactly four.
	 */
	public TriNode[] clst;
	public Point3f[] spts;
	public Vector3f vec, normal;

	// filled by AnimObject for the leaves
	public float r, g, b, rX, rY, rZ, mov;

	public boolean isLeaf()
	{
		return clst == null;
	}

	/**
	 * The corners are alternate corners of a cube with half-side scale, so they sum to the origin.
	 * Each face takes corners i, i+1 and i+2 mod 4, which gives the four distinct triples.
	 */
	public void initTetrahedron(int level, float scale)
	{
		Point3f[] v = { new Point3f(scale, scale, scale), new Point3f(-scale, -scale, scale),
				new Point3f(-scale, scale, -scale), new Point3f(scale, -scale, -scale) };
		clst = new TriNode[4];
		for (int i = 0; i != 4; i++)
			clst[i] = new TriNode(v[i], v[(i + 1) % 4], v[(i + 2) % 4], level);
	}

	public TriNode()
	{
	}

	private TriNode(Point3f a, Point3f b, Point3f c, int level)
	{
		spts = new Point3f[] { a, b, c };
		Point3f mid = new Point3f(a);
		mid.add(b);
		mid.add(c);
		mid.scale(1f / 3f);
		// This is the centroid seen as a vector from the origin. The origin is the tetrahedron's
		// centre, which is why the sign test below can use it.
		vec = new Vector3f(mid);

		Vector3f ab = new Vector3f(), ac = new Vector3f();
		ab.sub(b, a);
		ac.sub(c, a);
		normal = new Vector3f();
		normal.cross(ab, ac);
		normal.normalize();
		// face outwards, away from the centre of the tetrahedron
		if (normal.dot(vec) < 0)
			normal.negate();

		if (level == 0)
			return;

		Point3f mab = new Point3f(), mbc = new Point3f(), mca = new Point3f();
		mab.interpolate(a, b, 0.5f);
		mbc.interpolate(b, c, 0.5f);
		mca.interpolate(c, a, 0.5f);
		// The first three children keep one original corner each. The fourth is the middle
		// triangle spanned by the three edge midpoints.
		clst = new TriNode[] { new TriNode(a, mab, mca, level - 1), new TriNode(mab, b, mbc, level - 1),
				new TriNode(mca, mbc, c, level - 1), new TriNode(mab, mbc, mca, level - 1) };
	}
}
