/*
 * Unit tests of Game's ball-and-rect hit tests, platform control and level loading. Each runs on a
 * field emptied before the test.
 */
package ui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;

public class GameTest
{
	private Game game = new Game();

	@Before
	public void emptyField()
	{
		// Each test starts with no boxes, so only the boxes it adds can be hit.
		game.field = new Box[Game.ROWS][Game.COLS];
	}

	@Test
	public void ballHitsARectOnTheSideItTouches()
	{
		game.addBoxAt(5, 5, Box.BRICK, null);
		Rect r = game.field[5][5].r;

		// The hit is bounded exactly. At x 4.75 the ball touches a vertical side, at z 6.2 a
		// horizontal one, and x 4.7 misses.
		assertTrue(game.hitTestBallAndRect(r, 4.75f, 5.5f)); // on the edge
		assertTrue(game.hitVerticalSide);
		assertTrue(game.hitTestBallAndRect(r, 5.5f, 6.2f));
		assertFalse(game.hitVerticalSide);
		assertFalse(game.hitTestBallAndRect(r, 4.7f, 5.5f));

		// hitTest records what it hit in hitBox and hitRect for the caller.
		assertTrue(game.hitTest(5.5f, 4.8f));
		assertSame(game.field[5][5], game.hitBox);
		assertSame(r, game.hitRect);
	}

	@Test
	public void platformIsHitBeforeBricksAndStopsAtTheWalls()
	{
		game.init(null);
		// Right after init, a point over the platform reports the platform's rect with a null
		// hitBox, not a brick.
		assertTrue(game.hitTest(game.platfRect.x + 1, 1.2f));
		assertNull(game.hitBox);
		assertSame(game.platfRect, game.hitRect);

		// 100 steps are more than the field allows, so the platform ends at its stop at WIDTH. The
		// resting ball stays centred on it.
		for (int i = 0; i != 100; i++)
			game.singalPlatformControl(true);
		assertEquals(Game.WIDTH, game.platfRect.x, 0f);
		assertEquals(Game.WIDTH + Game.PLAT_WIDTH / 2, game.ballPos.x, 0f);

		// a flying ball does not follow the platform
		game.signalReleaseBall();
		float x = game.ballPos.x;
		game.singalPlatformControl(false);
		// After release the platform still moves one PLATF_STEP, but the ball keeps its x.
		assertEquals(Game.WIDTH + Game.PLATF_STEP, game.platfRect.x, 0f);
		assertEquals(x, game.ballPos.x, 0f);
	}

	@Test
	public void levelIsReadRightToLeftUntilAShortLine() throws Exception
	{
		// loadLevel(98) reads this file, level_98.txt, from the working directory.
		File f = new File("level_98.txt");
		try
		{
			FileWriter w = new FileWriter(f);
			w.write("d.......................a\n");
			w.write("bX c.....................\n");
			// A line shorter than a full row ends the level, so the row of a's below it is never
			// read.
			w.write("short\n");
			w.write("aaaaaaaaaaaaaaaaaaaaaaaaa\n");
			w.close();
			game.loadLevel(98);
		}
		finally
		{
			f.delete();
		}
		// The first line fills row 24, read right to left. 'd' at index 0 lands in column 24 and
		// 'a' at index 24 in column 0, with a to d mapping to COLORS[0] to COLORS[3]. On the
		// second line, 'b' goes to column 24, 'X' and the space leave columns 23 and 22 empty, and
		// 'c' goes to column 21.
		assertSame(game.COLORS[0], game.field[24][0].color);
		assertSame(game.COLORS[3], game.field[24][24].color);
		assertEquals(Box.BRICK, game.field[23][24].type);
		assertSame(game.COLORS[1], game.field[23][24].color);
		assertNull(game.field[23][23]);
		assertNull(game.field[23][22]);
		assertSame(game.COLORS[2], game.field[23][21].color);
		assertNull(game.field[21][0]);
	}
}
