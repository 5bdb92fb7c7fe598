/*
 * Shows and hides the soft keyboard through the system InputMethodManager.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardHelper {
    fun show(activity: Activity, editText: EditText) {
        // Focus comes first because showSoftInput acts on the view that holds input focus.
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hide(activity: Activity) {
        // With nothing focused a new, detached View is used; its window token is null, so no
        // window is closed then.
        val view = activity.currentFocus ?: View(activity)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
