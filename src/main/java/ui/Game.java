/*
 * Holds the rules and state of a brick-breaking game on a 25 by 25 grid of unit cells, with x
 * along columns and z along rows. init loads a level, rings it with walls and places the platform
 * and ball. A canvas then calls signalNewFrame each frame and forwards keys to signalReleaseBall
 * and singalPlatformControl. The ball moves in straight segments: traceNextTarget marches from
 * sourcePos to the first collision, and each frame places the ball at sourcePos plus iteration
 * steps. hitTest records what was struck in hitBox, hitRect and hitVerticalSide, which
 * signalNewFrame reads to bounce the ball and remove bricks.
 */
package ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Random;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

public class Game
{

	public static final int COLS = 25;
	public static final int ROWS = 25;

	public static final float WIDTH = 1.0f;
	public static final float HEIGHT = 1.0f;
	public static final float MAX_ELEVATION = 1.0f;

	public static final float PLAT_WIDTH = 4;
	public static final float PLAT_HEIGHT = 1;
	public static final float MARGIN = 0.8f;

	public static final float FLD_WIDTH = COLS * WIDTH;
	public static final float FLD_HEIGHT = ROWS * HEIGHT;

	public static final float BRICK_HEIGHT = 0.5f;

	/**
	 * Indexed [row][col]; null cells are empty and hitTest skips them.
	 */
	public Box[][] field;

	public static final float BALL_STEED = 0.25f;

	public static final float RADIUS = 0.25f;
	public static final float PLATF_STEP = 0.5f;

	public NoidCanvas canvas;

	public Rect platfRect = new Rect();

	public Point3f ballPos = new Point3f();
	public Point3f prevBallPos = new Point3f();
	public Vector3f ballDirVec = new Vector3f();

	public Point3f sourcePos = new Point3f();
	public Point3f targetPos = new Point3f();

	public int iteration = 0;
	public float pathLen;
	public boolean ballStopped = true;

	public Rect hitRect;
	public Box hitBox;
	public boolean hitVerticalSide = false;

	public float eyeElev = 0.0f;

	public Random rnd = new Random(System.currentTimeMillis());

	
	/**
	 * Brick colors for the level letters 'a' to 'd', in that order.
	 */
	public Point3f[] COLORS = {new Point3f(1f,1f,0f),new Point3f(1f,0f,1f),new Point3f(0f,1f,1f),new Point3f(0f,1f,0f)};
	
	// --------------------------------------------------------------------------------------------------
	// load test level ... :P
	// --------------------------------------------------------------------------------------------------
	public void loadLevel(int no)
	{
		
		try
		{
			File fl = new File("level_"+no+".txt");
			FileReader fr = new FileReader(fl);
			BufferedReader br = new BufferedReader(fr);
			
			String line = null; 
			int r = ROWS-1;
			while( (line = br.readLine()) != null)
			{
				// Each line is mirrored: the character at index COLS-1-c becomes column c, and the
				// first line fills the top row. Example: an 'a' at index 20 of the second line
				// adds a yellow brick at column 4, row 23.
				for (int c=0;c!=Game.COLS;c++)
				{
					char ch = line.charAt(Game.COLS-c-1);
					if (ch >= 'a' && ch <='z')
					{
						int idx = ch-'a';
						Point3f color = COLORS[idx];
						dbg("adding at "+c +" - "+r);
						addBoxAt(c, r, Box.BRICK, color);
					}
				}
				r--;
			}
			br.close();
			fr.close();
			
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			dbg("got ex "+t);
		}
	}
	
	public void init(NoidCanvas canvas)
	{
		this.canvas = canvas;

		field = new Box[ROWS][COLS];

		
		// Walls are added after the level, so they replace any brick in columns 0 and COLS-1 and
		// in the top row; the bottom edge has no wall and counts as lava.
		loadLevel(1);
		
		// right
		for (int r = 0; r != ROWS; r++)
		{
			addBoxAt(0, r, Box.WALL, null);
		}

		// left
		for (int r = 0; r != ROWS; r++)
		{
			addBoxAt(COLS-1, r, Box.WALL, null);
		}
		
		// top
		for (int c = 0; c != COLS; c++)
		{
			addBoxAt(c, ROWS-1, Box.WALL, null);
		}
		

		centerPlatform();
	}

