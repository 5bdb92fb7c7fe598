package app.res;

/**
 * Holds one array id. It is not final, so it is read at run time.
 */
public final class ArrayIds
{
	public static int array_a = 2131820547;
}
