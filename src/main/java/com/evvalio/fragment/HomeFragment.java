/*
 * Drives the home screen: it reads the selected course id from the progress repository, loads that
 * course, and shows its categories in a two-row horizontal grid. Tapping a category opens a bottom
 * sheet listing its sections, and tapping a section launches the quiz. The quiz result re-renders
 * the category and the course, then counts completed sections across all courses to decide whether
 * to show a rating dialog. A second bottom sheet shows a kana chart, offered for categories 0 and
 * 1 of course 5. The sheets, the back-key handler and the fields courseId, currentCourse,
 * selectedCategoryId and sectionAdapter are shared state that the callbacks update in place.
 */
package com.evvalio.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.activity.ChooseCourseActivity;
import com.evvalio.activity.MainActivity;
import com.evvalio.activity.QuizActivity;
import com.evvalio.activity.SubscriptionActivity;
import com.evvalio.model_firebase.Category;
import com.evvalio.model_firebase.CompletedCategory;
import com.evvalio.model_firebase.CompletedSection;
import com.evvalio.model_firebase.Course;
import com.evvalio.model_firebase.MyCourse;
import com.evvalio.model_firebase.Section;
import com.evvalio.view.CheckableImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import n3.CourseAdapter;
import n3.KanaAdapter;
import n3.SectionAdapter;

import q3.CategoryClickListener;
import q3.SectionClickListener;

import u3.CourseRepository;
import u3.ProgressRepository;

import v3.ImageLoader;
import v3.KanaChart;
import v3.Lifecycles;
import v3.Preferences;

public class HomeFragment extends Fragment implements CategoryClickListener, SectionClickListener {

    /**
     * Preference key for the hurigana toggle state; bindViews reads it and toggleHurigana writes
     * it.
     */
    private static final String KEY_HURIGANA = "pref_user_ishurigana";

    // region Fields
    public View rootView;
    public ProgressBar progressBar;
    public TextView toolbarTitle;
    public ImageView courseArrow;
    public TextView categoryCountText;
    public ImageView backView;
    public Button kanaButton;
    /**
     * Pixel size of the _47sdp dimension, set in bindViews. It is used as bottom padding on the
     * course list while the course sheet is expanded or being dragged.
     */
    public int bottomPadding;
    public CheckableImageView huriganaToggle;
    public TextView chartTitle;
    public RecyclerView chartList;
    public RecyclerView courseList;
    /**
     * Sheet listing one category's sections. It starts hidden with a peek height of 0, so
     * collapsing it leaves nothing on screen.
     */
    public BottomSheetBehavior<LinearLayout> courseSheet;
    /**
     * Sheet holding the kana chart; it also starts hidden with a peek height of 0.
     */
    public BottomSheetBehavior<LinearLayout> chartSheet;
    public KanaAdapter kanaAdapter;
    public RecyclerView sectionList;
    public TextView sectionTitle;
    public TextView sectionCount;
    public ImageView sectionImage;

    public ProgressRepository progressRepository;
    public CourseRepository courseRepository;
    public Course currentCourse;
    public SectionAdapter sectionAdapter;
    /**
     * Id of the course being shown. It stays 0 until onCourseLoaded sets it, and is compared with
     * 5 to decide whether the kana chart button appears.
     */
    public int courseId = 0;
    /**
     * Category whose sections are open in the course sheet; it is passed to QuizActivity together
     * with the tapped section's id.
     */
    public int selectedCategoryId;
    public ActivityResultLauncher<Intent> quizLauncher;
    public ActivityResultLauncher<Intent> subscriptionLauncher;
    // endregion Fields


