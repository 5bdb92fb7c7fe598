/*
 * Four public static int fields, each set to a fixed literal and reassignable.
 */
package app.res;

public final class ColorIds
{
	public static int color_a = 2131886080;
	public static int color_b = 2131886082;
	public static int color_c = 2131886083;
	public static int color_d = 2131886092;
}
