package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * A panel at the bottom of the screen over a barely dimmed background. A tap on the panel calls
 * the click listener and closes it; closing it any other way (back, a touch outside) calls the
 * dismiss listener instead, so exactly one of the two runs.
 */
class AppDialog private constructor(
    context: Context,
    contentView: View,
    private val onDismiss: ((AppDialog, Boolean) -> Unit)?,
    private val onClick: ((View) -> Unit)?,
    @ColorInt backgroundColor: Int,
    dimAmount: Float,
) {
    private val dialog = Dialog(context)
    private var clicked = false

    init {
        contentView.setBackgroundColor(backgroundColor)
        contentView.setOnClickListener { view ->
            clicked = true
            dialog.dismiss()
            onClick?.invoke(view)
        }
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener {
            // The second argument tells that the user closed it without tapping the panel.
            if (!clicked) onDismiss?.invoke(this, true)
        }
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(dimAmount)
        }
    }

    /**
     * Hides the panel without closing it (e.g. while another screen covers the quiz).
     */
    var visibility: Int
        get() = dialog.window?.decorView?.visibility ?: View.GONE
        set(value) {
            dialog.window?.decorView?.visibility = value
        }

    fun show(): AppDialog {
        dialog.show()
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }

    class Builder(private val context: Context) {
        private var view: View? = null
        private var onDismiss: ((AppDialog, Boolean) -> Unit)? = null
        private var onClick: ((View) -> Unit)? = null
        private var backgroundColor: Int = Color.WHITE
        private var dimAmount: Float = 0.5f

        fun setView(view: View) = apply { this.view = view }

        fun setOnDismissListener(listener: (AppDialog, Boolean) -> Unit) = apply { onDismiss = listener }

        fun setOnClickListener(listener: (View) -> Unit) = apply { onClick = listener }

        fun setBackgroundColor(@ColorInt color: Int) = apply { backgroundColor = color }

        fun setDimAmount(amount: Float) = apply { dimAmount = amount }

        fun build(): AppDialog = AppDialog(context, checkNotNull(view), onDismiss, onClick, backgroundColor, dimAmount)
    }
}
