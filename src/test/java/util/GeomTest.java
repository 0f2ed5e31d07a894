/*
 * Checks get_true_arctan at the four axis directions. At (0,-1) atan2 gives -PI/2, so the method
 * adds 2*PI and returns 3*PI/2.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeomTest
{
	@Test
	public void angleCoversTheFullCircle()
	{
		assertEquals(0, Geom.get_true_arctan(1, 0), 1e-6);
		assertEquals(Math.PI / 2, Geom.get_true_arctan(0, 1), 1e-6);
		assertEquals(Math.PI, Geom.get_true_arctan(-1, 0), 1e-6);
		assertEquals(3 * Math.PI / 2, Geom.get_true_arctan(0, -1), 1e-6);
	}
}
