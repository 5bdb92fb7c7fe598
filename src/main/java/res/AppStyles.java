package res;

import com.evvalio.R;

/**
 * Style resource ids under the names that the code reads.
 */
public final class AppStyles {
    public static final int alertDialog = R.style.AlertDialogTheme;
}
