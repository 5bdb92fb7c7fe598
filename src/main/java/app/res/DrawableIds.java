/*
 * Holds one literal int and one value read from the generated R drawable class.
 */
package app.res;

public final class DrawableIds
{
	public static int drawable_a = 2131623938;

	// auth
	public static int introImage = com.evvalio.R.drawable.intro_image;
}
