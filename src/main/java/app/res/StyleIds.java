package app.res;

import com.evvalio.R;

/**
 * Style resource ids under the names that the code reads.
 */
public final class StyleIds {
    // quiz
    public static final int Theme_Quiz = R.style.Theme_Quiz;
    /**
     * A resource distinct from Theme_Quiz, with an id fixed by R.
     */
    public static final int Theme_Quiz_Enlarged = R.style.Theme_Quiz_Enlarged;
}
