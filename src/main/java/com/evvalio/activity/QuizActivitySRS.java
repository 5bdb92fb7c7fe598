/*
 * Runs one spaced-repetition review session. It loads the active review's questions from the
 * course tree, shows them one at a time in a horizontal list, records each answer, queues a
 * follow-up review for it, and ends on a score screen. loadQuiz turns each SrsQuestion location
 * (course, category, section, level id) into a Question plus that section's take-aways, then
 * replays answers saved before the review's pending index. An answer goes through onAnswered to a
 * correct or wrong dialog, which saves the status, calls scheduleReview and then either advances
 * at once or opens the take-away pager first. When currentPosition reaches the question count,
 * showResults saves a rebuilt ReviewManager and lists every scheduled question; currentPosition,
 * progressValue, correctCount, isShowingTips and newReviews are the state these steps share.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.customview.CheckableImageView;
import com.evvalio.model_firebase.Category;
import com.evvalio.model_firebase.Course;
import com.evvalio.model_firebase.Question;
import com.evvalio.model_firebase.Review;
import com.evvalio.model_firebase.ReviewManager;
import com.evvalio.model_firebase.Section;
import com.evvalio.model_firebase.Sentence;
import com.evvalio.model_firebase.SrsLevel;
import com.evvalio.model_firebase.SrsLocation;
import com.evvalio.model_firebase.SrsQuestion;
import com.evvalio.model_firebase.TakeAway;
import com.evvalio.utils.CustomLinearLayoutManager;

import f.app.adapter.QuestionAdapter;
import f.app.adapter.SrsResultAdapter;
import f.app.adapter.TakeAwayPagerAdapter;
import f.app.listener.QuizListener;
import f.app.model.SrsResult;
import f.app.data.CourseSource;
import f.app.data.SettingsDataStore;
import f.app.util.ActivityHelper;
import f.app.util.AudioPlayer;
import f.app.util.ConnectivityChecker;
import f.app.util.PreferenceManager;
import f.app.util.ApiRequestFactory;
import f.app.util.ReviewDueComparator;
import f.app.util.SoundManager;
import f.app.util.SrsTimeUtil;

import f.f.a.a.d_2;
import f.f.a.a.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Both the question adapter and the take-away pager adapter are given this activity as their
 * QuizListener, so pager paging and take-away closing come back through the overridden callbacks
 * below.
 */
public class QuizActivitySRS extends b.b.k.d_2 implements QuizListener {

    /**
     * Read for the ReviewManager and written through saveActiveReview, saveReviewManager and
     * savePendingFromIndex, so all saved review state passes through this store.
     */
    public SettingsDataStore settingsDataStore;
    public CourseSource courseSource;
    /**
     * Its srsquestion list has one entry per quiz question, in the same order as quizQuestions, so
     * a position indexes both lists.
     */
    public Review activeReview;
    public CheckableImageView ivMonkey;
    public ProgressBar progressBar;

    /**
     * Mirrors the progress bar's value; advanceQuestion adds one to it rather than reading the
     * bar.
     */
    public int progressValue = 0;
    public LinearLayout llQuestionType, llCompleteQuiz;
    public RecyclerView rvQuestion;
    public QuestionAdapter questionAdapter;
    public CustomLinearLayoutManager layoutManager;
    public ArrayList<Question> quizQuestions;
    /**
     * Index of the question on screen. It equals quizQuestions.size() once the quiz is done, and
     * it is saved as the pending index on exit so a later loadQuiz resumes there.
     */
    public int currentPosition;
    /**
     * Counts passes, including those replayed by loadQuiz, and is divided by the question count in
     * showResults.
     */
    public int correctCount;
    /**
     * Follow-up reviews made by scheduleReview during this session; they are kept only in memory
     * until buildReviewManager saves them.
     */
    public ArrayList<Review> newReviews;
    public ToggleSwitch toggleSwitch;
    public TextView tvPercentage, tvTagPercentage;
    public RelativeLayout rlCrossRectangle;
    public RecyclerView rvSrsResult;
    public AudioPlayer audioPlayer;
    /**
     * Kept equal to ivMonkey's checked state and to the "pref_user_ishurigana" preference.
     */
    public boolean isFurigana;
    public LinearLayout llTakeAway;
    // set while the take-away pages are open after an answer dialog
    public boolean isShowingTips = false;
    public ViewPager viewPagerTakeAway;
    public ArrayList<TakeAway> takeAwayList;
    public TakeAwayPagerAdapter takeAwayAdapter;

