/*
 * Self-rescheduling SWT timer task that renders each registered canvas in turn, making it current,
 * drawing and swapping buffers. It then queues itself again after mDelay milliseconds.
 */
package ui;

import java.util.Vector;

import org.eclipse.swt.widgets.Display;

public class MultiCanvasAnimator implements Runnable {

	Vector mCvsList;
	Display mDisplay;
	volatile int mDelay;
	
	int frameNo = 0;
	
	public void setDelay(int delay) { mDelay = delay; }
	
	public void run() {
		
		// Ends the timer chain once the display is disposed.
		if (mDisplay.isDisposed()) return;
		
		if (frameNo % 50 == 0)
			dbg("frame #"+frameNo);
		
		for (int i=0;i<mCvsList.size();i++) {
			MyCanvas c = (MyCanvas)mCvsList.elementAt(i);
			c.setCurrent();
			c.renderScene();
			c.swap();
		}
		frameNo++;
		mDisplay.timerExec(mDelay, this);
	}

	public void addCanvas(MyCanvas canvas)
	{
		mCvsList.add(canvas);
	}
	
	public MultiCanvasAnimator(Display disp,int delay) {
		mCvsList = new Vector();
		mDisplay = disp;
		mDelay = delay;
	}

	public static void dbg(String msg)
	{
		System.out.println("DBG:: "+msg);
	}
}
