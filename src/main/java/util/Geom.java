package util;

public class Geom
{

	// angle of the vector (x, y) from the x axis towards y, in [0, 2*PI)
	public static float get_true_arctan(float x, float y)
	{
		float a = (float) Math.atan2(y, x);
		if (a < 0)
			a += 2 * Math.PI;
		return a;
	}
}
