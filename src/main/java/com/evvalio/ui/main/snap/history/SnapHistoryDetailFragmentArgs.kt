/*
 * Carries the optional quiz detail handed to the history detail screen as a navigation argument.
 * It stores the detail in a Bundle under the key "snap_quiz_detail" and reads it back from there.
 */
package com.evvalio.ui.main.snap.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class SnapHistoryDetailFragmentArgs(
    val snapQuizDetail: SnapHistoryDetailActivity.SnapQuizDetail? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        // Only one branch runs, and Parcelable is checked first, so a type implementing both is
        // stored as Parcelable; if neither applies, nothing is stored and fromBundle later yields
        // null.
        if (Parcelable::class.java.isAssignableFrom(SnapHistoryDetailActivity.SnapQuizDetail::class.java)) {
            putParcelable("snap_quiz_detail", snapQuizDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SnapHistoryDetailActivity.SnapQuizDetail::class.java)) {
            putSerializable("snap_quiz_detail", snapQuizDetail as Serializable?)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SnapHistoryDetailFragmentArgs {
            // Setting the class loader before get lets the Bundle rebuild the app's own detail
            // class.
            bundle.classLoader = SnapHistoryDetailFragmentArgs::class.java.classLoader
            val __snapQuizDetail : SnapHistoryDetailActivity.SnapQuizDetail?
            if (bundle.containsKey("snap_quiz_detail")) {
                if (Parcelable::class.java.isAssignableFrom(SnapHistoryDetailActivity.SnapQuizDetail::class.java) ||
                    Serializable::class.java.isAssignableFrom(SnapHistoryDetailActivity.SnapQuizDetail::class.java)) {
                    __snapQuizDetail =
                        bundle.get("snap_quiz_detail") as SnapHistoryDetailActivity.SnapQuizDetail?
                } else {
                    throw UnsupportedOperationException(SnapHistoryDetailActivity.SnapQuizDetail::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null rather than an error, matching the constructor default.
                __snapQuizDetail = null
            }
            return SnapHistoryDetailFragmentArgs(
                __snapQuizDetail
            )
        }

    }
}
