/*
 * A desktop pane for two given internal frames that, on each layout pass, stretches both to full
 * height and snaps them side by side when the left frame's right edge lies within 20 pixels of the
 * right frame's left edge.
 */
package ui;

import java.awt.Rectangle;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class PlanDesktop extends JDesktopPane {

	JInternalFrame mF1;
	JInternalFrame mF2;
	
	@Override
	public void doLayout() {
		super.doLayout();
		// if two frames aligned stretch them out
		this.getAllFrames();
		JInternalFrame c1 = mF1;
		JInternalFrame c2 = mF2;
		// Orders the pair by x so c1 is the left frame.
		if(c1.getLocation().x > c2.getLocation().x) {
			JInternalFrame tmp = c1;
			c1 = c2;
			c2 = tmp;
		}
		Rectangle r1 = new Rectangle(c1.getLocation(), c1.getSize());
		Rectangle r2 = new Rectangle(c2.getLocation(), c2.getSize());
		if(Math.abs((r1.x + r1.width) - r2.x) < 20) {
			int w = this.getWidth();
			int h = this.getHeight();
			r1.x = 0;
			r1.y = 0;
			// The right frame keeps its width and the left takes the rest, e.g. pane width 1000
			// and right width 300 give 0–700 and 700–1000.
			r1.width = w - r2.width;
			r1.height = h;
			r2.x = w - r2.width;
			r2.y = 0;
			r2.height = h;
			c1.setBounds(r1);
			c2.setBounds(r2);
		}
	}
	public PlanDesktop(JInternalFrame f1, JInternalFrame f2){
		super();
		mF1 = f1;
		mF2 = f2;
	}
}
