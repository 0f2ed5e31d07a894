/*
 * OpenGL view and keyboard front end for Game. Each animator tick calls renderScene, which first
 * advances the game one frame. It then sets the camera, lights and materials and draws the floor,
 * the red strip on the bottom edge, every glyph, the platform and, in the overhead view, the ball.
 * Bricks and walls become glyphs once, in doInitSceneGraph, and Game removes a brick's glyph when
 * the brick is hit. Enter switches between a first-person view that rides the ball and an overhead
 * view; space and the arrow keys drive the game, and Esc exits.
 */
package ui;

import javax.vecmath.Point3f;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.opengl.GL;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import util.Geom;

public class NoidCanvas extends MyCanvas
{
	/**
	 * Sentinel for an unset eye angle; the first first-person frame snaps the eye to the ball's
	 * heading.
	 */
	private static final float NO_ANGLE = -10000f;

	private static final float EYE_ANGLE_STEP = 10.0f;
	private Game game;
	private Shape brickShape, wallShape, lavaShape, platformShape;

	/**
	 * Overhead camera offsets; camX 12.5 is half the field width.
	 */
	private float camDist = -25.0f;
	private float camHeight = -10.0f;
	private float camX = Game.COLS / 2.0f;
	private float camXAngle = -80f;

	private float rotStep = -2.165f;

	private HintCanvas hint;

	private boolean thirdPerson = false;

	private float eyeAngle = NO_ANGLE;

