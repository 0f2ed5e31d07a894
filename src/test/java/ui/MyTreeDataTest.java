/*
 * Checks MyTreeData's label: "_vrc" and whatever follows it are dropped, otherwise only the last
 * extension, and a name without a dot stays whole.
 */
package ui;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class MyTreeDataTest
{
	private String label(String name)
	{
		return new MyTreeData(new File("plans", name)).toString();
	}

	@Test
	public void labelDropsTheVrcPartElseTheLastExtension()
	{
		assertEquals("house", label("house_vrc.xml"));
		assertEquals("house", label("house_vrc"));
		assertEquals("notes.old", label("notes.old.txt"));
		assertEquals("README", label("README"));
	}
}