    /**
     * A title is picked with Random.nextInt over the array length, so entries can be added or
     * removed with no other change.
     */
    public final String[] correctTitles = {"You got it.", "You nailed it!", "Great!", "Good going!", "Correct\ud83d\ude00", "Good!"};
    public final String[] wrongTitles = {"Oops, not really!", "Not quite!", "Try again!", "Not correct\ud83d\ude15", "Well, not quite!", "Oops, that\'s not correct."};


    /**
     * Used by the correct dialog. When the user has opened the tips, advancing is left to
     * onTakeAwayClosed.
     */
    private void advanceIfUnanswered(int position, View view) {
        if (!isShowingTips)
            advanceQuestion(position);
    }


    /**
     * Tapping the answer text replays the question audio, with the same connectivity and
     * preference checks as the automatic playback in showCorrectDialog.
     */
    private void playQuestionAudio(Question question, View view) {
        if (ConnectivityChecker.getInstance().isConnected() && PreferenceManager.getInstance().isEnabled("pref_sound_quiz_audio"))
            SoundManager.getInstance().play(this, question.getPolly());
    }


    /**
     * The flag is set first, so dialog callbacks that check it no longer advance. The question's
     * audio is stopped, and the take-away panel is shown for the answered position.
     */
    private void onCorrectDialogContinue(d_2 dialog, int position, View view) {
        isShowingTips = true;
        SoundManager.getInstance().stop();
        dialog.e();
        llTakeAway.setVisibility(View.VISIBLE);
        showTakeAwayFor(position);
    }


    /**
     * Wrong-dialog counterpart of onOptionAdvanceAlt, with the same isShowingTips guard.
     */
    private void onOptionAdvance(int position, View view, e_2 listener) {
        if (!isShowingTips)
            advanceQuestion(position);
    }


    /**
     * Wrong-dialog counterpart of advanceIfUnanswered, with the same isShowingTips guard.
     */
    private void onOptionTapAdvance(int position, View view) {
        if (!isShowingTips)
            advanceQuestion(position);
    }


    /**
     * Same as onCorrectDialogContinue but without stopping audio, since showWrongDialog already
     * stopped it and plays no question audio.
     */
    private void onWrongDialogContinue(d_2 dialog, int position, View view) {
        isShowingTips = true;
        dialog.e();
        llTakeAway.setVisibility(View.VISIBLE);
        showTakeAwayFor(position);
    }


    /**
     * Moves the take-away pager, not the question list, back one page.
     */
    private void goToPreviousQuestion(int position) {
        viewPagerTakeAway.setCurrentItem(position - 1);
        takeAwayAdapter.notifyDataSetChanged();
    }


    /**
     * Moves the take-away pager, not the question list, forward one page.
     */
    private void goToNextQuestion(int position) {
        viewPagerTakeAway.setCurrentItem(position + 1);
        takeAwayAdapter.notifyDataSetChanged();
    }


