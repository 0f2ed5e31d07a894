/*
 * Tests OBJReader on small OBJ files written to the working directory. It covers v, vn and f lines
 * with v//vn indices, scaling of each axis to a unit span, and the serialized cache kept beside
 * the model.
 */
package ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OBJReaderTest
{
	private File obj = new File("test_tetra.obj");
	/**
	 * The cache file's name is SER_PREFIX + model name + SER_EXT. It is deleted before and after
	 * each test, so a read parses the text unless the test means to hit the cache.
	 */
	private File ser = new File(OBJReader.SER_PREFIX + obj.getName() + OBJReader.SER_EXT);

	@Before
	public void writeModel() throws Exception
	{
		ser.delete();
		FileWriter w = new FileWriter(obj);
		// The vertices span 2, 4 and 8 along x, y and z. The second face uses vertex 9, and only 4
		// exist.
		w.write("v 0 0 0\nv 2 0 0\nv 0 4 0\nv 0 0 8\nvn 0 0 1\nvn 1 1 1\n");
		w.write("f 1//1 2//1 3//1\nf 1//2 2//2 9//2\nf 2//2 3//2 4//2\n");
		w.close();
	}

	@After
	public void clean()
	{
		obj.delete();
		ser.delete();
	}

	@Test
	public void facesAreReadAndScaledToTheUnitBox()
	{
		OBJReader r = new OBJReader();
		r.readFile(obj.getName());

		assertEquals(4, r.vertices.size());
		assertEquals(2, r.normals.size());
		assertEquals(2, r.polys.size()); // the face with a bad index is left out
		// Index 1 is the third face, since the second is dropped. Its corners (2,0,0), (0,4,0) and
		// (0,0,8) are each divided by their axis span, 2, 4 and 8, which gives 1. The normal
		// (1,1,1) keeps x equal to 1.
		Polygon p = r.polys.get(1);
		assertEquals(1f, p.verts[0].x, 0f);
		assertEquals(1f, p.verts[1].y, 0f);
		assertEquals(1f, p.verts[2].z, 0f);
		assertEquals(1f, p.norms[0].x, 0f);
	}

	private OBJReader read(String model) throws Exception
	{
		FileWriter w = new FileWriter(obj);
		w.write(model);
		w.close();
		OBJReader r = new OBJReader();
		r.readFile(obj.getName());
		return r;
	}

	@Test
	public void keywordsInsideOtherLinesAreNotGeometry() throws Exception
	{
		// The letters "v" and "f" inside the comment, the o line and the usemtl line add no
		// geometry. Only the three v lines and the one f line count.
		OBJReader r = read("# made by hand: v 1, f 2\no leaf f \nv 0 0 0\nv 1 0 0\nv 0 1 1\nvn 0 0 1\nusemtl dark v \nf 1//1 2//1 3//1\n");
		assertEquals(3, r.vertices.size());
		assertEquals(1, r.polys.size());
	}

	@Test
	public void aFlatAxisKeepsItsCoordinate() throws Exception
	{
		// z is 3 for every vertex, a zero span, so z stays 3 while x still goes from 2 to 1.
		OBJReader r = read("v 0 0 3\nv 2 0 3\nv 0 4 3\nvn 0 0 1\nf 1//1 2//1 3//1\n");
		assertEquals(1f, r.vertices.get(1).x, 0f);
		assertEquals(3f, r.vertices.get(2).z, 0f);
	}

	@Test
	public void secondReadComesFromTheCache()
	{
		// The first read writes the cache. With the model deleted, the second read can only come
		// from the cache, and it still has 2 faces with (2,0,0) scaled to x 1.
		new OBJReader().readFile(obj.getName());
		assertTrue(ser.exists());
		obj.delete();

		OBJReader r = new OBJReader();
		r.readFile(obj.getName());
		assertEquals(2, r.polys.size());
		assertEquals(1f, r.polys.get(0).verts[1].x, 0f);
	}
}
