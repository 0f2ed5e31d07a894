package ui;

public class Rect
{

	public float x, z, width, height;

	// the edge counts as inside
	public boolean hasPoint(float x, float z)
	{
		return x >= this.x && x <= this.x + width && z >= this.z && z <= this.z + height;
	}
}
