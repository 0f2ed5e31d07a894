/*
 * Runs the real game in an SWT shell with a NoidCanvas and a HintCanvas. It sends key events
 * through the canvas and checks the field, the platform, the ball and the glyphs between frames.
 */
package ui;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// the game as NoidCanvas.main joins it; frames are drawn as MultiCanvasAnimator draws them
public class NoidCanvasTest
{
	private Shell shell;
	private Game game = new Game();
	private NoidCanvas canvas;

	@Before
	public void start()
	{
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		canvas = new NoidCanvas(shell, SWT.NONE, new HintCanvas(shell, SWT.NONE), game);
		shell.setSize(400, 300);
		shell.open();
		// One frame is drawn before every test, so the checks see the state after the first
		// renderScene.
		frame();
	}

	@After
	public void close()
	{
		shell.dispose();
	}

	private void frame()
	{
		// GL calls go to the current context, so the canvas is made current before drawing. swap
		// then shows the finished buffer.
		canvas.setCurrent();
		canvas.renderScene();
		canvas.swap();
	}

	private void key(int keyCode, char character)
	{
		Event e = new Event();
		e.keyCode = keyCode;
		e.character = character;
		// notifyListeners runs the canvas's KeyDown listeners at once, with no OS event queue
		// involved.
		canvas.notifyListeners(SWT.KeyDown, e);
	}

	@Test
	public void firstFrameShowsLevelWallsAndPlatform()
	{
		// The level loaded at start-up has a brick at row 22, column 2 and a gap at column 1.
		// Walls line columns 0 and COLS-1 and the last row.
		Box brick = game.field[22][2];
		assertEquals(Box.BRICK, brick.type);
		assertSame(game.COLORS[0], brick.color);
		assertNull(game.field[22][1]);
		assertEquals(Box.WALL, game.field[5][0].type);
		assertEquals(Box.WALL, game.field[5][Game.COLS - 1].type);
		assertEquals(Box.WALL, game.field[Game.ROWS - 1][10].type);

		// Every box has its glyph on the canvas and the counts match, so no glyph is left over.
		int boxes = 0;
		for (Box[] row : game.field)
			for (Box b : row)
				if (b != null)
				{
					boxes++;
					assertTrue(canvas.glyphs.contains(b.glyph));
				}
		assertEquals(boxes, canvas.glyphs.size());
		assertEquals(6.5f, game.platfRect.x, 0f);
	}

	@Test
	public void arrowsMoveThePlatformAndTheRestingBall()
	{
		// One left press moves the platform from 6.5 by PLATF_STEP, and the resting ball stays
		// centred on it. 100 right presses reach the stop at COLS - WIDTH - PLAT_WIDTH.
		key(SWT.ARROW_LEFT, '\0');
		assertEquals(6.5f - Game.PLATF_STEP, game.platfRect.x, 1e-6f);
		assertEquals(game.platfRect.x + Game.PLAT_WIDTH / 2, game.ballPos.x, 1e-6f);
		for (int i = 0; i != 100; i++)
			key(SWT.ARROW_RIGHT, '\0');
		assertEquals(Game.COLS - Game.WIDTH - Game.PLAT_WIDTH, game.platfRect.x, 1e-6f);
	}

	@Test
	public void spaceReleasesTheBallThatBreaksABrickAndBouncesBack()
	{
		Box brick = game.field[17][8];
		// Straight along +z, so the released ball flies up column 8 into the brick at row 17.
		game.ballDirVec.set(0f, 0f, 1f);
		key(0, ' ');
		assertFalse(game.ballStopped);

		// The loop stops as soon as the brick is gone, with at most 100 frames.
		for (int i = 0; i != 100 && game.field[17][8] != null; i++)
			frame();
		assertNull(game.field[17][8]);
		assertFalse(canvas.glyphs.contains(brick.glyph));
		// The bounce flips the z direction, so one more frame brings the ball back below 16.5.
		assertTrue(game.ballDirVec.z < 0);
		frame();
		assertTrue(game.ballPos.z < 16.5f);

		// A second space stops the ball and sets it on the platform at platfRect.z + PLAT_HEIGHT +
		// RADIUS.
		key(0, ' ');
		assertTrue(game.ballStopped);
		assertEquals(game.platfRect.z + Game.PLAT_HEIGHT + Game.RADIUS, game.ballPos.z, 1e-6f);
	}

	@Test
	public void enterSwitchesBetweenBallEyeAndViewFromAbove()
	{
		// Enter toggles the view. The next frame turns yRot to 180, and a second Enter turns it
		// back to 0.
		key(13, '\r');
		frame();
		assertEquals(180f, canvas.yRot, 0f);
		key(13, '\r');
		frame();
		assertEquals(0f, canvas.yRot, 0f);
	}
}
