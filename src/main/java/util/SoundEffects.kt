package util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * Short sound effects from raw resources, loaded once and played by their raw id.
 */
class SoundEffects {
    private var soundPool: SoundPool? = null
    private val soundIds = mutableMapOf<Int, Int>()

    fun load(context: Context, rawIds: List<Int>) {
        // Releases any earlier pool first, so loading again leaks nothing and drops the old ids.
        release()
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // At most two sounds play at the same time.
        val pool = SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build()
        rawIds.forEach { rawId -> soundIds[rawId] = pool.load(context, rawId, 1) }
        soundPool = pool
    }

    fun play(rawId: Int) {
        // Ids that were never loaded, or were cleared by release(), play nothing.
        val soundId = soundIds[rawId] ?: return
        soundPool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
    }

    fun release() {
        soundPool?.release()
        soundPool = null
        soundIds.clear()
    }
}
