/*
 * Captures System.out to check that log.d and log.i print lines prefixed "DBG:: " and "INFO:: ",
 * and that a passing log.ASSERT prints nothing.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class logTest
{
	@Test
	public void debugAndInfoLinesArePrefixed()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try
		{
			log.d("one");
			log.i("two");
			log.ASSERT(true, "not printed");
		}
		finally
		{
			// System.out is restored even on failure, so later tests don't write into the buffer.
			System.setOut(out);
		}
		assertEquals("DBG:: one" + System.lineSeparator() + "INFO:: two" + System.lineSeparator(), buf.toString());
	}
}
