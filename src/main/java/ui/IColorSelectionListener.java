/*
 * Single-method callback that receives a selected SWT RGB color.
 */
package ui;

import org.eclipse.swt.graphics.RGB;

public interface IColorSelectionListener
{

	public void handleColorSelection(RGB rgb);
}
