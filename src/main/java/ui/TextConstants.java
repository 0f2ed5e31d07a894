package ui;

public class TextConstants {

	static public final String APP_TITLE = "VirtualiVizija-3D";

	// FILE
	static public final String FILE_OPEN = "Atidaryti...";
	static public final String FILE_SAVE = "I\u0161saugoti...";
	static public final String FILE_ABOUT = "Informacija...";
	static public final String FILE_EXIT = "Baigti darb\u0105";
	
	// PARAMETRAI
	static public final String PARAMS_SCALE = "Mastelis...";
	static public final String PARAMS_REFRESH = "Atnaujinti \u0161ablonus";
	
	//langas
	static public final String WINDOW_ARRANGE = "Lygiuoti langus";
	
	//vaizdas
	static public final String VIEW_NEXT = "Sekantis vaizdas";
	static public final String VIEW_MAXIMIZE = "I\u0161didinti vaizd\u0105";
	static public final String VIEW_RESTORE = "Atstatyti vaizd\u0105";
	
	// Objektai
	static public final String OBJECT_INSERT_WALL = "\u012eterpti sien\u0105";
	static public final String OBJECT_INSERT_ARC = "\u012eterpti eliptin\u0119 sien\u0105";
	static public final String OBJECT_INSERT_OBJECT = "\u012eterpti \u0161ablon\u0105";
	static public final String OBJECT_INSERT_DELETE = "Pa\u0161alinti";
	static public final String OBJECT_INSERT_DELETEALL = "Pa\u0161alinti visus";
	static public final String OBJECT_INSERT_COPY = "Kopijuoti";
	static public final String OBJECT_INSERT_PASTE= "\u012eklijuoti";
	
	// Top Level menu:
	static public final String MENU_FILE = "Failas";
	static public final String MENU_PARAMS = "Parametrai";
	static public final String MENU_VIEW = "Vaizdas";
	static public final String MENU_WINDOW = "Langas";
	static public final String MENU_OBJECT = "Objektai";
	
	/**
	 * Gives the order of the top-level menus; menuToItems must list the item arrays in the same
	 * order, so index 1 is the object menu with objectKeys.
	 */
	static public String menuKeys[] = { MENU_FILE, MENU_OBJECT, MENU_PARAMS,
										MENU_VIEW,MENU_WINDOW };
	/**
	 * The "-" strings are marker entries placed between groups of labels, not labels themselves.
	 */
	static public String fileKeys[] = { FILE_OPEN, FILE_SAVE, "-", 
										FILE_ABOUT, "-", FILE_EXIT};
	static public String paramKeys[] = {   PARAMS_SCALE, PARAMS_REFRESH };
	static public String windowKeys[] = {   WINDOW_ARRANGE };
	static public String viewKeys[] = { VIEW_NEXT, "-", VIEW_MAXIMIZE,
										VIEW_RESTORE};
	static public String objectKeys[] = { OBJECT_INSERT_WALL, OBJECT_INSERT_ARC, "-",
											OBJECT_INSERT_COPY, OBJECT_INSERT_PASTE,
											OBJECT_INSERT_DELETE,OBJECT_INSERT_DELETEALL};
	/**
	 * Typed as Object[] because its entries are String arrays, so readers must cast each entry
	 * back to String[].
	 */
	static public Object menuToItems[] = { fileKeys, objectKeys,paramKeys, viewKeys, windowKeys };
	
	/**
	 * The toolbar reuses the file menu labels rather than having its own.
	 */
	static public String toolKeys[] = { 
											FILE_OPEN, "-", FILE_SAVE
											};

}