	public static void main(String args[])
	{
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("Noid");
		shell.setLayout(new GridLayout(2, false));

		HintCanvas hint = new HintCanvas(shell, SWT.NONE);
		GridData hintData = new GridData(GridData.FILL_VERTICAL);
		hintData.widthHint = 260;
		hint.setLayoutData(hintData);

		NoidCanvas canvas = new NoidCanvas(shell, SWT.NONE, hint, new Game());
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));

		MultiCanvasAnimator animator = new MultiCanvasAnimator(display, 20);
		animator.addCanvas(canvas);
		display.timerExec(20, animator);

		shell.setSize(1000, 700);
		shell.open();
		canvas.setFocus();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}

	public NoidCanvas(Composite parent, int style, HintCanvas hint, Game game)
	{
		super(parent, style);

		this.hint = hint;
		this.game = game;

		this.useTexture = true;
		this.wireFrame = false;
		super.rotate = true;

		// Starting in first person, yRot -1 tells setPov to clear the spin on its first call.
		if (!thirdPerson)
			yRot = -1;
		else
		{
			rotStep = 0;
		}
	}

	public void setPov()
	{
		GL.glLoadIdentity(); // Reset The Current Modelview Matrix
		if (!thirdPerson)
		{

			// -1 marks a fresh switch into first person: clearing the spin leaves the eye angle as
			// the only thing that turns the view.
			if (yRot == -1)
			{
				yRot = 0;
				rotStep = 0f;
			}

			

			// The ball's heading in degrees, converted from the radian arctangent of its x and z
			// components.
			float ballAngle = Geom.get_true_arctan(game.ballDirVec.x, game.ballDirVec.z) / (float) Math.PI * 180.0f;

			if (eyeAngle == NO_ANGLE)
			{
				dbg("initial Anlge "+ballAngle);
				eyeAngle = ballAngle;
			}
			
			// turn the eye towards the ball direction step by step
			if (eyeAngle != ballAngle)
			{
			
				// q is how far the eye is ahead of the ball, wrapped into 0 to 360. Above 180 the
				// eye adds 10 degrees, otherwise it subtracts 10, and a step that would pass the
				// target snaps to it. Example: eye 30 and ball 10 give q 20, so the eye moves to
				// 20, then to 10, and then matches.
				float q = eyeAngle;
				
				q-=ballAngle;

				if (q < 0)
					q+=360;
					
				boolean add = q>180;
				if (add)
				{
					if (q+EYE_ANGLE_STEP>360)
						eyeAngle = ballAngle;
					else
						eyeAngle+=EYE_ANGLE_STEP;
				}
				else
				{
					if (q-EYE_ANGLE_STEP < 0)
						eyeAngle = ballAngle;
					else
						eyeAngle-=EYE_ANGLE_STEP;
				}
				
				
				
			}

	
			// The camera sits at the ball, raised by eyeElev, facing along the eased heading.
			GL.glRotatef(yRot + eyeAngle + 90, 0, 1, 0);

			GL.glTranslatef(-game.ballPos.x, -game.eyeElev, -game.ballPos.z);
		}
		else
		{
			// Overhead view: a fixed offset, then a spin by yRot and a tilt by camXAngle when
			// rotate is on.
			GL.glTranslatef(camX, camHeight, camDist);

			if (rotate)
			{
				GL.glRotatef(yRot, 0f, 1f, 0f);
				GL.glRotatef(camXAngle, 1f, 0f, 0f);
			}
		}
	}

	public void drawStatics()
	{
		drawHorizSquare(Game.FLD_WIDTH, Game.FLD_HEIGHT, -0.5f, 1);

		GL.glPushMatrix();

		// The wall mesh is stretched COLS wide at z -0.5, beyond the field's lava edge, and tinted
		// red.
		GL.glTranslatef(Game.COLS / 2f, 0, -0.5f);
		GL.glScalef(Game.COLS, 1f, 1f);
		setMaterials(1f, 0.3f, 0.3f);
		GL.glCallList(wallShape.dispListIndex);
		GL.glPopMatrix();
	}

	public void drawPlatform()
	{
		GL.glPushMatrix();

		// Centred on the platform rectangle at x + width/2 and z 0.5, and stretched in x to its
		// width.
		GL.glTranslated(game.platfRect.x + game.platfRect.width / 2.0f, 0, 0.5);
		GL.glScalef(game.platfRect.width, 1f, 1f);
		setMaterials(0f, 0.3f, 1f);
		GL.glCallList(platformShape.dispListIndex);
		GL.glPopMatrix();
	}

	public void drawBall()
	{
		GL.glPushMatrix();

		GL.glTranslated(game.ballPos.x, 0, game.ballPos.z);
		GL.glScalef(0.5f, 0.5f, 0.5f);
		setMaterials(1f, 1f, 0f);
		GL.glCallList(wallShape.dispListIndex);
		GL.glPopMatrix();
	}

	public void keyPressed(KeyEvent e)
	{
		super.keyPressed(e);

		if (e.keyCode == SWT.ESC)
		{
			System.exit(0);
		}

		if (e.keyCode == SWT.CR)
		{
			// Switching to overhead sets yRot to 180 with no spin; switching back uses the -1
			// marker for setPov.
			thirdPerson = !thirdPerson;

			if (!thirdPerson)
				yRot = -1;
			else
			{
				yRot = 180.0f;
				rotStep = 0.0f;
			}
		}

		// The hint panel repaints on every key.
		hint.redraw();

		if (e.character == ' ')
			game.signalReleaseBall();
		else if (e.keyCode == SWT.ARROW_LEFT)
			game.singalPlatformControl(true);
		else if (e.keyCode == SWT.ARROW_RIGHT)
			game.singalPlatformControl(false);

	}

	public void renderScene()
	{
		// The game moves first, so the camera and drawing use this frame's ball position.
		game.signalNewFrame();

		super.renderScene();

		setPov();

		setLights();

		if (wireFrame)
			GL.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_LINE);
		else
			GL.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
		setMaterials(0.8f, 0.8f, 1.0f);
		setMaterials(1f, 1f, 1f);

		drawStatics();

		setMaterials(0.8f, 0.8f, 1.0f);

		drawAllGlyphs();

		drawPlatform();

		if (thirdPerson)
			drawBall();
		// ----------------------------------
		yRot += rotStep;

		// mF1 to mF3 swing back and forth: each step's sign flips once its value reaches 1500 in
		// size.
		mFrame++;
		float lim = 1500f;

		if (Math.abs(mF1) >= lim)
			rx = -rx;

		if (Math.abs(mF2) >= lim)
			ry = -ry;

		if (Math.abs(mF3) >= lim)
			rz = -rz;

		mF1 += rx;
		mF2 += ry;
		mF3 += rz;

	}

	public void setLights()
	{

		if (useLights)
		{

			// Position The Light

			float pos[] =
			{ 5, 5f, 25, 1f };

			// Positional light (w = 1) at (5, 5, 25).
			GL.glEnable(GL.GL_LIGHT0);
			GL.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, pos);

			GL.glLightfv(GL.GL_LIGHT0, 6144, new float[]
			{ 3, 3, 3 });

			// Global ambient light at half intensity.
			float ambientModel = 0.5f;

			GL.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, new float[]
			{ ambientModel, ambientModel, ambientModel, 0 });

		}
	}

	protected void doLoadTextures()
	{
		loadTeexture("eu_small.png", 1);
	}

	@Override
	protected void doLoadShapes()
	{
		brickShape = addShape("enemy.obj");
		wallShape = addShape("wall.obj");
		platformShape = addShape("raketeBlend.obj");
	}

	@Override
	protected void doInitSceneGraph()
	{
		// Must run first: it allocates and fills game.field, which the loop below reads.
		game.init(this);

		for (int r = 0; r != Game.ROWS; r++)
		{
			for (int c = 0; c != Game.COLS; c++)
			{

				Box b = game.field[r][c];
				if (b == null)
					continue;

				initBox(b);
			}
		}
	}

	protected void initBox(Box b)
	{
		
		Point3f color = null;
				
		// Builds a glyph only once per box; a box that already has one is left alone.
		if (b.glyph == null)
		{
			Shape s = null;
			switch (b.type)
			{

			case Box.BRICK:
				s = brickShape;
				color = b.color;
				break;

			case Box.WALL:
				s =  wallShape;
				color = new Point3f(0.5f,0.5f,0.5f);
				break;

			case Box.LAVA:
				s = lavaShape;
				color = new Point3f(0f,0f,1f);
				break;
			}

			Glyph g = new Glyph(s);

			// The glyph sits at the cell centre: column 3, row 24 gives x 3.5 and z 24.5.
			float x = Game.WIDTH * b.col + Game.WIDTH / 2.0f;
			float z = Game.HEIGHT * b.row + Game.HEIGHT / 2.0f;

			g.pos = new Point3f(x, 0f, z);
			// Bricks keep their level color; walls are grey.
			g.color = color;
			g.scale = new Point3f(1f, 1f, 1f);
			b.glyph = g;

			addGlyph(g);
		}
	}
}
