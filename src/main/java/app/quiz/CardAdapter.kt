/*
 * Shows one page per Introduction in a RecyclerView, and each page stacks that introduction's
 * cards in the content container of a SingleLinear layout. Binding empties the container, then
 * inflates one view per card according to its type string and fills it with styled text, an image
 * or an audio button. showNotes is passed only to the ruby span step. revealedCards remembers
 * which AudioText cards have had their base text shown, so a rebind keeps them revealed. All audio
 * goes through the shared AudioPlayer instance, and each bind stops it first.
 */
package app.quiz

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableConstraintBinding
import app.binding.MessageFrameBinding
import app.binding.SingleLinearBinding
import app.binding.TwoImageBinding
import app.res.AppStrings
import app.spans.BoldSpan
import app.spans.ItalicSpan
import app.spans.PaddingSpan
import app.spans.RubySpan
import app.spans.UnderlineMarkSpan
import app.util.AudioPlayer
import app.util.LanguageFont
import app.util.NetworkUtils
import app.util.loadUrl
import com.evvalio.model.course.Card
import com.evvalio.model.course.Introduction
import com.evvalio.customview.CheckableImageView

class CardAdapter(
    private val introductions: List<Introduction>,
    private val languageId: String,
    private var showNotes: Boolean
) : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    /**
     * Holds the cards whose base text the user has tapped open; entries are added but never
     * removed here, so they survive rebinds.
     */
    private val revealedCards = mutableSetOf<Card>()

    /**
     * Rebinds every page so that RubySpan.applyRuby runs again with the new flag; itemCount is
     * introductions.size.
     */
    fun updateShowNotes(newShowNotes: Boolean) {
        showNotes = newShowNotes
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = SingleLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val cards = introductions[position].card
        // Stops any clip from an earlier page before that page's views are rebuilt.
        AudioPlayer.getInstance().stopPlayback()
        val container = holder.binding
        val inflater = LayoutInflater.from(container.root.context)
        val contentContainer = container.content
        // A recycled holder still holds the previous page's card views; without this, cards from
        // both pages would pile up.
        contentContainer.removeAllViews()
        for (card in cards) {
            // A type other than these three inflates nothing, so that card is skipped without
            // notice.
            when (card.type) {
                "AudioText" -> {
                    // attachToParent is true, so the inflated view is already inside
                    // contentContainer and needs no addView.
                    val itemViewBinding =
                        CheckableConstraintBinding.inflate(inflater, contentContainer, true)
                    configureAudioText(itemViewBinding, card)
                }

                "Text" -> {
                    val itemViewBinding =
                        MessageFrameBinding.inflate(inflater, contentContainer, true)
                    configureText(itemViewBinding, card)
                }

                "Illustration" -> {
                    val itemViewBinding = TwoImageBinding.inflate(inflater, contentContainer, true)
                    configureIllustration(itemViewBinding, card)
                }
            }
        }
    }

    override fun getItemCount(): Int = introductions.size

    private fun playAudio(url: String, audioButton: CheckableImageView) {
        val context = audioButton.context
        val networkUtils = NetworkUtils

        // With no network, the method only shows a toast and returns. Low volume only triggers a
        // warning, and playback still starts.
        if (!networkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, AppStrings.noInternetConnection, Toast.LENGTH_SHORT).show()
            return
        }
        val isLowVolume = AudioPlayer.isLowVolume(context)
        if (isLowVolume) {
            Toast.makeText(context, AppStrings.lowVolumeWarning, Toast.LENGTH_SHORT).show()
        }
        // The button stays checked and disabled until readyListener passes a state to
        // updateAudioButton, which enables it again.
        audioButton.setChecked(true)
        audioButton.setEnabled(false)
        val audioPlayer = AudioPlayer.getInstance()
        audioPlayer.playUrl(
            context = context,
            url = url,
            readyListener = { updateAudioButton(audioButton, it) },
            errorListener = { showAudioError(context, it) }
        )
    }

    private fun updateAudioButton(audioButton: CheckableImageView, checked: Boolean) {
        audioButton.setChecked(checked)
        audioButton.setEnabled(true)
    }

    /**
     * The exception is not shown; the user sees the same fixed message for every failure.
     */
    private fun showAudioError(context: Context, exception: Exception) {
        Toast.makeText(context, AppStrings.audioPlaybackError, Toast.LENGTH_SHORT).show()
    }

    class CardViewHolder(val binding: SingleLinearBinding) : RecyclerView.ViewHolder(binding.root)
    private fun configureIllustration(binding: TwoImageBinding, card: Card) {
        /**
         * A big card shows only secondImage and a small one only firstImage; the
         * other view is GONE.
         */
        val isPrimary = if (card.big) 1.0f else 0.0f
        /**
         * Example: big = true gives isPrimary 1.0f, so firstImage is GONE and secondImage is
         * VISIBLE and loads card.url.
         */
        binding.firstImage.visibility = if (isPrimary == 0.0f) View.VISIBLE else View.GONE
        binding.secondImage.visibility = if (isPrimary != 0.0f) View.VISIBLE else View.GONE
        if (card.big) {
            binding.secondImage.loadUrl(card.url)
        } else {
            binding.firstImage.loadUrl(card.url)
        }

    }

    private fun configureText(binding: MessageFrameBinding, card: Card) {
        // The iOS keyboard tip is swapped for its Android counterpart
        val text =
            if (card.mainText == "Tips: How to add Japanese keyboards on your iPhone or iPad\n\nIphone settings > General > Keyboard > Keyboards > Add New Keyboard > Japanese > Choose Kana or Romaji.👌") {
                "Tips: How to add Japanese keyboards on your phone. Open the Play Store > Type in “Japanese keyboard” > Install Google Japanese Input app > Open the app go through the set up instructions > Turn on the Language & Input section of your device."
            } else card.mainText
        // Null parts are dropped before joining. For example, "A", null, "B" gives "A", a line
        // separator, then "B", with no blank line where the field was missing.
        val content = listOf(
            text, card.mainText2, card.mainText3, card.mainText4, card.mainText5, card.mainText6
        ).filterNotNull().joinToString(System.lineSeparator())

        val text1 = SpannableStringBuilder(content)

        // The span helpers run in this fixed order on the same builder, and only the ruby step
        // depends on showNotes.
        RubySpan.applyRuby(text1, showNotes)
        PaddingSpan.apply(text1)
        UnderlineMarkSpan.apply(text1)
        BoldSpan.apply(text1)
        ItalicSpan.apply(text1)

        binding.message.text = text1
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.message, languageId)
    }

    private fun configureAudioText(binding: CheckableConstraintBinding, card: Card) {
        // checkNotNull throws IllegalStateException when card.url is null, and this check runs
        // only when the icon is tapped, not at bind time.
        binding.icon.setOnClickListener {
            val audioUrl = checkNotNull(card.url)
            playAudio(audioUrl, binding.icon)
        }

        val content = listOf(
            card.mainText,
            card.mainText2,
            card.mainText3,
            card.mainText4,
            card.mainText5,
            card.mainText6
        ).filterNotNull().joinToString(System.lineSeparator())

        val text1 = SpannableStringBuilder(content)

        RubySpan.applyRuby(text1, showNotes)
        PaddingSpan.apply(text1)
        UnderlineMarkSpan.apply(text1)
        BoldSpan.apply(text1)
        ItalicSpan.apply(text1)

        binding.title.text = text1
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        LanguageFont.applyFont(binding.title, languageId)

        val baseText = card.baseText
        // The base text gets no ruby or padding spans, only underline, bold and italic.
        val text2 = SpannableStringBuilder(baseText)

        UnderlineMarkSpan.apply(text2)
        BoldSpan.apply(text2)
        ItalicSpan.apply(text2)

        // An unrevealed card shows a placeholder. The first tap records the card and shows the
        // styled base text, and later binds show that text directly and clear the click listener.
        if (revealedCards.contains(card)) {
            binding.subtitle.text = text2
            binding.subtitle.setOnClickListener(null)
        } else {
            binding.subtitle.setText(AppStrings.tapToShowBaseText)
            binding.subtitle.setOnClickListener {
                revealedCards.add(card)
                binding.subtitle.text = text2
            }
        }

    }


}
