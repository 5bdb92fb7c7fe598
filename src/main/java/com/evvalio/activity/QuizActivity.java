/*
 * Runs one lesson section as a quiz screen. It reads course, category and section ids from the
 * launching intent, shows the section's introduction cards in a swipeable stack, then its
 * questions one per page in a horizontal list, and finally a score screen. Progress, answer
 * outcomes and the retry list live in fields shared by the card callbacks, the answer callbacks
 * and the dialog handlers. Each answer opens a feedback dialog, and closing it advances to the
 * next question until the last answer shows the completion layout, where the missed questions can
 * be replayed. Saving rebuilds the stored course progress, which sets sectionComplete, and chains
 * addSrsReview and onProgressSaved after it.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evvalio.Bunpo;
import com.evvalio.R;
import com.evvalio.adapter.IntroductionAdapter;
import com.evvalio.adapter.QuestionAdapter;
import com.evvalio.customview.CheckableImageView;
import com.evvalio.data.ContentRepository;
import com.evvalio.data.SettingsDataStore;
import com.evvalio.model_firebase.Card;
import com.evvalio.model_firebase.Category;
import com.evvalio.model_firebase.CompletedCategory;
import com.evvalio.model_firebase.CompletedSection;
import com.evvalio.model_firebase.Course;
import com.evvalio.model_firebase.Introduction;
import com.evvalio.model_firebase.MyCourse;
import com.evvalio.model_firebase.Question;
import com.evvalio.model_firebase.Review;
import com.evvalio.model_firebase.ReviewManager;
import com.evvalio.model_firebase.Section;
import com.evvalio.model_firebase.SrsLevel;
import com.evvalio.model_firebase.SrsLocation;
import com.evvalio.model_firebase.SrsQuestion;
import com.evvalio.utils.ApiRequestFactory;
import com.evvalio.utils.ConnectivityChecker;
import com.evvalio.utils.CustomLinearLayoutManager;
import com.evvalio.utils.KeyboardUtils;
import com.evvalio.utils.PreferenceManager;
import com.evvalio.utils.ReviewComparator;
import com.evvalio.utils.SoundEffectPlayer;
import com.evvalio.utils.TimeUtils;
import com.evvalio.utils.VoicePlayer;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.RewindAnimationSetting;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import f.f.a.a.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * Registers itself as the card stack's listener in initViews, so the onCard methods below drive
 * the introduction buttons and the progress bar.
 */
public class QuizActivity extends AppCompatActivity implements CardStackListener {

    public SettingsDataStore userDataManager;
    public ContentRepository contentRepository;

    /**
     * Read from the launching intent in loadSection, each defaulting to 0 when its extra is
     * absent; they locate the section in the content repository and are echoed back in every
     * result intent.
     */
    public int courseId, categoryId, sectionId;
    public Section section;

    /**
     * Value shown on progressBar; swipes, rewinds and answered questions move it by one, while
     * skipIntroduction and retryWrongQuestions set it outright, always through setProgressValue.
     */
    public int progressIndex = 0;
    public ProgressBar progressBar;
    public LinearLayout questionTypeLayout, completeLayout;
    public Button continueButton, skipIntroButton;

    //region Card stack view
    //Views
    public CardStackView cardStackView;
    /**
     * Checkable toggle whose state is mirrored in showHurigana.
     */
    public CheckableImageView monkeyButton;
    public ImageView rewindButton, nextButton;
    //Adapter & Manager
    public IntroductionAdapter introductionAdapter;
    /**
     * Configured in initViews; swipeCard and rewindCard replace its animation settings before each
     * programmatic move.
     */
    public CardStackLayoutManager cardStackLayoutManager;
    /**
     * Every card of every section introduction, flattened; its size counts toward the progress bar
     * maximum and is where skipIntroduction sets progress.
     */
    public ArrayList<Card> introCards;
    /**
     * One entry per section introduction, each holding that introduction's card list; card stack
     * positions are compared with its last index.
     */
    public ArrayList<Introduction> introductions;
    /**
     * Index of the card last reported by onCardAppeared; rewindCard and the back gesture on the
     * first question read it.
     */
    public int currentPosition;
    /**
     * Mirrors the monkey button's checked state and the pref_user_ishurigana preference.
     */
    public boolean showHurigana;
    //endregion

    //region Recycler view
    //Views
    public RecyclerView questionRecycler;
    //Adapter & Manager
    public QuestionAdapter questionAdapter;
    /**
     * Horizontal; the back gesture on the question list reads its first visible position.
     */
    public CustomLinearLayoutManager layoutManager;
    /**
     * Filtered questions of the current round; retryWrongQuestions refills this same list in
     * place.
     */
    public ArrayList<Question> questions;
    //endregion

    //region Completed sections
    public ArrayList<Integer> completedIndices, wrongIndices;
    public Button reviewErrorsButton;
    public TextView firstLineText, secondLineText;
    public ImageView completeImage;
    /**
     * Set only by showCompleteLayout and later stored with the section by updateCourseProgress.
     */
    public Double scorePercentage;
    /**
     * sectionComplete is computed in updateCourseProgress and read by addSrsReview and the result
     * intents. reachedEnd is raised when rewinding from the last card so that card's disappearance
     * does not switch to the questions.
     */
    public boolean sectionComplete = false, reachedEnd = false;
    //endregion

