/*
 * Checks triangle counting in AnimObject at level 2: tcnt is 0 at frame 4, 64 at frame 5 and 128
 * at frame 60.
 */
package ui;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class AnimObjectTest
{
	@Test
	public void drawsNothingBeforeItsStartThenATriangleForEachLeaf()
	{
		Shell shell = new Shell(Display.getDefault());
		try
		{
			MyCanvas canvas = new MyCanvas(shell, SWT.NONE);
			// AnimObject's GL calls go to the current context, so the canvas is made current
			// before the object is built.
			canvas.setCurrent();
			AnimObject obj = new AnimObject(2, 1f, 1f, 5);

			obj.render(4);
			assertEquals(0, obj.tcnt);
			obj.render(5);
			assertEquals(4 * 4 * 4, obj.tcnt);
			obj.render(60);
			assertEquals(2 * 4 * 4 * 4, obj.tcnt);
		}
		finally
		{
			shell.dispose();
		}
	}
}
