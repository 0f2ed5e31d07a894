package ui;

public class Shape
{

	// OpenGL display list of the model
	public int dispListIndex;
}
