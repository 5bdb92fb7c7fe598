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
}