    // Interface implementations
    @Override
    public void onCategoryClick(Category category, boolean isEnable) {
        // The kana button is hidden first and shown again only for categories 0 and 1 of course 5,
        // so it never carries over from a category tapped earlier.
        kanaButton.setVisibility(View.GONE);
        if (courseId == 5) {
            if (category.getId() == 0) {
                kanaButton.setVisibility(View.VISIBLE);
                kanaButton.setText(R.string.Hiragana_chart);
            } else if (category.getId() == 1) {
                kanaButton.setVisibility(View.VISIBLE);
                kanaButton.setText(R.string.Katakana_chart);
            }
        }

        // When isEnable is true, the subscription screen opens in place of the sections; the
        // sections are shown only when it is false.
        if (isEnable) {
            if (getActivity() != null) {
                subscriptionLauncher.launch(SubscriptionActivity.newIntent(requireActivity()));
                requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
            }
        } else {
            selectedCategoryId = category.getId();
            // MainActivity.bottomNavigation is a static view. It is hidden here and shown again by
            // the course sheet callback when the sheet collapses.
            MainActivity.bottomNavigation.setVisibility(View.GONE);
            showCategory(category);
            // The padding is applied while the sheet is open; the collapse callback resets it to
            // 0.
            courseList.setPadding(0, 0, 0, bottomPadding);
            courseSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            backView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSectionClick(Section section) {
        if (getActivity() != null) {
            // The quiz receives the course, the category last opened in onCategoryClick and the
            // tapped section; its result arrives in onQuizResult.
            Intent intent = QuizActivity.newIntent(requireContext(), courseId, selectedCategoryId, section.getId());
            quizLauncher.launch(intent);
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        }
    }

    // Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so a later call reuses it. bindViews
        // still runs every time and finds its children again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        progressRepository = Bunpo.getInstance().getProgressRepository();
        courseRepository = Bunpo.getInstance().getCourseRepository();

        // Both launchers are registered on the activity's registry under fixed keys and tied to
        // the view lifecycle. They are therefore unregistered when the view is destroyed and can
        // be registered again on the next onCreateView.
        ActivityResultRegistry registry = requireActivity().getActivityResultRegistry();
        quizLauncher = registry.register(
                QuizActivity.class.getName(),
                getViewLifecycleOwner(),
                new ActivityResultContracts.StartActivityForResult(),
                this::onQuizResult
        );

        subscriptionLauncher = registry.register(
                SubscriptionActivity.class.getName(),
                getViewLifecycleOwner(),
                new ActivityResultContracts.StartActivityForResult(),
                this::onSubscriptionResult
        );

        // Views must be bound before the course id arrives, because onCourseLoaded renders into
        // them.
        bindViews(rootView);
        // The selected course id is observed under this fragment's lifecycle and reaches
        // onCourseLoaded as an Optional.
        progressRepository.getSelectedCourseId()
                .o(Lifecycles.of(this))
                .c(this::onCourseLoaded);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A progress bar still showing on return is hidden, for example after openCourseChooser.
        // The counter is refreshed so it reflects progress recorded while another screen was in
        // front.
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }

        updateCategoryCount();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view takes focus so its key listener receives the back key. This lets
        // onChartBackKey collapse an open sheet before the back press goes any further.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::onChartBackKey);
    }
    