    /**
     * findViewHolderForAdapterPosition returns null while the item is not laid out, and then
     * nothing is drawn. This is why scrollQuestionTo posts this call instead of making it
     * directly.
     */
    private void refreshViewHolder(int position) {
        QuestionAdapter.ViewHolder viewHolder = (QuestionAdapter.ViewHolder) rvQuestion.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) questionAdapter.showQuestion(this, viewHolder, position);
    }


    private void onCloseClicked(View view) {
        exitQuiz();
    }


    private void onFuriganaClicked(View view) {
        toggleFurigana();
    }


    private void onContinueClicked(View view) {
        finishWithReload();
    }


    /**
     * The count is raised before the dialog opens. Saving the status and scheduling the follow-up
     * happen inside the dialog methods.
     */
    private void onAnswered(Question question, int position, boolean isCorrect) {
        if (isCorrect) {
            correctCount++;
            showCorrectDialog(question, position);
        } else {
            showWrongDialog(question, position);
        }
    }


    /**
     * Jumps the list to currentPosition, then posts a refresh so the new item's content is drawn
     * after layout.
     */
    private void scrollToCurrentQuestion() {
        rvQuestion.scrollToPosition(currentPosition);
        scrollQuestionTo(currentPosition);
    }


    /**
     * Orders by level id, flipping the sign for descending. For ids 2 and 5, ascending gives -3 so
     * 2 comes first, and descending gives 3 so 5 comes first.
     */
    public static int compareByLevel(boolean ascending, SrsResult o1, SrsResult o2) {
        return (o1.getSrsId() - o2.getSrsId()) * (ascending ? 1 : -1);
    }


    /**
     * The order is taken from the switch itself: position 0 sorts ascending by level id, any other
     * position descending. The list is sorted in place and the adapter is refreshed.
     */
    private void sortResults(ArrayList<SrsResult> fourAPIArrayList, SrsResultAdapter mAdapter, int position, boolean isChecked) {
        int toggle = toggleSwitch.getCheckedTogglePosition();

        boolean compareGreater = toggle == 0;

        Collections.sort(fourAPIArrayList, (first, second) -> compareByLevel(compareGreater, first, second));
        mAdapter.notifyDataSetChanged();
    }


    private void onOptionAdvanceAlt(int position, View view, e_2 listener) {
        if (!isShowingTips)
            advanceQuestion(position);
    }


    /**
     * Saves currentPosition as the pending index so loadQuiz can resume from it, then closes
     * without setting a result.
     */
    public final void exitQuiz() {
        ((c.o_2) settingsDataStore.savePendingFromIndex(currentPosition).m(ApiRequestFactory.from(this))).c();

        ActivityHelper.hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }


    /**
     * The preference is written on every toggle. Questions redraw only while the quiz view is
     * visible, so the results screen is left untouched.
     */
    public final void toggleFurigana() {
        ivMonkey.toggle();
        isFurigana = ivMonkey.isChecked();
        PreferenceManager.getInstance().putBoolean("pref_user_ishurigana", isFurigana);
        if (llQuestionType.getVisibility() == View.VISIBLE)
            questionAdapter.notifyDataSetChanged();
    }


    /**
     * Returns RESULT_OK with a "LoadSRS" extra so the calling screen can tell it should reload
     * review data.
     */
    public final void finishWithReload() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("LoadSRS", "LoadSRS");
        setResult(RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }


    /**
     * Builds the three take-away pages for a position: tips text, structure text, and example
     * sentences.
     */
    public final void showTakeAwayFor(int position) {
        ArrayList<TakeAway> takeAways = new ArrayList<>();
        ArrayList<Sentence> sentences = takeAwayList.get(position).getSentences();

        // With no stored sentences, examples are built from every SRS question of the answered
        // question's section. A question with at least two goeswith entries gives main text, base
        // text and audio; any other gives an empty Sentence. For a section of three questions
        // where two have goeswith pairs, that is three sentences, one of them empty.
        if (sentences.isEmpty()) {
            ArrayList<Question> questions;
            ArrayList<Course> courses = courseSource.getCourses();
            ArrayList<Category> categories;
            ArrayList<Section> sections;

            SrsQuestion question = activeReview.getSrsquestion().get(position);
            SrsLocation location = question.getLocation();
            int courseId = location.getCourse();
            int categoryId = location.getCategory();
            int sectionId = location.getSection();
            categories = courses.get(courseId).getCategories();
            sections = categories.get(categoryId).getSections();
            questions = sections.get(sectionId).getSRSQuestions();


            for (Question q : questions) {
                Sentence sentence = new Sentence();
                if (q.getGoeswith() != null && q.getGoeswith().size() > 1) {
                    sentence.setMainText(q.getGoeswith().get(0));
                    sentence.setBaseText(q.getGoeswith().get(1));
                    sentence.setUrl(q.getPolly());
                }
                sentences.add(sentence);
            }

        }

        // Explicit indices keep the pages in the order tips, structure, sentences.
        takeAways.add(0, new TakeAway(takeAwayList.get(position).getTipsMainText()
                , ""
                , null));
        takeAways.add(1, new TakeAway("", takeAwayList.get(position).getStructureMainText()
                , null));
        takeAways.add(2, new TakeAway("", "", sentences));
        setTakeAwayAdapter(takeAways);
    }


    /**
     * A new adapter is made each time, so each page set always reflects the position just
     * answered.
     */
    public final void setTakeAwayAdapter(ArrayList<TakeAway> takeAways) {
        takeAwayAdapter = new TakeAwayPagerAdapter(QuizActivitySRS.this, takeAways, this);
        viewPagerTakeAway.setAdapter(takeAwayAdapter);
        takeAwayAdapter.notifyDataSetChanged();
    }


    /**
     * Resolves the active review into questions and restores progress. It must run after
     * bindViews, since it uses rvQuestion, progressBar and the other views.
     */
    public final void loadQuiz() {
        quizQuestions = new ArrayList<>();
        takeAwayList = new ArrayList<>();
        Question questionRef;
        newReviews = new ArrayList<>();

        ReviewManager reviewManager = settingsDataStore.getReviewManager();
        // With no ReviewManager there is nothing to quiz, so the screen closes.
        if (reviewManager == null) {
            finish();
            return;
        }

        activeReview = reviewManager.getActiveReview();
        // With no active review the method returns without setting an adapter, so the question
        // list stays empty.
        if (activeReview == null) return;
        // With an empty question list, the else branch saves a null active review instead of
        // building a quiz.
        if (activeReview.getSrsquestion() != null && !activeReview.getSrsquestion().isEmpty()) {
            ArrayList<Course> courses = courseSource.getCourses();

            for (SrsQuestion question : activeReview.getSrsquestion()) {
                SrsLocation location = question.getLocation();
                int srsID = location.getSrsID();
                // srsID doubles as an index into the section's SRS question list. A finished level
                // is read as the sixMonths question.
                if (srsID == SrsLevel.finished.getId())
                    srsID = SrsLevel.sixMonths.getId();
                int courseId = location.getCourse();
                int sectionId = location.getSection();
                int categoryId = location.getCategory();
                ArrayList<Category> categories = courses.get(courseId).getCategories();
                ArrayList<Section> sections = categories.get(categoryId).getSections();
                Section section = sections.get(sectionId);
                // For example, course 0, category 2, section 1 and srsID 3 picks
                // courses[0].categories[2].sections[1].SRSQuestions[3].
                questionRef = section.getSRSQuestions().get(srsID);
                quizQuestions.add(questionRef);

                ArrayList<TakeAway> takeAway = section.getTakeAway();
                // Every take-away of the section is appended for each question.
                takeAwayList.addAll(takeAway);
            }
            // onAnswered is handed to the adapter as the answer callback, which is how answers
            // enter the dialog flow.
            questionAdapter = new QuestionAdapter(this, quizQuestions, this::onAnswered);
            rvQuestion.setAdapter(questionAdapter);


            progressBar.setMax(quizQuestions.size());


            // Clamps the saved pending index to the question count. For a pending index of 4 of
            // 10, questions 0 to 3 are replayed: "Pass" counts as correct and schedules up,
            // "Failed" schedules down, and any other status is skipped. This replay is needed
            // because newReviews and correctCount are not saved, only statuses.
            int min = Math.min(activeReview.getPendingFromIndex(), activeReview.getSrsquestion().size());

            for (int index = 0; index < min; index++) {
                SrsQuestion question = activeReview.getSrsquestion().get(index);
                if (question.getStatus().equalsIgnoreCase("Pass")) {
                    correctCount++;
                    scheduleReview(index, true);
                }

                else if (question.getStatus().equalsIgnoreCase("Failed"))
                    scheduleReview(index, false);
            }

            // When nothing was answered yet, position and progress stay at 0.
            if (min != 0) {
                currentPosition = min;
                updateProgress(min);
                rvQuestion.scrollToPosition(min);
            }
            // Posted, so the question at currentPosition is drawn once the list has laid out.
            scrollQuestionTo(currentPosition);

        } else {

            ((c.o_2) settingsDataStore.saveActiveReview(null).m(ApiRequestFactory.from(this))).b(this::scrollToCurrentQuestion);

        }
    }


    /**
     * The new position comes from the answered index plus one, not from the old currentPosition.
     * With five questions, answering index 4 sets 5 and shows results; otherwise the list scrolls
     * after 500 ms.
     */
    public final void advanceQuestion(int questionItem) {
        SoundManager.getInstance().stop();
        currentPosition = questionItem + 1;
        updateProgress(progressValue + 1);
        if (currentPosition == quizQuestions.size()) {
            showResults();
        } else {
            new Handler().postDelayed(this::scrollToCurrentQuestion, 500L);
        }
    }


    /**
     * The band is chosen from the unrounded percentage. 4 of 5 gives 80.0, which is "nice work"
     * because the blue band includes 80. 7 of 9 gives 77.8, shown as 78. Only exactly 100 reaches
     * the green "brilliant" branch.
     */
    public final void showResults() {
        double percentageTwo = (double) correctCount / quizQuestions.size() * 100;
        tvPercentage.setText(getString(R.string.quiz_srs_percentage, (Math.round(percentageTwo))));
        if (percentageTwo <= 30) {
            tvTagPercentage.setText(R.string.quiz_srs_keep_reviewing);
            int color = b.i.f.a.d(this, R.color.red_light);
            GradientDrawable drawable = (GradientDrawable) rlCrossRectangle.getBackground();
            drawable.setColor(color);
        } else if (percentageTwo > 30 && percentageTwo <= 80) {
            tvTagPercentage.setText(R.string.quiz_srs_nice_work);
            int color = b.i.f.a.d(this, R.color.blue_dark);
            GradientDrawable drawable = (GradientDrawable) rlCrossRectangle.getBackground();
            drawable.setColor(color);
        } else if (percentageTwo > 80 && percentageTwo < 100) {
            tvTagPercentage.setText(R.string.quiz_srs_great_work);
            int color = b.i.f.a.d(this, R.color.yellow);
            GradientDrawable drawable = (GradientDrawable) rlCrossRectangle.getBackground();
            drawable.setColor(color);
        } else {
            tvTagPercentage.setText(R.string.quiz_srs_brilliant);
            int color = b.i.f.a.d(this, R.color.green_light);
            GradientDrawable drawable = (GradientDrawable) rlCrossRectangle.getBackground();
            drawable.setColor(color);
        }


        llQuestionType.setVisibility(View.GONE);
        llCompleteQuiz.setVisibility(View.VISIBLE);


        // Saves the rebuilt manager, with the active review cleared, before the results list is
        // built from it.
        ReviewManager reviewManager = buildReviewManager();


        ArrayList<Course> courses = courseSource.getCourses();
        ArrayList<SrsResult> results = new ArrayList<>();

        // One result per question of every review. srsId is each location's level id, which for
        // new reviews is the level just scheduled.
        for (Review review : reviewManager.getReviews()) {
            for (SrsQuestion question : review.getSrsquestion()) {
                SrsLocation location = question.getLocation();
                SrsResult result = new SrsResult();

                int courseId = location.getCourse();
                int sectionId = location.getSection();
                int categoryId = location.getCategory();
                ArrayList<Category> categories = courses.get(courseId).getCategories();
                ArrayList<Section> sections = categories.get(categoryId).getSections();
                Section section = sections.get(sectionId);
                result.setTitle(section.getTitle());
                result.setSubtitle(section.getSubtitle());
                result.setSrsId(location.getSrsID());

                results.add(result);
            }
        }

        SrsResultAdapter adapter = new SrsResultAdapter(results);
        rvSrsResult.setAdapter(adapter);

        // Set before the listener is attached, so it triggers no sort and the list first shows in
        // review order.
        toggleSwitch.setCheckedTogglePosition(0);
        toggleSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> sortResults(results, adapter, position, isChecked));

    }


    /**
     * Plays the effect, shows the answer in a dialog with a random title, and auto-plays the
     * question audio when online and enabled.
     */
    public final void showCorrectDialog(Question question, final int position) {

        if (PreferenceManager.getInstance().isEnabled("pref_sound_effect")) {
            audioPlayer.play(R.raw.correctaudio);
        }

        ActivityHelper.hideKeyboard(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_quiz_true, null);
        d_2 dialog = new d_2.d_3(this)
                .f(view)
                .d((clickedView, listener) -> onOptionAdvanceAlt(position, clickedView, listener))
                .c(clickedView -> advanceIfUnanswered(position, clickedView))
                .e(Color.parseColor("#40FFFFFF"))
                .b(0.01F)
                .a()
                .h();

        TextView _tv_title = view.findViewById(R.id.tv_title_dialog);
        TextView _tv_japanese = view.findViewById(R.id.tv_text_japanese);
        TextView _tv_english = view.findViewById(R.id.tv_text_english);
        final TextView _tv_tips = view.findViewById(R.id.tv_text_showTips);
        LinearLayout _ll_dialog_true = view.findViewById(R.id.ll_true_dialog);
        _tv_tips.setVisibility(View.VISIBLE);

        // With goeswith present, its entries 0 and 1 fill the two text views. Otherwise only the
        // first answer is shown, with extra padding.
        if (question.getGoeswith() != null) {
            _ll_dialog_true.setVisibility(View.VISIBLE);
            _tv_japanese.setText(question.getGoeswith().get(0));
            _tv_english.setText(question.getGoeswith().get(1));
        } else {
            _ll_dialog_true.setVisibility(View.GONE);
            _tv_japanese.setText(question.getAnswer().get(0));
            _tv_japanese.setPadding(10, 20, 10, 20);
        }

        Random random = new Random();
        int index = random.nextInt(correctTitles.length);
        _tv_title.setText(correctTitles[index]);

        if (ConnectivityChecker.getInstance().isConnected() && PreferenceManager.getInstance().isEnabled("pref_sound_quiz_audio"))
            SoundManager.getInstance().play(this, question.getPolly());

        _tv_japanese.setOnClickListener(clickedView -> playQuestionAudio(question, clickedView));
        _tv_tips.setOnClickListener(clickedView -> onCorrectDialogContinue(dialog, position, clickedView));
        // Status and follow-up are recorded as soon as the dialog appears, so the answer counts
        // whether or not the tips are opened.
        saveStatus(position, "Pass");
        scheduleReview(position, true);

    }


    /**
     * Unlike the correct dialog, this stops any playing audio and neither auto-plays nor lets the
     * answer text play the question audio.
     */
    public final void showWrongDialog(Question question, final int position) {

        if (PreferenceManager.getInstance().isEnabled("pref_sound_effect")) {
            audioPlayer.play(R.raw.wrongaudio);
        }

        SoundManager.getInstance().stop();
        ActivityHelper.hideKeyboard(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_quiz_false, null);
        d_2 dialog = new d_2.d_3(this)
                .f(view)
                .d((clickedView, listener) -> onOptionAdvance(position, clickedView, listener))
                .c(clickedView -> onOptionTapAdvance(position, clickedView))
                .e(Color.parseColor("#40FFFFFF"))
                .b(0.01F)
                .a()
                .h();

        TextView _tv_title = view.findViewById(R.id.tv_title_dialog);
        TextView _tv_japanese = view.findViewById(R.id.tv_text_japanese);
        TextView _tv_english = view.findViewById(R.id.tv_text_english);
        TextView _tv_tips = view.findViewById(R.id.tv_text_showTips);
        LinearLayout _ll_dialog_wrong = view.findViewById(R.id.ll_wrong_dialog);
        _tv_tips.setVisibility(View.VISIBLE);


        // When both goeswith and answer are null, the texts keep their inflated content.
        if (question.getGoeswith() != null) {
            _ll_dialog_wrong.setVisibility(View.VISIBLE);
            _tv_japanese.setText(question.getGoeswith().get(0));
            _tv_english.setText(question.getGoeswith().get(1));
        } else if (question.getAnswer() != null) {
            _ll_dialog_wrong.setVisibility(View.GONE);
            _tv_japanese.setText(question.getAnswer().get(0));
            _tv_japanese.setPadding(10, 20, 10, 20);
        }


        Random random = new Random();
        int index = random.nextInt(wrongTitles.length);
        _tv_title.setText(wrongTitles[index]);

        _tv_tips.setOnClickListener(clickedView -> onWrongDialogContinue(dialog, position, clickedView));
        saveStatus(position, "Failed");
        scheduleReview(position, false);
    }


    /**
     * Pages the take-away pager back after 500 ms.
     */
    @Override
    public void onPreviousClicked(int position) {
        new Handler().postDelayed(() -> goToPreviousQuestion(position),
                500);
    }


    /**
     * Writes the status only when the index is in range, but always saves the whole active review.
     * loadQuiz later matches these strings ignoring case.
     */
    public final void saveStatus(int questionId, String result) {
        ArrayList<SrsQuestion> questions = activeReview.getSrsquestion();
        if (questions != null && questions.size() > questionId) {
            SrsQuestion question = questions.get(questionId);
            question.setStatus(result);
        }

        ((c.o_2) settingsDataStore.saveActiveReview(activeReview).m(ApiRequestFactory.from(this))).c();
    }


    /**
     * Pages the take-away pager forward after 500 ms.
     */
    @Override
    public void onNextClicked(int position) {
        new Handler().postDelayed(() -> goToNextQuestion(position),
                500
        );
    }


    /**
     * Queues a one-question review for the same section. A pass moves it to the next SRS level and
     * a fail to the previous one, and the due time comes from that level's duration.
     */
    public final void scheduleReview(int questionId, boolean result) {
        SrsQuestion currentQuestion = activeReview.getSrsquestion().get(questionId);
        int courseId = currentQuestion.getLocation().getCourse();
        int categoryId = currentQuestion.getLocation().getCategory();
        int sectionId = currentQuestion.getLocation().getSection();

        SrsLevel srsLevel = SrsLevel.getEnum(currentQuestion.getLevel());
        SrsLevel nextSrsLevel = result ? srsLevel.getNext() : srsLevel.getPrevious();
        long time = SrsTimeUtil.now();
        long dueTime = SrsTimeUtil.dueTimeAfter(nextSrsLevel.getDuration());

        SrsQuestion nextQuestion = new SrsQuestion();
        nextQuestion.setCount(0);
        nextQuestion.setDueAt(dueTime);
        nextQuestion.setId(0);
        nextQuestion.setLevel(nextSrsLevel.toString());
        nextQuestion.setStatus("unknown");
        nextQuestion.setTime(time);

        SrsLocation location = new SrsLocation();
        location.setCourse(courseId);
        location.setCategory(categoryId);
        location.setSection(sectionId);
        // The new level id is stored as srsID, which loadQuiz later uses as the SRS question
        // index.
        location.setSrsID(nextSrsLevel.getId());
        nextQuestion.setLocation(location);

        ArrayList<SrsQuestion> questions = new ArrayList<>();
        questions.add(nextQuestion);

        Review nextReview = new Review();
        nextReview.setDueTime(dueTime);
        nextReview.setTime(time);
        // Pending index 0 makes this review start from its first question when it becomes active.
        // The reviewID of 0 is replaced when buildReviewManager renumbers reviews.
        nextReview.setPendingFromIndex(0);
        nextReview.setReviewID(0);
        nextReview.setSrsquestion(questions);

        newReviews.add(nextReview);

        //cleanup
        for (int i = 0; i < newReviews.size(); i++) {
            // Reviews with equal due times are merged by moving the later one's questions into the
            // earlier one. Because of the break, each outer entry absorbs at most one match per
            // call.
            for (int g = i+1; g < newReviews.size(); g++) {
                if (newReviews.get(i).getDueTime() == newReviews.get(g).getDueTime()) {
                    newReviews.get(i).getSrsquestion().addAll(newReviews.get(g).getSrsquestion());
                    newReviews.remove(g);
                    break;
                }
            }
        }
    }


    /**
     * Posted to the list so the refresh runs after any pending scroll has been laid out.
     */
    public final void scrollQuestionTo(int questionId) {
        rvQuestion.post(() -> refreshViewHolder(questionId));
    }


    /**
     * A true state hides the take-away panel and false shows it.
     */
    @Override
    public void onTakeAwayStateChanged(boolean isGood) {
        if (isGood) {
            llTakeAway.setVisibility(View.GONE);
        } else {
            llTakeAway.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes an absolute value, not a step; it is stored so advanceQuestion can add one.
     */
    public final void updateProgress(int value) {
        progressValue = value;
        progressBar.setProgress(value);
    }


    /**
     * Merges this session's new reviews with the stored reviews from index 1 onward. The result is
     * ordered by ReviewDueComparator and renumbered from 0, so 2 new plus 4 stored gives 5 reviews
     * with ids 0 to 4. It is saved with no active review.
     */
    public final ReviewManager buildReviewManager() {
        ArrayList<Review> reviews = new ArrayList<>();

        if (newReviews != null) {
            reviews.addAll(newReviews);
        }

        ReviewManager activeManager = settingsDataStore.getReviewManager();
        if (activeManager != null) {
            ArrayList<Review> reviewsRef = activeManager.getReviews();
            if (reviewsRef != null && reviewsRef.size() > 1) {
                reviews.addAll(reviewsRef.subList(1, reviewsRef.size()));
            }
        }


        Collections.sort(reviews, new ReviewDueComparator());


        for (int i = 0; i < reviews.size(); i++) {
            reviews.get(i).setReviewID(i);
        }

        ReviewManager manager = new ReviewManager();
        manager.setEnabled(true);
        manager.setReviews(reviews);
        manager.setActiveReview(null);

        ((c.o_2) settingsDataStore.saveReviewManager(manager).m(ApiRequestFactory.from(this))).c();

        return manager;
    }


    /**
     * The first visible item is still the answered question, because advancing was held back while
     * the tips were open. Clearing the flag first makes this the only advance.
     */
    @Override
    public void onTakeAwayClosed() {
        llTakeAway.setVisibility(View.GONE);
        if (isShowingTips) {
            isShowingTips = false;
            int position = layoutManager.findFirstVisibleItemPosition();
            advanceQuestion(position);
        }
    }


    /**
     * Wires every view and listener. The furigana state is read from preferences here so the icon
     * matches it before any question is drawn.
     */
    public final void bindViews() {
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this::onCloseClicked);

        ivMonkey = findViewById(R.id.iv_monkey);
        ivMonkey.setOnClickListener(this::onFuriganaClicked);
        isFurigana = PreferenceManager.getInstance().getBoolean("pref_user_ishurigana");
        ivMonkey.setChecked(isFurigana);


        progressBar = findViewById(R.id.progress_bar);

        llTakeAway = findViewById(R.id.ll_take_away);
        viewPagerTakeAway = findViewById(R.id.view_pager_takeaway);



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().u(true);
            getSupportActionBar().s(false);
        }

        rvQuestion = findViewById(R.id.rv_question);
        // A horizontal list, moved only by code through scrollToPosition in loadQuiz and
        // scrollToCurrentQuestion.
        layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvQuestion.setLayoutManager(layoutManager);
        rvQuestion.setHasFixedSize(true);


        rvSrsResult = findViewById(R.id.rv_srs_result);
        LinearLayoutManager _layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSrsResult.setLayoutManager(_layoutManager);
        rvSrsResult.setHasFixedSize(false);

        llQuestionType = findViewById(R.id.ll_question_type);
        llCompleteQuiz = findViewById(R.id.ll_complete_quiz);
        toggleSwitch = (ToggleSwitch) findViewById(R.id.toggle_switch_srs);

        tvPercentage = findViewById(R.id.tv_percentage_srs);
        tvTagPercentage = findViewById(R.id.tv_tag_percentage);
        rlCrossRectangle = findViewById(R.id.rl_cross_rectangle);

        Button _btn_continue = findViewById(R.id.btn_continue_srs_result);
        _btn_continue.setOnClickListener(this::onContinueClicked);
    }


    /**
     * Same as exitQuiz: the pending index is saved and no result is set, so the caller is not
     * asked to reload.
     */
    @Override
    public void onBackPressed() {

        ((c.o_2) settingsDataStore.savePendingFromIndex(currentPosition).m(ApiRequestFactory.from(this))).c();

        ActivityHelper.hideKeyboard(this);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }


    /**
     * Order matters: data sources and sounds first, then views, then loadQuiz, which needs both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_srs);
        settingsDataStore = Bunpo.getInstance().getSettingsDataStore();
        courseSource = Bunpo.getInstance().getCourseSource();
        audioPlayer = new AudioPlayer();
        audioPlayer.load(this, new int[]{R.raw.correctaudio, R.raw.wrongaudio});
        bindViews();
        loadQuiz();
    }


    /**
     * Releases the loaded sound effects. The field is set to null afterward, so nothing should
     * play after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
        audioPlayer = null;
    }


}