	private void centerPlatform()
	{
		// The platform spans x 6.5 to 10.5 and z 0 to 1.
		platfRect.x = 6.5f;
		platfRect.z = 0;
		platfRect.width = PLAT_WIDTH;
		platfRect.height = PLAT_HEIGHT;

		centerBall();
	}

	private void centerBall()
	{

		// The ball rests above the platform middle: x 8.5, z 1 + RADIUS = 1.25.
		sourcePos.x = platfRect.x + platfRect.width / 2.0f;
		sourcePos.z = platfRect.z + platfRect.height + RADIUS;

		// sperm direction vec
		ballDirVec = new Vector3f(1f, 0f, 1f);
		ballDirVec.normalize();

		ballStopped = true;
		ballPos.x = sourcePos.x;
		ballPos.z = sourcePos.z;

		// Each recentering tilts the launch direction by a fresh random amount away from the
		// diagonal.
		wiggleBallDir();
	}

	private void traceNextTarget()
	{
		// Samples points 0.25 apart along the ray from sourcePos and stops only at one that
		// touches the platform, a box or lava. hitTest leaves that obstacle in the hit fields, and
		// pathLen becomes its distance from ballPos.
		int i = 1;
		while (true)
		{
			float x = sourcePos.x + (ballDirVec.x * (BALL_STEED * i));
			float z = sourcePos.z + (ballDirVec.z * (BALL_STEED * i));

			if (hitTest(x, z) || hitsLava(x, z))
			{
				float dx = x - ballPos.x;
				float dz = z - ballPos.z;

				pathLen = (float) Math.sqrt(dx*dx+dz*dz);
				
				break;
			}

			i++;
		}
	}

	public boolean hitsLava(float x, float z)
	{
		// Lava is anywhere the ball's lower edge goes below z 0.
		if (z - RADIUS < 0)
			return true;
		return false;
	}

	public boolean hitTestBallAndRect(Rect r, float x, float z)
	{

		// Probes four points at RADIUS left, right, below and above the centre. Left and right are
		// tested first and mark a side hit, which later flips the x direction.
		if (r.hasPoint(x - RADIUS, z))
		{
			hitVerticalSide = true;
			return true;
		}
		if (r.hasPoint(x + RADIUS, z))
		{
			hitVerticalSide = true;
			return true;
		}

		if (r.hasPoint(x, z - RADIUS))
		{
			hitVerticalSide = false;
			return true;
		}
		if (r.hasPoint(x, z + RADIUS))
		{
			hitVerticalSide = false;
			return true;
		}

		return false;
	}

	public boolean hitTest(float x, float z)
	{

		// The platform is tested before the boxes; among the boxes, the first in row-major order
		// wins.
		if (hitTestBallAndRect(platfRect, x, z))
		{
			hitBox = null;
			hitRect = platfRect;
			return true;
		}

		for (int r = 0; r != ROWS; r++)
		{
			for (int c = 0; c != COLS; c++)
			{
				if (field[r][c] == null)
					continue;

				Box b = field[r][c];

				if (hitTestBallAndRect(b.r, x, z))
				{
					hitBox = b;
					hitRect = b.r;
					return true;
				}
			}
		}

		return false;
	}

	public void signalReleaseBall()
	{
		// Works as a toggle: a press while the ball flies puts it back on the platform, and a
		// press while it rests traces the first segment and launches it.
		if (!ballStopped)
		{
			ballStopped = true;
			centerBall();
			return;
		}
		traceNextTarget();
		ballStopped = false;
		iteration = 0;
	}

