package app.res;

/**
 * Holds one raw id. It is not final, so it is read at run time.
 */
public final class RawIds
{
	public static int raw_a = 2131689475;
}
