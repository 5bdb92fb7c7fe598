package app.res;

/**
 * Holds one raw id. It is not final, so it is read at run time.
 */
public final class RawIds
{
	public static int raw_a = 2131689475;

	/**
	 * Names that the code reads, each the id of its resource.
	 */
	public static int NOTIFICATION_ICON = com.evvalio.R.drawable.ic_notification;

	/**
	 * quiz: names that the quiz screens read, each the id of its resource.
	 */
	public static int soundCorrect = com.evvalio.R.raw.correct;
	public static int soundWrong = com.evvalio.R.raw.wrong;
}
