package ui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

// a short example of the plan editor's parts: its menus, and two files' views side by side
public class PlanExample {

	public static void main(String args[]) {
		if (args.length < 2)
			args = new String[] { "plan_vrc.xml", "notes.txt" };

		JFrame frame = new JFrame(TextConstants.APP_TITLE);
		JMenuBar bar = new JMenuBar();
		for (int i = 0; i != TextConstants.menuKeys.length; i++) {
			JMenu menu = new JMenu(TextConstants.menuKeys[i]);
			for (String item : (String[]) TextConstants.menuToItems[i]) {
				if (item.equals("-"))
					menu.addSeparator();
				else
					menu.add(new JMenuItem(item));
			}
			bar.add(menu);
		}
		frame.setJMenuBar(bar);

		// edge to edge: PlanDesktop stretches them over the desktop
		JInternalFrame f1 = new JInternalFrame(new MyTreeData(new File(args[0])).toString(), true);
		JInternalFrame f2 = new JInternalFrame(new MyTreeData(new File(args[1])).toString(), true);
		f1.setBounds(0, 0, 300, 200);
		f2.setBounds(300, 0, 300, 200);
		f1.setVisible(true);
		f2.setVisible(true);
		PlanDesktop desktop = new PlanDesktop(f1, f2);
		desktop.add(f1);
		desktop.add(f2);

		frame.setContentPane(desktop);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}
}
