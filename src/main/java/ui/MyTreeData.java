/*
 * Wraps a file; its label cuts the name at the first "_vrc", else at the last dot: "map_vrc.dat"
 * shows "map".
 */
package ui;

import java.io.File;

public class MyTreeData {

	public File mFile;

	public MyTreeData(File f) {
		mFile = f;
	}

	public String toString() {
		String name = mFile.getName();
		if (name.indexOf("_vrc") != -1) {
			return name.substring(0, name.indexOf("_vrc"));
		}

		if (name.indexOf(".") != -1) {
			return name.substring(0, name.lastIndexOf("."));
		}

		return name;
	}
}