    public ArrayList<Question> retryQuestions;
    /**
     * Each feedback dialog title is picked uniformly at random from its array.
     */
    public final String[] correctMessages = {"You got it.", "You nailed it!", "Great!", "Good going!", "Correct\ud83d\ude00",
            "Good!"};
    public final String[] wrongMessages = {"Oops, not really!", "Not quite!", "Try again!", "Not correct\ud83d\ude15",
            "Well, not quite!", "Oops, that's not correct."};
    /**
     * Loaded with the two feedback sounds in onCreate and released in onDestroy.
     */
    public SoundEffectPlayer audioPlayer;

    /**
     * Keys read from the launching intent.
     */
    private static final String INTENT_ETRA_COURSE_UID = "courseId";
    private static final String INTENT_ETRA_CATEGORY_UID = "categoryId";
    private static final String INTENT_ETRA_SECTION_UID = "sectionId";
    /**
     * Result key for the completion flag, written alongside the two keys below.
     */
    private static final String INTENT_ETRA_IS_COMPLETED = "sectionComplete";

    /**
     * Keys written into the result intent; they differ from the input keys only by the capitalised
     * ID.
     */
    private static final String INTENT_ETRA_CATEGORY_ID = "categoryID";
    private static final String INTENT_ETRA_SECTION_ID = "sectionID";

    private void onContinueClicked(View v) {
        continueToQuestions();
    }

    private void onCompleteClicked(View v) {
        saveProgress();
    }

    private void onReviewErrorsClicked(View v) {
        retryWrongQuestions();
    }

    /**
     * Rebinds a single introduction card; with change animations turned off in initViews the card
     * redraws without a cross-fade.
     */
    private void refreshIntroductionCard(int i) {
        introductionAdapter.notifyItemChanged(i);
    }

    /**
     * Sends the ids and the completion flag back as RESULT_OK and closes with the stay and exit
     * transition; it is the last step handed to the saveProgress chain.
     */
    private void onProgressSaved() throws Throwable{
        Intent intent = new Intent();
        intent.putExtra(INTENT_ETRA_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_ETRA_SECTION_ID, sectionId);
        intent.putExtra(INTENT_ETRA_IS_COMPLETED, sectionComplete);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }

    /**
     * First-round callback: a correct answer records its index, a wrong one records the index and
     * queues the question for the retry round; both open a feedback dialog whose close moves past
     * this index.
     */
    private void onQuestionAnswered(Question question, int questionIndex, boolean correct) {
        if (correct) {
            //Completed successfully
            completedIndices.add(questionIndex);
            showCorrectDialog(question, questionIndex);
        } else {
            wrongIndices.add(questionIndex);
            retryQuestions.add(question);
            showWrongDialog(question, questionIndex);
        }
    }

    /**
     * Same bookkeeping for retry rounds, so a question missed again is queued once more and can be
     * retried repeatedly.
     */
    private void onRetryQuestionAnswered(Question question, int i, boolean correct) {
        if (correct) {
            //Completed successfully
            completedIndices.add(i);
            showCorrectDialog(question, i);
        } else {
            //False
            wrongIndices.add(i);
            retryQuestions.add(question);
            showWrongDialog(question, i);
        }
    }

    /**
     * Moves the horizontal list to the page, then activates it through showQuestion once the list
     * has had a chance to lay it out.
     */
    private void scrollToQuestion(int i) {
        questionRecycler.scrollToPosition(i);
        showQuestion(i);
    }

    /**
     * Clicking and dismissing either dialog both advance past the answered index.
     */
    private void onCorrectDialogClicked(int i, View v, e_2 dialog) {
        goToNextQuestion(i);
    }

    private void onCorrectDialogDismissed(int i, View v) {
        goToNextQuestion(i);
    }

    /**
     * Replays the spoken answer only when online and the quiz audio setting is on.
     */
    private void onAnswerTextClicked(Question question, View view) {
        if (ConnectivityChecker.getInstance().isConnected() &&
                PreferenceManager.getInstance().isSettingOn("pref_sound_quiz_audio"))
            VoicePlayer.getInstance().play(
                    QuizActivity.this,
                    question.getPolly());
    }

    private void onWrongDialogClicked(int i, View v, e_2 dialog) {
        goToNextQuestion(i);
    }

    private void onWrongDialogDismissed(int i, View v) {
        goToNextQuestion(i);
    }

    /**
     * When the page is not laid out yet there is no view holder and nothing is activated, which is
     * why callers go through showQuestion.
     */
    private void startQuestion(int pos) {
        QuestionAdapter.ViewHolder vh = (QuestionAdapter.ViewHolder) questionRecycler.findViewHolderForAdapterPosition(pos);
        if (vh == null) {
            return;
        }
        questionAdapter.activateQuestion(this, vh, pos);
    }