    // Actions
    public final void collapseCourseSheet() {
        // Collapsing fires the course sheet callback, which restores the bottom navigation, hides
        // backView and clears the list padding.
        if (courseSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            courseSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public final void collapseChartSheet() {
        // The chart sheet is hidden rather than collapsed; with a peek height of 0, either state
        // leaves it off screen.
        if (chartSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            chartSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public final void showKanaChart() {
        // The sheet opens from either collapsed or hidden, because onChartBackKey collapses it
        // while the close button hides it.
        if (chartSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED
                || chartSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            chartSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // The chart is chosen from the button label set in onCategoryClick. Text equal to
        // "Hiragana Chart", ignoring case, gives hiragana; any other text gives katakana. A new
        // adapter is built on every call.
        if (kanaButton.getText().toString().equalsIgnoreCase("Hiragana Chart")) {
            chartTitle.setText(R.string.Hiragana_chart);
            kanaAdapter = new KanaAdapter(KanaChart.hiragana());
        } else {
            chartTitle.setText(R.string.Katakana_chart);
            kanaAdapter = new KanaAdapter(KanaChart.katakana());
        }
        chartList.setAdapter(kanaAdapter);
    }

    public final void toggleHurigana() {
        // Flips the toggle, stores the new state under KEY_HURIGANA and redraws the chart
        // currently shown.
        huriganaToggle.toggle();
        final boolean isHuriganaEnabled = huriganaToggle.isChecked();
        Preferences.get().setFlag(KEY_HURIGANA, isHuriganaEnabled);
        kanaAdapter.notifyDataSetChanged();
    }

    // Callbacks / handlers
    private void onCourseLoaded(Optional course) throws Throwable {
        // An empty Optional means no course is chosen yet. The course chooser opens and the
        // hosting activity is finished.
        if (course.isPresent()) {
            // currentCourse comes from the repository for this id; if it is null, renderCourse
            // does nothing.
            courseId = (int) course.get();
            currentCourse = courseRepository.getCourse(courseId);
            renderCourse();
        } else {
            startActivity(ChooseCourseActivity.newIntent(requireContext(), false));
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
            requireActivity().finish();
        }
    }

    public final void onQuizResult(ActivityResult activityResult) {
        // Only RESULT_OK with data is handled; a cancelled quiz leaves the screen as it was.
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = activityResult.getData();
        if (data == null) {
            return;
        }

        // A missing categoryId extra falls back to category 0.
        int categoryId = data.getIntExtra("categoryId", 0);
        boolean isSectionComplete = data.getBooleanExtra("sectionComplete", false);

        // The category is re-read from the repository and shown again, so the sheet's count and
        // flags include the section just finished.
        Category category = courseRepository.getCategory(courseId, categoryId);
        showCategory(category);
        sectionAdapter.notifyDataSetChanged();

        // Rating prompts depend on completed sections summed over every course, not just this one.
        // Example: at exactly 2, the sheet collapses and the first dialog shows unless
        // pref_rating_dialog is already set. At 30 or 200, the plain dialog shows. At 3, nothing
        // shows.
        if (isSectionComplete) {
            int completedCount = countCompletedSections();
            if (completedCount == 2) {
                if (courseSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    courseSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (!Preferences.get().getBoolean("pref_rating_dialog")) {
                    showFirstRatingDialog();
                }
            } else if (completedCount == 30 || completedCount == 200) {
                if (courseSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    courseSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                showRatingDialog();
            }
        }
        // The course grid is rebuilt last, so its per-category counts include the new result.
        renderCourse();
    }

    public final void onSubscriptionResult(ActivityResult activityResult) {
        // A successful subscription re-renders the course grid; any other result leaves it
        // unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            renderCourse();
        }
    }

    public final void openCourseChooser() {
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
        // The chooser is opened with true here and the home screen stays underneath, whereas
        // onCourseLoaded passes false and finishes the activity.
        Intent intent = ChooseCourseActivity.newIntent(getContext(), true);
        startActivity(intent);
        if (getActivity() != null) {
            requireActivity().overridePendingTransition(R.anim.slide_in_down, R.anim.stay);
        }
    }

    public final void openMarketPage() {
        final String appPackageName = "com.evvalio";
        // Uses the market: scheme. If no app can handle it, startActivity throws
        // ActivityNotFoundException and a short toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    // Rendering
    public final void renderCourse() {
        // Nothing renders until onCourseLoaded has found a course.
        if (currentCourse == null) return;
        progressBar.setVisibility(View.GONE);
        courseArrow.setVisibility(View.VISIBLE);
        toolbarTitle.setText(currentCourse.getName());
        categoryCountText.setVisibility(View.VISIBLE);
        updateCategoryCount();

        ArrayList<Category> categories = currentCourse.getCategories();
        // Maps each category id to its number of completed sections. Example: a record for
        // category 3 whose sections are flagged completed, not completed, completed maps 3 to 2.
        // Categories without a record are absent, and a later record with the same id replaces an
        // earlier one.
        Map<Integer, Integer> completedSections = new HashMap<>();
        MyCourse myCourse = progressRepository.getMyCourse(courseId);
        if (myCourse != null) {
            for (CompletedCategory cc : myCourse.getCompletedCategories()) {
                int completedCount = 0;
                for (CompletedSection cs : cc.getCompletedSections()) {
                    if (cs.isCompleted()) completedCount++;
                }
                completedSections.put(cc.getCategoryId(), completedCount);
            }
        }

        // A new adapter is set on each render, with this fragment as the category click listener.
        CourseAdapter adapter = new CourseAdapter(getContext(), categories, completedSections, this);
        courseList.setAdapter(adapter);
    }

    public final void showCategory(Category category) {
        // Collects completed section ids for this category only. Every matching CompletedCategory
        // contributes, and the set counts duplicate ids once.
        Set<Integer> completedSectionIds = new HashSet<>();
        MyCourse myCourse = progressRepository.getMyCourse(courseId);
        if (myCourse != null) {
            for (CompletedCategory cc : myCourse.getCompletedCategories()) {
                if (cc.getCategoryId() == category.getId()) {
                    for (CompletedSection cs : cc.getCompletedSections()) {
                        if (cs.isCompleted()) completedSectionIds.add(cs.getSectionId());
                    }
                }
            }
        }

        sectionTitle.setText(category.getTitle());
        // Shows completed sections over total sections, for example 2 and 5.
        sectionCount.setText(getString(R.string.home_section_count, completedSectionIds.size(), category.getSections().size()));

        ImageLoader.with(requireContext())
                .load(category.getImage())
                .diskCacheStrategy(p2.j_2.b)
                .into(sectionImage);

        ArrayList<Section> sections = new ArrayList<>();
        // Each Section's completed flag is overwritten in place, so the category's own objects
        // carry the state; the adapter gets a new list holding those same objects.
        for (Section s : category.getSections()) {
            s.setCompleted(completedSectionIds.contains(s.getId()));
            sections.add(s);
        }

        // onQuizResult calls notifyDataSetChanged on this field, so it must point at the adapter
        // just set.
        sectionAdapter = new SectionAdapter(sections, this);
        sectionList.setAdapter(sectionAdapter);
    }

    // Dialogs
    public final void showFirstRatingDialog() {
        // Yes leads to the second dialog; Not really only dismisses.
        new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Rating)
                .setTitle(R.string.home_dialog_rating_first)
                .setPositiveButton(R.string.home_dialog_yes, (dialog, which) -> onFirstRatingYes(dialog, which))
                .setNegativeButton(R.string.home_dialog_not_really, (dialog, which) -> onFirstRatingCancel(dialog, which))
                .show();
        // The flag is set right after showing, whatever the answer, so this first prompt appears
        // only once.
        Preferences.get().putBoolean("pref_rating_dialog", true);
    }

    public static void onFirstRatingCancel(DialogInterface d, int w) {
    }

    private void onFirstRatingYes(DialogInterface d, int w) {
        showSecondRatingDialog();
    }

    public final void showSecondRatingDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rating, null);
        TextView message = dialogView.findViewById(R.id.tv_message);
        message.setText(R.string.home_dialog_rating_second);

        // The dialog is not cancelable, so the user must pick OK, which opens the store page, or
        // Cancel.
        new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Rating)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onSecondRatingYes(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onSecondRatingCancel(dialog, which))
                .setCancelable(false)
                .show();
    }

    public static void onSecondRatingCancel(DialogInterface d, int w) {
    }

    private void onSecondRatingYes(DialogInterface d, int w) {
        openMarketPage();
    }

    /**
     * Shown when the total reaches 30 or 200. Unlike the first prompt, it sets no preference and
     * can appear again.
     */
    public final void showRatingDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rating, null);
        TextView message = dialogView.findViewById(R.id.tv_message);
        message.setText(R.string.home_dialog_rating);

        new AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog_Rating)
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onRatingDialogYes(dialog, which))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onRatingCancel(dialog, which))
                .setCancelable(false)
                .show();
    }

    public static void onRatingCancel(DialogInterface d, int w) {
    }

    private void onRatingDialogYes(DialogInterface d, int w) {
        openMarketPage();
    }

    // Helpers
    public final void updateCategoryCount() {
        // Counts categories whose record is marked completed against all categories of the course.
        // Example: 12 categories and 4 completed records format as 4 and 12.
        if (currentCourse == null) return;
        int total = currentCourse.getCategories().size();
        int completed = 0;
        MyCourse myCourse = progressRepository.getMyCourse(courseId);
        if (myCourse != null) {
            for (CompletedCategory cc : myCourse.getCompletedCategories()) {
                if (cc.isCompleted()) completed++;
            }
        }
        categoryCountText.setText(getString(R.string.home_category_count, completed, total));
    }

    private boolean onChartBackKey(final View view, int keyCode, KeyEvent event) {
        // Back handling goes in order: an expanded chart sheet collapses first, then an expanded
        // course sheet. Returning true consumes the key; returning false leaves back to the
        // activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (chartSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    chartSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
                if (courseSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    courseSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return true;
                }
            }
        }
        return false;
    }

    public final int countCompletedSections() {
        // Sums completed sections over every course that has progress; with no list, the total is
        // 0.
        ArrayList<MyCourse> myCourses = progressRepository.getMyCourses();
        if (myCourses == null) return 0;
        int count = 0;
        for (MyCourse mc : myCourses) {
            for (CompletedCategory cc : mc.getCompletedCategories()) {
                for (CompletedSection cs : cc.getCompletedSections()) {
                    if (cs.isCompleted()) count++;
                }
            }
        }
        return count;
    }

    public final void bindViews(View rootView) {
        // Runs on every onCreateView, even when rootView is reused, so listeners and sheet states
        // are set up again each time.
        Context context = requireContext();
        Toolbar toolbar = rootView.findViewById(R.id.toolbar_fragment_home);
        toolbar.setOnClickListener(this::onToolbarClick);

        courseArrow = rootView.findViewById(R.id.iv_down_arrow_course);
        // The arrow and the category counter stay invisible, and the progress bar visible, until
        // renderCourse shows a loaded course.
        courseArrow.setVisibility(View.INVISIBLE);
        toolbarTitle = rootView.findViewById(R.id.tv_toolbar_text);
        categoryCountText = rootView.findViewById(R.id.tv_category_count);
        categoryCountText.setVisibility(View.INVISIBLE);
        backView = rootView.findViewById(R.id.back_view);
        backView.setOnClickListener(this::onBackClick);
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        chartTitle = rootView.findViewById(R.id.tv_title_chart);
        ImageView closeChart = rootView.findViewById(R.id.iv_close_chart);
        huriganaToggle = rootView.findViewById(R.id.tv_monkey_chart);
        closeChart.setOnClickListener(this::onCloseChartClick);
        huriganaToggle.setOnClickListener(this::onHuriganaToggle);
        // The toggle starts from the stored preference.
        boolean checked = Preferences.get().getFlag(KEY_HURIGANA);
        huriganaToggle.setChecked(checked);

        chartList = rootView.findViewById(R.id.rv_chart);
        // Five chart cells per row.
        chartList.setLayoutManager(new GridLayoutManager(context, 5));
        kanaButton = rootView.findViewById(R.id.btn_kana_chart);
        kanaButton.setOnClickListener(this::onKanaChartButtonClick);

        courseList = rootView.findViewById(R.id.rv_course);
        courseList.setItemAnimator(new DefaultItemAnimator());
        // Added only when absent, because a reused rootView still holds the decoration from the
        // previous call.
        if (courseList.getItemDecorationCount() == 0) {
            courseList.addItemDecoration(new w3.CourseItemDecoration(context));
        }
        // Two rows that scroll horizontally.
        courseList.setLayoutManager(new GridLayoutManager(context.getApplicationContext(), 2, GridLayoutManager.HORIZONTAL, false));
        courseList.setHasFixedSize(true);

        LinearLayout bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        LinearLayout chartBottomSheet = rootView.findViewById(R.id.ll_bottomSheet_chart);

        courseSheet = BottomSheetBehavior.from(bottomSheetLayout);
        // Both sheets are hideable, start hidden and have a peek height of 0, so they appear only
        // when set to expanded in code.
        courseSheet.setHideable(true);
        courseSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        courseSheet.setPeekHeight(0);

        chartSheet = BottomSheetBehavior.from(chartBottomSheet);
        chartSheet.setHideable(true);
        chartSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        chartSheet.setPeekHeight(0);

        bottomPadding = context.getResources().getDimensionPixelSize(R.dimen._47sdp);

        chartSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                bottomSheet.invalidate();
                bottomSheet.requestLayout();
                // Hiding the navigation is posted to the view's queue, so it runs after this
                // callback returns.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.post(() -> MainActivity.bottomNavigation.setVisibility(View.GONE));
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // The chart sheet can't be dragged down; snap back to expanded
                    chartSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        courseSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                bottomSheet.invalidate();
                bottomSheet.requestLayout();
                // Expanded hides the navigation and shows backView. Collapsed reverses both and
                // removes the list padding. Dragging puts the padding back.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheet.post(() -> {
                        MainActivity.bottomNavigation.setVisibility(View.GONE);
                        backView.setVisibility(View.VISIBLE);
                    });
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheet.post(() -> {
                        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
                        backView.setVisibility(View.GONE);
                        courseList.setPadding(0, 0, 0, 0);
                    });
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheet.post(() -> {
                        courseList.setPadding(0, 0, 0, bottomPadding);
                    });
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        sectionList = rootView.findViewById(R.id.rv_section);
        sectionList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        sectionList.setHasFixedSize(false);
        sectionTitle = rootView.findViewById(R.id.tv_title_section);
        sectionCount = rootView.findViewById(R.id.tv_section_count);
        sectionImage = rootView.findViewById(R.id.iv_section);
    }

    // View click listeners
    private void onToolbarClick(View v) {
        openCourseChooser();
    }

    private void onBackClick(View v) {
        collapseCourseSheet();
    }

    private void onCloseChartClick(View v) {
        collapseChartSheet();
    }

    private void onKanaChartButtonClick(View v) {
        showKanaChart();
    }

    private void onHuriganaToggle(View v) {
        toggleHurigana();
    }
}
