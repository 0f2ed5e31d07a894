/*
 * Animates a triangle tree that grows and then flies apart. The constructor builds a TriNode
 * tetrahedron and gives each leaf a random color, spin rate and drift speed. render maps an
 * incoming frame number onto a 500-frame cycle and sets the shared fields scaleStep, tframe and
 * frame. It then walks the tree and draws only the leaves, so those fields must be set before
 * addTriRecursive reads them. main shows one object in a window, driven by a MultiCanvasAnimator
 * every 20 ms.
 */
package ui;

import java.util.Random;

import javax.vecmath.Point3f;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.opengl.GL;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AnimObject
{

	public TriNode mRoot = new TriNode();
	public int frame;
	public int startFrom = 0;
	public int maxFrame = 500;
	public int showFrom = 0;
	public int breakFrom = 45;
	public int explodeFrom = 50;
	public int scaleStep = 0;

	/**
	 * Multiplier on each leaf's random spin rates; 0 gives no rotation at all.
	 */
	public float rotScale = 0.0f;
	public int tframe = 0;
	/**
	 * Scales every leaf's drift; render re-rolls it to a value from 1 to about 2.27.
	 */
	public float movScale = 1.0f;

	Random rnd = new Random(System.currentTimeMillis());
	int tcnt = 0;

	public static void main(String args[])
	{
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("AnimObject");
		shell.setLayout(new FillLayout());

		final AnimObject obj = new AnimObject(3, 1f, 1f, 0);
		MyCanvas canvas = new MyCanvas(shell, SWT.NONE)
		{
			public void renderScene()
			{
				super.renderScene();
				GL.glTranslatef(0f, 0f, -6f);
				setLights();
				obj.render(mFrame++);
			}
		};

		MultiCanvasAnimator animator = new MultiCanvasAnimator(display, 20);
		animator.addCanvas(canvas);
		display.timerExec(20, animator);

		shell.setSize(600, 600);
		shell.open();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	public AnimObject(int level, float scale, float _rotScale, int _startFrom)
	{
		rotScale = _rotScale;
		mRoot.initTetrahedron(level, scale);
		genVectorsRecursive(mRoot);
		startFrom = _startFrom;

	}

	// -------------------------------------------------------------------------------
	// render an animation frame
	// -------------------------------------------------------------------------------
	public void render(int _frame)
	{
		if (_frame < startFrom)
		{
			return;
		}

		// Frames are counted from startFrom; with startFrom 0, the check below re-rolls movScale
		// when the offset frame is 0.
		_frame -= startFrom;
		if (_frame == startFrom)
		{
			movScale = 1 + Math.abs(rnd.nextInt() % 20) / 15.0f;
		}

		frame = _frame % maxFrame;
		scaleStep = 0;
		// Frames below 50 grow the shape without spin, and tframe stays below 3. Later frames keep
		// full size and spin and drift outward, e.g. frame 120 gives scaleStep 50, tframe 73 and
		// spin frame 70.
		if (frame < showFrom)
		{
			return;
		}
		// grow...
		else if (frame < explodeFrom)
		{
			scaleStep = frame - showFrom;
			tframe = frame - breakFrom;
			// No spin while growing.
			frame = 0;
		}
		// explode >>>
		else
		{
			scaleStep = explodeFrom - showFrom;
			tframe = frame - 2 - breakFrom;
			frame -= explodeFrom;
		}

		addTriRecursive(mRoot, 0, 0);
	}

	// -------------------------------------------------------------------------------
	// propagate random vectors to leave nodes
	// -------------------------------------------------------------------------------
	public void genVectorsRecursive(TriNode node)
	{
		if (node.isLeaf())
		{
			// Color channels are tenths from 0 to 0.9; Math.abs turns the negative remainders of
			// nextInt positive.
			node.r = Math.abs(rnd.nextInt() % 10) / 10.0f;
			node.g = Math.abs(rnd.nextInt() % 10) / 10.0f;
			node.b = Math.abs(rnd.nextInt() % 10) / 10.0f;
			float size = 10;
			// Spin rates fall in 0 to 9.9 degrees per frame before rotScale is applied; the drift
			// speed mov is 0.01 to 0.109.
			node.rX = size * Math.abs(rnd.nextInt() % 100) / 100;
			node.rY = size * Math.abs(rnd.nextInt() % 100) / 100;
			node.rZ = size * Math.abs(rnd.nextInt() % 100) / 100;

			node.mov = 0.01f + Math.abs(rnd.nextInt() % 100) / 1000.0f;

			node.rX *= rotScale;
			node.rY *= rotScale;
			node.rZ *= rotScale;
		}

		if (node.isLeaf())
			return;

		for (int i = 0; i != node.clst.length; i++)
		{
			genVectorsRecursive(node.clst[i]);
		}
	}

	// -------------------------------------------------------------------------------
	// add animated vertices
	// -------------------------------------------------------------------------------
	private void addTriRecursive(TriNode node, int level, int ofs)
	{
		Point3f[] p = node.spts;

		// only leaves are drawn
		if (node.isLeaf())
		{

			// Drift factor: below 1 for negative tframe and growing after. Example: mov 0.05,
			// movScale 1.5 and tframe 20 give 1 + 20*0.05*1.5 = 2.5.
			float trasnScale = 1 + tframe * node.mov * movScale;
			// Size runs from 0.2 at scaleStep 0 to 1.2 at scaleStep 50.
			float scale = 0.2f + (scaleStep) / 50.0f;

			GL.glPushMatrix();
			GL.glScalef(scale, scale, scale);
			GL.glPushMatrix();
			// Moving out along vec, spinning and moving back puts a vertex p at vec*trasnScale +
			// R(p - vec), which spins the leaf about vec. Each of the four pushes is matched by a
			// pop below, so the caller's matrix is restored.
			GL.glTranslatef(node.vec.x * trasnScale, node.vec.y * trasnScale, node.vec.z * trasnScale);
			GL.glPushMatrix();
			GL.glRotatef(node.rX * frame, 1, 0, 0);
			GL.glRotatef(node.rY * frame, 0, 1, 0);
			GL.glRotatef(node.rZ * frame, 0, 0, 1);
			GL.glPushMatrix();
			GL.glTranslatef(-node.vec.x, -node.vec.y, -node.vec.z);

			tcnt++;

			GL.glColor3f(node.r, node.g, node.b);

			GL.glBegin(GL.GL_TRIANGLES);

			GL.glNormal3f(node.normal.x,node.normal.y,node.normal.z);
			GL.glVertex3f(p[0].x , p[0].y , p[0].z);
			GL.glVertex3f(p[1].x , p[1].y , p[1].z);
			GL.glVertex3f(p[2].x , p[2].y , p[2].z);
			GL.glEnd();
			GL.glPopMatrix();
			GL.glPopMatrix();
			GL.glPopMatrix();
			GL.glPopMatrix();
		}

		if (node.isLeaf())
			return;

		for (int i = 0; i != node.clst.length; i++)
		{
			addTriRecursive(node.clst[i], level + 1, i);
		}

	}
}