    @Override
    public void onCardAppeared(View view, final int position) {
        // Refreshes the card 50 ms after it appears rather than inside the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshIntroductionCard(position);
            }

        }, 50);
        currentPosition = position;
        // On the first card next and skip show and rewind hides; on later cards rewind shows, skip
        // hides, and the last card swaps next for continue. With three introductions, position 2
        // shows continue and hides next.
        if (position == 0) {
            nextButton.setVisibility(View.VISIBLE);
            skipIntroButton.setVisibility(View.VISIBLE);
            rewindButton.setVisibility(View.GONE);
        } else {
            rewindButton.setVisibility(View.VISIBLE);
            skipIntroButton.setVisibility(View.GONE);
            if (position == introductions.size() - 1) {
                continueButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                continueButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCardSwiped(Direction direction) {
        // Swiping, dragging and rewinding all clear the adapter's shared settled flag.
        IntroductionAdapter.isCardSettled = false;
        // A swipe advances progress by one; onCardRewound steps it back by one.
        setProgressValue(progressIndex + 1);
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
        IntroductionAdapter.isCardSettled = false;
    }

    @Override
    public void onCardDisappeared(View v, int index) {
        // After rewindCard from the last card, a disappearance only restores the next button;
        // otherwise the last card leaving switches the screen from the stack to the first
        // question.
        if (reachedEnd) {
            nextButton.setVisibility(View.VISIBLE);
        } else if (index == introductions.size() - 1) {
            cardStackView.setVisibility(View.GONE);
            skipIntroButton.setVisibility(View.GONE);
            questionTypeLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            rewindButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            showQuestion(0);
        }
    }

    @Override
    public void onCardRewound() {
        IntroductionAdapter.isCardSettled = false;
        setProgressValue(progressIndex - 1);
    }

    @Override
    public void onCardCanceled() {
    }

    /**
     * Leaves without saving, with the same result extras as onProgressSaved; sectionComplete stays
     * false unless updateCourseProgress has run.
     */
    public final void closeQuiz() {
        KeyboardUtils.hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra(INTENT_ETRA_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_ETRA_SECTION_ID, sectionId);
        intent.putExtra(INTENT_ETRA_IS_COMPLETED, sectionComplete);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.nav_default_exit_anim);
    }

    /**
     * The chain starts from updateCourseProgress, which sets the sectionComplete flag that
     * addSrsReview reads; addSrsReview is passed as a method reference, so it is not called while
     * the chain is being built.
     */
    public final void saveProgress() {
        ((c.o_2) updateCourseProgress()
                .e(h.b.a.b.a.h(this::addSrsReview))
                .m(ApiRequestFactory.create(this)))
                .b(this::onProgressSaved);
    }

    /**
     * Leaves the card stack without changing progress; spoken audio is stopped first so a card's
     * voice does not continue over the questions.
     */
    public final void continueToQuestions() {
        VoicePlayer.getInstance().stop();
        cardStackView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        questionTypeLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        showQuestion(0);
    }

    public final void toggleHurigana() {
        monkeyButton.toggle();
        showHurigana = monkeyButton.isChecked();
        PreferenceManager.getInstance().putBoolean(
                "pref_user_ishurigana", showHurigana);
        // Only the adapter that is on screen is refreshed. The card branch runs only when
        // introductionAdapter has been created.
        if (questionTypeLayout.getVisibility() == View.VISIBLE) {
            questionAdapter.notifyDataSetChanged();
        } else if (introductionAdapter != null) {
            introductionAdapter.notifyItemChanged(currentPosition);
        }
    }

    /**
     * Programmatic swipe for the next button, always to the right over 800 ms with acceleration.
     * Clearing reachedEnd lets the next last-card disappearance switch to the questions again.
     */
    public final void swipeCard() {
        IntroductionAdapter.isCardSettled = false;
        VoicePlayer.getInstance().stop();
        reachedEnd = false;
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(800)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        cardStackLayoutManager.setSwipeAnimationSetting(setting);
        cardStackView.swipe();
    }

    /**
     * Programmatic rewind from the bottom over 800 ms. Rewinding while on the last card sets
     * reachedEnd, so that card leaving view restores the next button instead of opening the
     * questions.
     */
    public final void rewindCard() {
        IntroductionAdapter.isCardSettled = false;
        VoicePlayer.getInstance().stop();
        if (currentPosition == introductions.size() - 1)
            reachedEnd = true;
        RewindAnimationSetting setting = new RewindAnimationSetting.Builder()
                .setDirection(Direction.Bottom)
                .setDuration(800)
                .setInterpolator(new DecelerateInterpolator())
                .build();
        cardStackLayoutManager.setRewindAnimationSetting(setting);
        cardStackView.rewind();
    }

    /**
     * Starts a round with only the missed questions: the question list is refilled in place, the
     * retry and wrong lists are emptied, and the bar's maximum becomes the retry count, so 3
     * missed questions give a bar from 0 to 3. completedIndices is kept. The old adapter is
     * detached before its list is reported changed, and the new adapter reports through
     * onRetryQuestionAnswered.
     */
    public final void retryWrongQuestions() {
        questions.clear();
        questions.addAll(retryQuestions);
        retryQuestions.clear();
        wrongIndices.clear();
        questionRecycler.setAdapter(null);
        questionAdapter.notifyDataSetChanged();
        setProgressValue(0);
        progressBar.setMax(questions.size());
        completeLayout.setVisibility(View.GONE);
        cardStackView.setVisibility(View.GONE);
        questionTypeLayout.setVisibility(View.VISIBLE);
        questionAdapter = new QuestionAdapter(this, questions, this::onRetryQuestionAnswered);
        questionRecycler.setAdapter(questionAdapter);
        showQuestion(0);
    }

    /**
     * Jumps from any card straight to the first question and sets progress to the total card
     * count; 4 cards put the bar at 4 out of 4 plus the number of questions.
     */
    public final void skipIntroduction(){
        cardStackView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        skipIntroButton.setVisibility(View.GONE);
        questionTypeLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        setProgressValue(introCards.size());
        showQuestion(0);
    }

    /**
     * Returns the same result extras as closeQuiz before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(INTENT_ETRA_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_ETRA_SECTION_ID, sectionId);
        intent.putExtra(INTENT_ETRA_IS_COMPLETED, sectionComplete);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Order matters: the repositories and sounds are set up first, initViews then creates the
     * views and the empty lists, and only after that loadSection fills them from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        userDataManager = Bunpo.getInstance().getSettingsDataStore();
        contentRepository = Bunpo.getInstance().getContentRepository();
        audioPlayer = new SoundEffectPlayer();
        audioPlayer.load(this, new int[]{
                R.raw.correctaudio,
                R.raw.wrongaudio});
        initViews();
        loadSection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sound player is released after the superclass teardown, and the reference is
        // dropped.
        audioPlayer.release();
        audioPlayer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spoken audio when the screen leaves the foreground.
        VoicePlayer.getInstance().stop();
    }

    //region Logic

    public final h.b.a.b.a addSrsReview() {
        // Only a fully correct section is scheduled; otherwise it returns at once without touching
        // the stored reviews.
        if (!sectionComplete) return h.b.a.b.a.f();
        // A missing manager or review list is treated as having no reviews.
        ReviewManager srsQuestionManager = userDataManager.getReviewManager();
        ArrayList<Review> reviews = srsQuestionManager != null ? srsQuestionManager.getReviews() : null;
        if (reviews == null) reviews = new ArrayList<>();
        ArrayList<SrsQuestion> oldQuestions = new ArrayList<>();
        for (Review review : reviews) {
            oldQuestions.addAll(review.getSrsquestion());
        }
        // A section that is already in any review is never added twice; a match on course,
        // category and section returns early.
        for (SrsQuestion old : oldQuestions) {
            SrsLocation srsLocation = old.getLocation();
            if (srsLocation.getCourse() == courseId
                    && srsLocation.getCategory() == categoryId
                    && srsLocation.getSection() == sectionId) {
                return h.b.a.b.a.f();
            }
        }
        // New entries always start at the fourHour level, due that level's duration from now.
        SrsLevel srsLevel = SrsLevel.fourHour;
        long currentTime = TimeUtils.now();
        long newDueTime = TimeUtils.fromNow(srsLevel.getDuration());
        // Counts the stored questions plus the new one, and review mode is enabled once there are
        // at least 3. With 2 stored questions the count is 3, so it is enabled and the new
        // question joins the first review.
        int numberOfQuestions = oldQuestions.size() + 1;
        boolean isSrsEnabled = (numberOfQuestions) >= 3;
        Review matchingReview = null;
        Review newReview;
        // With at most two stored questions they belong to the first review, whose questions are
        // moved to the new due time and merged with the new one. The list copy made below is
        // shallow, so these rescheduled objects are the ones carried into the new review.
        if (numberOfQuestions <= 3) {
            if (!reviews.isEmpty()) {
                matchingReview = reviews.get(0);
                for (SrsQuestion old : matchingReview.getSrsquestion()) {
                    old.setDueAt(newDueTime);
                }
            }
        } else {
            // This branch needs three or more stored questions, so the manager exists here,
            // because a null manager means no questions. The first review is skipped when an
            // active review exists, and the new question joins a review only if its due time
            // equals the new one exactly; otherwise a new review is appended.
            int i = 0;
            if (srsQuestionManager.getActiveReview() != null) i = 1;
            for (; i < reviews.size(); i++) {
                if (reviews.get(i).getDueTime() == newDueTime) {
                    matchingReview = reviews.get(i);
                    break;
                }
            }
        }
        // Works on a copy of the review list, so the replacement or append below changes only the
        // list being saved.
        ReviewManager newManager = new ReviewManager();
        newManager.setEnabled(isSrsEnabled);
        newManager.setReviews(new ArrayList<>(reviews));
        newReview = new Review();
        newReview.setDueTime(newDueTime);
        newReview.setTime(currentTime);
        newReview.setPendingFromIndex(0);
        if (matchingReview != null && matchingReview.getSrsquestion() != null) {
            newReview.setSrsquestion(new ArrayList<>(matchingReview.getSrsquestion()));
        } else {
            newReview.setSrsquestion(new ArrayList<>());
        }
        SrsQuestion newSrsQuestion = new SrsQuestion();
        newSrsQuestion.setCount(0);
        newSrsQuestion.setDueAt(newDueTime);
        newSrsQuestion.setTime(currentTime);
        newSrsQuestion.setLevel(srsLevel.toString());
        newSrsQuestion.setStatus("unknown");
        // Id is the question's index within its review: joining a review of 2 questions gives id
        // 2, and a fresh review gives 0.
        newSrsQuestion.setId(newReview.getSrsquestion().size());
        SrsLocation newSrsLocation = new SrsLocation();
        newSrsLocation.setCourse(courseId);
        newSrsLocation.setCategory(categoryId);
        newSrsLocation.setSection(sectionId);
        newSrsLocation.setSrsID(srsLevel.getId());
        newSrsQuestion.setLocation(newSrsLocation);
        newReview.getSrsquestion().add(newSrsQuestion);
        ArrayList<Review> resultSrsList = newManager.getReviews();
        // The index found in the original list is valid in the copy, because both keep the same
        // order until the sort.
        if (matchingReview == null) {
            resultSrsList.add(newReview);
        } else {
            resultSrsList.set(reviews.indexOf(matchingReview), newReview);
        }
        // After sorting, the review ids are renumbered from 0 upward in sorted order.
        Collections.sort(resultSrsList, new ReviewComparator());
        for (int i = 0; i < resultSrsList.size(); i++)
            resultSrsList.get(i).setReviewID(i);
        // Returns whatever the data store gives back for saving the new manager.
        return userDataManager.saveReviewManager(newManager);
    }

    /**
     * Reads the three ids, each defaulting to 0, and closes the screen when there is no intent or
     * no matching section. It relies on initViews having created the views and the lists.
     */
    public final void loadSection() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        courseId = intent.getIntExtra(INTENT_ETRA_COURSE_UID, 0);
        categoryId = intent.getIntExtra(INTENT_ETRA_CATEGORY_UID, 0);
        sectionId = intent.getIntExtra(INTENT_ETRA_SECTION_UID, 0);
        section = contentRepository.getSection(courseId, categoryId, sectionId);
        if (section == null) {
            finish();
            return;
        }

        setupContent();

        //Going back from the first question returns to the introduction cards
        questionRecycler.setOnTouchListener(new f.e.a.a(this) {
            @Override
            public void d() {
                // Acts only when question 0 is the first visible page; from later questions it
                // does nothing.
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos != 0)
                    return;
                questionTypeLayout.setVisibility(View.GONE);
                cardStackView.setVisibility(View.VISIBLE);
                // Progress is reset to 0 in both cases. On the first card the skip and next
                // buttons are shown again; otherwise the whole introduction adapter is rebound.
                if (currentPosition == 0) {
                    setProgressValue(0);
                    skipIntroButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.VISIBLE);
                } else {
                    setProgressValue(0);
                    introductionAdapter.notifyDataSetChanged();
                }
                KeyboardUtils.hideKeyboard(QuizActivity.this);
            }
        });
    }

    /**
     * Builds the filtered question list in section order, then the introduction lists, then sets
     * the bar maximum and the adapters.
     */
    public final void setupContent() {
        for (Question question : section.getQuestions()) {
            String type = question.getType();
            // Dictation and typing questions are always left out, compared case-insensitively;
            // ManualDictation questions are kept only when that preference is enabled and there is
            // a connection, and every other type is kept.
            if (type.equalsIgnoreCase("dictation")
                    || type.equalsIgnoreCase("typing")) {
                continue;
            }
            if (type.equalsIgnoreCase("ManualDictation")) {
                if (PreferenceManager.getInstance().isEnabled(
                        "pref_dictationQuizIsEnable")
                        && ConnectivityChecker.getInstance().isConnected())
                    questions.add(question);
            } else {
                questions.add(question);
            }
        }

        //Populate introduction cards
        if (section.getIntroduction() != null) {
            // Two passes over the introductions: the first flattens all their cards into
            // introCards, the second wraps each introduction's card list in a new Introduction.
            for (int i = 0; i < section.getIntroduction().size(); i++) {
                introCards.addAll(section.getIntroduction().get(i).getCard());
            }
            for (int i = 0; i < section.getIntroduction().size(); i++) {
                Introduction introduction = new Introduction();
                introduction.setCard(section.getIntroduction().get(i).getCard());
                introductions.add(introduction);
            }
        }

        // The maximum counts one step per card plus one per question, so 4 cards and 6 questions
        // give 10.
        progressBar.setMax(introCards.size() + questions.size());

        //Setup card stack
        if (introductions.isEmpty()) {
            cardStackView.setVisibility(View.GONE);
            questionTypeLayout.setVisibility(View.VISIBLE);
            skipIntroButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
        } else {
            introductionAdapter = new IntroductionAdapter(this, introductions);
            cardStackView.setAdapter(introductionAdapter);
        }

        //Setup recycler view
        questionAdapter = new QuestionAdapter(this, questions, this::onQuestionAnswered);
        questionRecycler.setAdapter(questionAdapter);
    }

    /**
     * The parameter is the index just answered, and the next index is one more. Reaching the list
     * size ends the round, so answering index 4 of 5 questions shows the completion layout;
     * otherwise the scroll to the next page is posted 500 ms later.
     */
    public final void goToNextQuestion(int nextPosition) {
        VoicePlayer.getInstance().stop();
        int index = nextPosition + 1;
        setProgressValue(progressIndex + 1);
        if (index == questions.size()) {
            showCompleteLayout();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToQuestion(index);
                }
            }, 500);
        }
    }

    /**
     * Finds the views, wires their clicks and creates the empty lists that setupContent fills; it
     * must run before loadSection.
     */
    public final void initViews() {
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(v -> closeQuiz());

        monkeyButton = findViewById(R.id.iv_monkey);
        monkeyButton.setOnClickListener(v -> toggleHurigana());
        // Restores the choice saved by toggleHurigana.
        showHurigana = PreferenceManager.getInstance().getBoolean(
                "pref_user_ishurigana");
        monkeyButton.setChecked(showHurigana);

        progressBar = findViewById(R.id.progress_bar);
        introductions = new ArrayList<>();
        introCards = new ArrayList<>();
        questions = new ArrayList<>();
        wrongIndices = new ArrayList<>();
        retryQuestions = new ArrayList<>();
        completedIndices = new ArrayList<>();

        questionRecycler = findViewById(R.id.rv_question);
        layoutManager = new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        questionRecycler.setLayoutManager(layoutManager);
        questionRecycler.setHasFixedSize(true);

        //Card stack view
        cardStackView = findViewById(R.id.card_stack_view);
        // Passing this as the listener routes card events to the onCard methods.
        cardStackLayoutManager = new CardStackLayoutManager(this, this);
        // Two cards are visible, stacked from the bottom; a card counts as swiped past a 0.3 drag
        // ratio, can go left, right or up, and tilts at most 20 degrees.
        cardStackLayoutManager.setStackFrom(StackFrom.Bottom);
        cardStackLayoutManager.setVisibleCount(2);
        cardStackLayoutManager.setTranslationInterval(8.0f);
        cardStackLayoutManager.setScaleInterval(0.95f);
        cardStackLayoutManager.setSwipeThreshold(0.3f);
        cardStackLayoutManager.setMaxDegree(20.0f);
        cardStackLayoutManager.setDirections(Arrays.asList(Direction.Left, Direction.Right, Direction.Top));
        cardStackView.setLayoutManager(cardStackLayoutManager);
        // Change animations are turned off so that notifyItemChanged on a card rebinds it without
        // the default cross-fade.
        RecyclerView.ItemAnimator itemAnimator = cardStackView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        rewindButton = findViewById(R.id.iv_rewind);
        nextButton = findViewById(R.id.iv_next);
        rewindButton.setOnClickListener(v -> rewindCard());
        nextButton.setOnClickListener(v -> swipeCard());

        questionTypeLayout = findViewById(R.id.ll_question_type);
        completeLayout = findViewById(R.id.ll_complete_quiz);

        continueButton = findViewById(R.id.btn_continue);
        skipIntroButton = findViewById(R.id.btn_skip_introduction);

        continueButton.setOnClickListener(this::onContinueClicked);
        skipIntroButton.setOnClickListener(v -> skipIntroduction());

        Button completeButton = findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this::onCompleteClicked);

        reviewErrorsButton = findViewById(R.id.btn_review_errors);
        reviewErrorsButton.setOnClickListener(this::onReviewErrorsClicked);

        firstLineText = findViewById(R.id.tv_first_line);
        secondLineText = findViewById(R.id.tv_second_line);

        completeImage = findViewById(R.id.tv_complete_image);
    }

    public final void showCompleteLayout() {
        // The review button is hidden when there are no wrong answers, and its label carries the
        // wrong count.
        if (wrongIndices.isEmpty()) reviewErrorsButton.setVisibility(View.GONE);
        reviewErrorsButton.setText(getString(R.string.quiz_review_errors , wrongIndices.size()));
        // Score is the share of this round's questions not answered wrongly: 10 questions with 3
        // wrong give 70, the third band. The bands are under 30, 30 to under 60, 60 to under 99,
        // and 99 or more, so 99 out of 100 reaches the congratulations branch.
        scorePercentage = ((double) (questions.size() - wrongIndices.size()) / questions.size()) * 100;

        //Change complete layout
        if (scorePercentage < 30) {
            firstLineText.setText(R.string.quiz_do_not_give_up);
            secondLineText.setText(R.string.quiz_learning);
            completeImage.setImageResource(R.drawable.dont_give_up);
        } else if (scorePercentage > 29.99 && scorePercentage < 60) {
            firstLineText.setText(R.string.quiz_nice_try);
            secondLineText.setText(R.string.quiz_keep_learning);
            completeImage.setImageResource(R.drawable.nice_try);
        } else if (scorePercentage > 59.99 && scorePercentage < 99) {
            firstLineText.setText(R.string.quiz_nice_going);
            secondLineText.setText(R.string.quiz_nearly_perfect);
            completeImage.setImageResource(R.drawable.nice_going);
        } else {
            firstLineText.setText(R.string.quiz_congrats);
            secondLineText.setText(R.string.quiz_perfect);
            completeImage.setImageResource(R.drawable.congrats);
        }

        questionTypeLayout.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the correct sound if enabled and hides the keyboard, then shows a dialog whose click
     * and dismiss both advance past questionIndex.
     */
    public final void showCorrectDialog(Question question, final int questionIndex) {
        if (PreferenceManager.getInstance().isSettingOn("pref_sound_effect"))
            audioPlayer.play(R.raw.correctaudio);
        KeyboardUtils.hideKeyboard(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quiz_true, null);
        new f.f.a.a.d_2.d_3(this)
                .f(dialogView)
                .d((v, dialog) -> onCorrectDialogClicked(questionIndex, v, dialog))
                .c(v -> onCorrectDialogDismissed(questionIndex, v))
                .e(Color.parseColor("#40FFFFFF"))
                .b(0.01f)
                .a()
                .h();

        TextView title = dialogView.findViewById(R.id.tv_title_dialog);
        TextView japaneseText = dialogView.findViewById(R.id.tv_text_japanese);
        TextView englishText = dialogView.findViewById(R.id.tv_text_english);
        LinearLayout goesWith = dialogView.findViewById(R.id.ll_true_dialog);
        // A goeswith pair fills both text lines from its entries 0 and 1; otherwise only the first
        // answer is shown, with extra padding.
        if (question.getGoeswith() != null) {
            goesWith.setVisibility(View.VISIBLE);
            japaneseText.setText(question.getGoeswith().get(0));
            englishText.setText(question.getGoeswith().get(1));
        } else {
            goesWith.setVisibility(View.GONE);
            japaneseText.setText(question.getAnswer().get(0));
            japaneseText.setPadding(10, 20, 10, 20);
        }
        int number = new Random().nextInt(correctMessages.length);
        title.setText(correctMessages[number]);

        // The answer is also spoken when online and quiz audio is on, and tapping the answer text
        // replays it.
        if (ConnectivityChecker.getInstance().isConnected() && PreferenceManager.getInstance().isSettingOn(
                "pref_sound_quiz_audio"))
            VoicePlayer.getInstance().play(QuizActivity.this, question.getPolly());

        japaneseText.setOnClickListener(
                v -> onAnswerTextClicked(question, v));
    }

    /**
     * Works like showCorrectDialog with the wrong sound and messages, but spoken audio is stopped
     * and not played, and the answer text has no replay.
     */
    public final void showWrongDialog(final Question question, final int questionIndex) {
        if (PreferenceManager.getInstance().isSettingOn("pref_sound_effect"))
            audioPlayer.play(R.raw.wrongaudio);
        VoicePlayer.getInstance().stop();
        KeyboardUtils.hideKeyboard(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quiz_false, null);
        new f.f.a.a.d_2.d_3(this)
                .f(dialogView)
                .d((v, dialog) -> onWrongDialogClicked(questionIndex, v, dialog))
                .c(v -> onWrongDialogDismissed(questionIndex, v))
                .e(Color.parseColor("#40FFFFFF"))
                .b(0.01f)
                .a()
                .h();

        TextView title = dialogView.findViewById(R.id.tv_title_dialog);
        TextView japaneseText = dialogView.findViewById(R.id.tv_text_japanese);
        TextView englishText = dialogView.findViewById(R.id.tv_text_english);
        LinearLayout goesWith = dialogView.findViewById(R.id.ll_wrong_dialog);
        if (question.getGoeswith() != null) {
            goesWith.setVisibility(View.VISIBLE);
            japaneseText.setText(question.getGoeswith().get(0));
            englishText.setText(question.getGoeswith().get(1));
        } else {
            goesWith.setVisibility(View.GONE);
            japaneseText.setText(question.getAnswer().get(0));
            japaneseText.setPadding(10, 20, 10, 20);
        }
        int number = new Random().nextInt(wrongMessages.length);
        title.setText(wrongMessages[number]);
    }

    public final void showQuestion(final int position) {
        // Defers activation to the recycler's message queue, so a scroll or adapter change made
        // just before can be laid out first.
        questionRecycler.post(() -> startQuestion(position));
    }

    /**
     * Rebuilds the user's course record for this section and returns the data store's save result.
     * Stored lists are copied; the section entry is replaced or appended within its category, and
     * the category and course entries are replaced or appended the same way.
     */
    public final h.b.a.b.a updateCourseProgress() {
        ArrayList<MyCourse> myCourseArrayList = userDataManager.getMyCourses();
        // Throws when the store has no course list.
        ArrayList<MyCourse> myCourses = new ArrayList<>(Objects.requireNonNull(myCourseArrayList));
        MyCourse completedCourse = userDataManager.getMyCourse(courseId);
        // Is -1 when the user has no record for the course, and then a new record is appended.
        int completedCourseIndex = myCourses.indexOf(completedCourse);
        ArrayList<CompletedCategory> completedCategories = new ArrayList<>();
        int targetCategoryIndex = -1;
        if (completedCourse != null && completedCourse.getCompleted_Category() != null)
            completedCategories.addAll(completedCourse.getCompleted_Category());
        for (int i = 0; i < completedCategories.size(); i++) {
            if (completedCategories.get(i).getCategory_id() == categoryId) {
                targetCategoryIndex = i;
                break;
            }
        }
        // completedSections gathers this category's stored sections, and userSections gathers the
        // stored sections of every category for the course percentage; categories without a
        // section list are skipped.
        ArrayList<CompletedSection> completedSections = new ArrayList<>();
        ArrayList<CompletedSection> userSections = new ArrayList<>();
        int targetSectionIndex = -1;
        if (completedCourse != null && completedCourse.getCompleted_Category() != null) {
            for (CompletedCategory category : completedCourse.getCompleted_Category()) {
                if (category.getCompleted_sections() == null) continue;
                if (category.getCategory_id() == this.categoryId) {
                    completedSections.addAll(category.getCompleted_sections());
                }
                userSections.addAll(category.getCompleted_sections());
            }
        }
        int completedSectionCount = 0;
        // Counts completed sections of this category other than the current one, so the current
        // section is counted once, from this round's result.
        for (int i = 0; i < completedSections.size(); i++) {
            if (completedSections.get(i).getSection_id() == section.getId()) {
                targetSectionIndex = i;
            } else if (completedSections.get(i).isCompleted()) {
                completedSectionCount++;
            }
        }
        // The course-wide count comes from the stored entries, including this section's previous
        // entry if there is one.
        int totalCompletedSection = 0;
        for (CompletedSection section : userSections)
            if (section.isCompleted()) totalCompletedSection++;
        // A round with no wrong answers completes the section; after a retry, wrongIndices holds
        // only the latest round's misses.
        sectionComplete = this.wrongIndices.isEmpty();
        if (sectionComplete) completedSectionCount++;
        CompletedSection updatedCompletedSection = new CompletedSection();
        updatedCompletedSection.setCompleted_questions(this.completedIndices);
        updatedCompletedSection.setCompleted(this.sectionComplete);
        updatedCompletedSection.setPercentage(this.scorePercentage);
        updatedCompletedSection.setSection_id(this.section.getId());
        if (targetSectionIndex >= 0) {
            completedSections.set(targetSectionIndex, updatedCompletedSection);
        } else {
            completedSections.add(updatedCompletedSection);
        }
        Category currentCategory = Objects.requireNonNull(contentRepository.getCategory(courseId, categoryId));
        // A category is complete when every one of its sections counts: with 3 sections, 2 others
        // completed and this one passed, the count is 3.
        boolean isCategoryComplete = completedSectionCount == currentCategory.getSections().size();
        CompletedCategory completedCategory = new CompletedCategory();
        completedCategory.setCompleted_sections(completedSections);
        completedCategory.setCategory_id(categoryId);
        completedCategory.setCompleted(isCategoryComplete);
        completedCategory.setPercentage(0);
        if (targetCategoryIndex >= 0) {
            completedCategories.set(targetCategoryIndex, completedCategory);
        } else {
            completedCategories.add(completedCategory);
        }
        Course course = Objects.requireNonNull(contentRepository.getCourse(courseId));
        int totalSectionCount = 0;
        for (Category category : course.getCategories())
            totalSectionCount += category.getSections().size();
        double courseCompletion;
        // Percentage of all course sections completed, or 0 for a course without sections; 5 of 20
        // gives 25.
        if (totalSectionCount != 0)
            courseCompletion = ((double) totalCompletedSection / totalSectionCount) * 100;
        else
            courseCompletion = 0;
        // Course fields are copied from the content repository, and completed is always false
        // here.
        MyCourse MyCourse = new MyCourse();
        MyCourse.setCourse_id(course.getId());
        MyCourse.setCompleted_Category(completedCategories);
        MyCourse.setDetails(course.getDetails());
        MyCourse.setIcon(course.getIcon());
        MyCourse.setCompleted(false);
        MyCourse.setName(course.getName());
        MyCourse.setPercentage(courseCompletion);
        MyCourse.setSubtitle(course.getSubtitle());
        MyCourse.setType(course.getType());
        if (completedCourseIndex >= 0) {
            myCourses.set(completedCourseIndex, MyCourse);
        } else {
            myCourses.add(MyCourse);
        }
        return userDataManager.saveMyCourses(myCourses);
    }

    /**
     * The only place progressIndex is set, which keeps it equal to the bar's value.
     */
    public final void setProgressValue(int value) {
        progressIndex = value;
        progressBar.setProgress(progressIndex);
    }

    //endregion
}
