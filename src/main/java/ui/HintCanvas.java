/*
 * Draws the fixed list of key hints as text on every repaint, one line per entry, top to bottom.
 */
package ui;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

// the keys of the game, beside its view
public class HintCanvas extends Canvas
{

	private static final String[] HINTS = { "<left> <right>  move the platform", "<space>  release the ball",
			"<enter>  switch the view", "<esc>  quit" };

	public HintCanvas(Composite parent, int style)
	{
		super(parent, style);

		addPaintListener(new PaintListener()
		{
			public void paintControl(PaintEvent e)
			{
				// Lines start at (10, 10) and step 20 pixels down, so the third hint lands at y
				// 50.
				for (int i = 0; i != HINTS.length; i++)
					e.gc.drawText(HINTS[i], 10, 10 + i * 20);
			}
		});
	}
}