	public void signalNewFrame()
	{
		if (ballStopped)
			return;

		iteration++;

		// The last position that did not collide.
		prevBallPos.x = ballPos.x;
		prevBallPos.z = ballPos.z;

		// The position is computed from sourcePos and the step count rather than summed frame by
		// frame; iteration 4 is 1.0 unit along ballDirVec.
		float ofsX = ballDirVec.x * (BALL_STEED * iteration);
		float ofsZ = ballDirVec.z * (BALL_STEED * iteration);
		
		 float dist = (float)Math.sqrt(ofsX * ofsX + ofsZ * ofsZ);
		 
		 // Eye height rises and falls over each segment. With pathLen 10, dist 2.5 gives ratio
		 // 0.25 and height 0.5; dist 7.5 folds to 0.25 and also gives 0.5; dist 5 gives the peak
		 // of 1.0.
		 float pathRatio = dist / pathLen; 
		 if (pathRatio > 0.5)
			 pathRatio = 1-pathRatio;
		 eyeElev = MAX_ELEVATION*(pathRatio*2);

		
		ballPos.x = sourcePos.x +ofsX;
		ballPos.z = sourcePos.z +ofsZ;

		if (hitsLava(ballPos.x, ballPos.z))
		{			
			MessageBox box = new MessageBox(this.canvas.getShell(), SWT.ICON_WARNING);
			box.setText("Oops!"); 
			box.setMessage("You've MISSED the (blue) platform and dissolved into the red fires of hEll ! >:-( \n\n(use <right> <left> arrow keys to try and control that blue platform when you see it, but also when you DON'T! :)");
	
			// open blocks until the message is closed; centerPlatform then also puts the ball back
			// and stops it.
			box.open();
			
		
			ballStopped = true;
			
			centerPlatform();
			return;
		}
		
		
		if (hitTest(ballPos.x, ballPos.z))
		{
			// The next segment starts from the last free position, with one direction component
			// negated: x for a side hit and z otherwise.
			sourcePos.x = prevBallPos.x;
			sourcePos.z = prevBallPos.z;

			// simple reaction
			if (hitVerticalSide)
				ballDirVec.x = -ballDirVec.x;
			else
				ballDirVec.z = -ballDirVec.z;

			// wiggle
			if (hitRect == platfRect)
			wiggleBallDir();

			// Stepping restarts from the new source.
			iteration = 0;

			// bricks are removed when hit
			if (hitBox != null)
			{
				// Only bricks are removed; walls and the platform stay. Their glyph is removed
				// from the canvas as well, so they stop being drawn.
				if (hitBox.type == Box.BRICK)
				{
					field[hitBox.row][hitBox.col] = null;
					canvas.removeGlyph(hitBox.glyph);
				}
			}

			// Must come after hitBox has been read and the brick removed: tracing overwrites
			// hitBox, hitRect and hitVerticalSide, and would otherwise still find the removed
			// brick.
			traceNextTarget();
		}

	}

	private void wiggleBallDir()
	{
		int ampl = 50;
		// Java's remainder keeps the sign, so dx and dz are whole numbers from -49 to 49 before
		// being scaled to -0.49 to 0.49. Example: (0.707, 0.707) plus (0.3, -0.2) normalizes to
		// about (0.893, 0.450).
		float dx = rnd.nextInt() % ampl;
		float dz = rnd.nextInt() % ampl;

		dx /= 100.0f;
		dx *= WIDTH;

		dz /= 100.0f;
		dz *= HEIGHT;

		dbg("dx " + dx + " dz " + dz);

		ballDirVec.x += dx;
		ballDirVec.z += dz;

		ballDirVec.normalize();
	}
	
	public void singalPlatformControl(boolean left)
	{
		// Moves 0.5 per key and clamps between the walls, keeping x in 1 to COLS-1-4 = 20. x 20
		// moving right gives 20.5, which is clamped back to 20.
		platfRect.x += PLATF_STEP*(left?-1f:1f);
		
		if (platfRect.x <= WIDTH)
			platfRect.x = WIDTH;
		if (platfRect.x+platfRect.width >= COLS-WIDTH)
			platfRect.x = COLS-WIDTH - platfRect.width;
		
		// A resting ball follows the platform, and centerBall also re-rolls its launch direction.
		if (ballStopped)
			centerBall();
		
			
	}
	
	public void addBoxAt(int col, int row, int type, Point3f color)
	{
	
		Box b = new Box();
		b.type  = type;
		// Replaces any box already in the cell. The glyph is left null; the canvas builds it
		// later.
		field[row][col] = b;

		b.col = col;
		b.row = row;

		b.r = new Rect();
		b.r.x = col * WIDTH;
		b.r.z = row * HEIGHT;
		b.r.width = WIDTH;
		b.r.height = HEIGHT;
		
		b.color = color;
	}
	
	public static void dbg(String msg)
	{
		System.out.println("DBG:: "+msg);
	}
	
}
