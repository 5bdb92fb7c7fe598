/*
 * Shows one character chart of the current language as a grid, opened through an intent that
 * carries the chart's name. onCreate resolves the chart from the language repository, flattens its
 * groups into header and cell items with buildItems, and hands them to ChartAdapter along with the
 * stored furigana setting. The eye toggle writes its new state back to the settings repository and
 * pushes it into the live adapter, so the stored value and the grid stay in step. Tapping a cell
 * that has audio goes through playAudio, which checks the network and the volume before playing.
 */
package com.evvalio.ui.chart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.GalleryBinding
import chart.ChartAdapter
import chart.ChartItem
import app.res.AnimRes
import app.res.AppStrings
import app.util.AudioPlayer
import app.util.NetworkUtils
import com.evvalio.Bunpo
import com.evvalio.model.course.CharacterChart
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class CharacterChartActivity : AppCompatActivity() {

    companion object IntentFactory {
        fun createIntent(context: Context, chartName: String): Intent {
            val intent = Intent(context, CharacterChartActivity::class.java)
            // The "chartName" key must match the one read in onCreate.
            intent.putExtra("chartName", chartName)
            return intent
        }
    }

    private val languageStore = Bunpo.instance.languageRepository
    private val furiganaSettings = Bunpo.instance.settingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each lookup throws IllegalStateException if the extra is missing, no language is
        // selected, or the language has no chart by that name.
        val chartName = checkNotNull(intent.getStringExtra("chartName"))
        val language = checkNotNull(languageStore.language)
        val chart = checkNotNull(language.findChart(chartName))

        // The eye toggle appears only when the language has a ruby value. INVISIBLE, unlike GONE,
        // keeps the button's space in the layout.
        if (language.ruby != null) {
            binding.checkableImageView.visibility = View.VISIBLE
            binding.checkableImageView.contentDescription =
                getString(AppStrings.eyeButtonDescription, language.ruby)
            binding.checkableImageView.isChecked = furiganaSettings.isHuriganaEnabled
            binding.checkableImageView.setOnClickListener {
                toggleEye(binding)
            }
        } else {
            binding.checkableImageView.visibility = View.INVISIBLE
        }

        // The back button closes the screen with the same custom transition used elsewhere.
        binding.imageView.setOnClickListener {
            finish()
            overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim)
        }

        binding.textView.text = getString(AppStrings.chartTitle, chart.name)

        (binding.recyclerView.layoutManager as? FlexboxLayoutManager)
            ?.setJustifyContent(JustifyContent.CENTER)

        // The adapter receives the furigana state once here. Later changes reach it only through
        // toggleEye. Cells without audio ignore clicks.
        val items = buildItems(chart)
        binding.recyclerView.adapter = ChartAdapter(
            items,
            furiganaSettings.isHuriganaEnabled,
            onItemClick = { item ->
                if (item.audio != null) {
                    playAudio(item.audio)
                }
            }
        )
    }

    /**
     * The view is toggled first and its isChecked is then read back, so the saved setting always
     * follows what the button shows. The adapter cast is safe, so a different adapter is simply
     * not updated.
     */
    private fun toggleEye(binding: GalleryBinding) {
        binding.checkableImageView.toggle()
        furiganaSettings.isHuriganaEnabled = binding.checkableImageView.isChecked
        (binding.recyclerView.adapter as? ChartAdapter)?.setFuriganaEnabled(furiganaSettings.isHuriganaEnabled)
    }

    /**
     * Produces one flat list in chart order, with each named group's header placed before its
     * cells.
     */
    private fun buildItems(chart: CharacterChart): List<ChartItem> {
        val items = mutableListOf<ChartItem>()

        // For example, a group with column 3 and five cells marks indices 0 and 3 as newRow. A
        // column of 0 would make % throw ArithmeticException.
        for (group in chart.groups) {
            // Every cell whose index is a multiple of the column count starts a new row
            var groupItems: List<ChartItem> = group.cells.mapIndexed { index, item ->
                CharacterChartCellItem.create(item, index % group.column == 0)
            }

            // Unnamed groups get no header, so their cells follow the previous group's cells
            // directly.
            if (group.name != null) {
                groupItems = listOf(CharacterChartHeaderItem.create(group)) + groupItems
            }

            items.addAll(groupItems)
        }

        return items
    }

    /**
     * With no network, the method shows a toast and stops. Low volume only warns and playback
     * still goes ahead. A playback error is reported through the trailing callback as a toast.
     */
    private fun playAudio(audioUrl: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, AppStrings.networkUnavailable, Toast.LENGTH_SHORT).show()
            return
        }

        if (AudioPlayer.isLowVolume(this)) {
            Toast.makeText(this, AppStrings.lowVolumeWarning, Toast.LENGTH_SHORT).show()
        }

        AudioPlayer.getInstance().playUrl(this, audioUrl, null) {
            Toast.makeText(this, AppStrings.audioError, Toast.LENGTH_SHORT).show()
        }
    }

}
