/*
 * Shows a bottom sheet while QuizViewModel works, switching between a loading animation and an
 * error panel with a retry button. The view model is shared through the lessonQuizGraph navigation
 * graph, so this sheet reacts to state that other destinations in that graph also drive. On view
 * creation it sizes the sheet, starts collecting the view model's events and then asks for the
 * first load. A Cancelled event tells the view model, posts RESULT_CANCELED under REQUEST_KEY and
 * closes the sheet.
 */
package com.evvalio.ui.lesson

import android.app.Activity.RESULT_CANCELED
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hc.Drawables
import hc.Ids
import hc.Layouts
import hc.Styles
import ja.viewBinding
import ka.emptyVbCallback
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lc.BottomsheetLessonIntroductionAiBinding
import ne.loadImage

class LessonIntroductionAiBottomSheetFragment : BottomSheetDialogFragment() {
    private val binding by viewBinding(
        { fragment: Fragment -> BottomsheetLessonIntroductionAiBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Scoped to the navigation graph rather than this fragment, so the same instance outlives the
     * sheet while the graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<QuizViewModel>(Ids.lessonQuizGraph)

    private fun showError() {
        binding.loading.visibility = View.GONE

        binding.errorRetry.visibility = View.VISIBLE

        binding.retryButton.setOnClickListener { retry() }
    }

    private fun cancelAndDismiss() {
        viewModel.onCancel()
        sendResult(RESULT_CANCELED)
        dismiss()
    }

    private fun showLoading() {
        binding.errorRetry.visibility = View.GONE

        binding.loading.visibility = View.VISIBLE

        binding.loadingImage.loadImage(Drawables.loadingAnimation)
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged keeps a re-emitted state with the same event from rerunning its
            // handler, for example restarting the loading animation; collection ends when the view
            // lifecycle is destroyed.
            viewModel.state
                .map { it.event }
                .distinctUntilChanged()
                .map {
                    when (it) {
                        is QuizViewModel.Event.Error -> showError()
                        is QuizViewModel.Event.Loading -> showLoading()
                        is QuizViewModel.Event.Cancelled -> cancelAndDismiss()
                    }
                }
                .launchIn(this)
        }
    }

    private fun retry() {
        viewModel.onRetry()
    }

    private fun sendResult(result: Int) {
        // REQUEST_KEY serves as both the request key and the bundle key holding the result code.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(REQUEST_KEY to result),
        )
    }

    private fun configureSheet(view: View) {
        view.setBackgroundColor(Color.TRANSPARENT)

        view.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }

        val sheetBehavior = BottomSheetBehavior.from(view)

        sheetBehavior.setFitToContents(true)
        sheetBehavior.setHideable(true)
        sheetBehavior.setSkipCollapsed(true)

        val screenHeight = resources.displayMetrics.heightPixels
        // On a 2000 px tall screen this gives a 1700 px peek height; with skipCollapsed, dragging
        // down hides the sheet instead of stopping there.
        val peekHeight = (screenHeight * 0.85f).toInt()

        sheetBehavior.setPeekHeight(peekHeight)

        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, Styles.bottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(Layouts.bottomsheetLessonIntroductionAi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent is the dialog's sheet container, the view that BottomSheetBehavior.from can
        // resolve.
        configureSheet(view.parent as View)
        observeViewModel()

        // Runs after observation starts so events caused by this first request reach the handlers.
        retry()
    }

    companion object {
        internal const val REQUEST_KEY = "lessonIntroductionAISheetResult"
    }
}
