package res;

import com.evvalio.R;

/**
 * String-array resource ids under the names that the code reads.
 */
public final class MessageArrays {
    // quiz
    public static final int correctMessages = R.array.quiz_answer_correct_messages;
    public static final int wrongMessages = R.array.quiz_answer_wrong_messages;
}
