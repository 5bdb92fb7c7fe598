package app.res;

/**
 * Holds string ids. They are unique and ascending, they are not final, and they are read at run
 * time.
 */
public final class StringIds
{
	public static int string_a = 2131755008;
	public static int string_b = 2131755009;
	public static int string_c = 2131755010;
	public static int string_d = 2131755013;
	public static int string_e = 2131755014;
	public static int string_f = 2131755017;
	public static int string_g = 2131755018;

	/**
	 * Names that the code reads, each the id of its resource.
	 */
	public static int MAIN_NAVIGATION = com.evvalio.R.xml.main_navigation;

	/**
	 * quiz: names that the quiz screens read, each the id of its resource.
	 */
	public static int quiz = com.evvalio.R.xml.quiz_navigation;
	// home area: home, courses, review tab, profile, chart, conjugation
	public static int coursesGraph = com.evvalio.R.xml.courses_navigation;
}
