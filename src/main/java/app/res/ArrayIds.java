package app.res;

/**
 * Holds one array id. It is not final, so it is read at run time.
 */
public final class ArrayIds
{
	public static int array_a = 2131820547;

	// home area: home, courses, review tab, profile, chart, conjugation
	public static int review_questions = com.evvalio.R.plurals.review_questions;
}
