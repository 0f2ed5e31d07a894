/*
 * Tests how PlanDesktop lays out two internal frames on an 800x600 desktop. Frames that touch or
 * lie less than 20 apart fill the desktop side by side, whichever is passed first. Frames farther
 * apart keep their bounds.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import javax.swing.JInternalFrame;

import org.junit.Test;

public class PlanDesktopTest
{
	private JInternalFrame left = new JInternalFrame("left");
	private JInternalFrame right = new JInternalFrame("right");

	private void layOut(PlanDesktop desktop, int gap)
	{
		left.setBounds(10, 10, 300, 200);
		// The left frame ends at x 310, so gap is the distance to the right frame's left edge. A
		// negative gap makes the two overlap.
		right.setBounds(310 + gap, 40, 200, 100);
		desktop.add(left);
		desktop.add(right);
		desktop.setSize(800, 600);
		desktop.doLayout();
	}

	@Test
	public void touchingFramesAreStretchedWhicheverComesFirst()
	{
		layOut(new PlanDesktop(left, right), 19);
		// The right frame keeps its width of 200 and the left takes the other 600, both at full
		// height.
		assertEquals(new Rectangle(0, 0, 600, 600), left.getBounds());
		assertEquals(new Rectangle(600, 0, 200, 600), right.getBounds());

		layOut(new PlanDesktop(right, left), -19);
		assertEquals(new Rectangle(0, 0, 600, 600), left.getBounds());
		assertEquals(new Rectangle(600, 0, 200, 600), right.getBounds());
	}

	@Test
	public void framesFartherApartKeepTheirBounds()
	{
		// A gap of 20 is just past the reach that still stretches, where 19 stretches.
		layOut(new PlanDesktop(left, right), 20);
		assertEquals(new Rectangle(10, 10, 300, 200), left.getBounds());
		assertEquals(new Rectangle(330, 40, 200, 100), right.getBounds());
	}
}
