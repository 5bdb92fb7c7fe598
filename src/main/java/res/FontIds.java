package res;

import com.evvalio.R;

/**
 * Font resource ids under the names that the code reads.
 */
public final class FontIds {
    // settings, purchase
    public static final int priceFont = R.font.price_font;
}
