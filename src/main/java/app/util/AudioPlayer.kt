package app.util

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build

import java.io.File

import mb.c0_2
import mb.h2_2
import mb.k3_2
import mb.o3_2

import pc.q_2
import pc.r0_2

/**
 * One shared player; every play call releases whatever was playing before.
 */
class AudioPlayer {

    private var player: c0_2? = null
    private var cache: nd.a_2? = null
    private var readyListener: ReadyListener? = null
    private var errorListener: ErrorListener? = null

    fun interface ReadyListener {
        fun onReady(ready: Boolean)
    }

    fun interface ErrorListener {
        fun onError(e: Exception)
    }

    companion object {
        /**
         * Created on first getInstance call; lazy is synchronized by default.
         */
        private val instance = lazy { AudioPlayer() }
        
        fun getInstance(): AudioPlayer = instance.value

        fun isLowVolume(context: Context): Boolean {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // getStreamMinVolume exists only from API 28; before that the floor is taken as 0.
            val minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
            } else 0
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Counts as low when at or below the floor, so muted returns true.
            return currentVolume <= minVolume
        }
    }

    fun playUrlWithVolume(
        context: Context, 
        url: String, 
        volume: Float,
        readyListener: ReadyListener?, 
        errorListener: ErrorListener?
    ) {
        playUrls(context, listOf(url), volume, readyListener, errorListener)
    }

    fun playUrl(
        context: Context, 
        url: String, 
        readyListener: ReadyListener? = null, 
        errorListener: ErrorListener? = null
    ) {
        playUrls(context, listOf(url), 1.0f, readyListener, errorListener)
    }

    fun playUrls(
        context: Context,
        urls: List<String>,
        volume: Float,
        readyListener: ReadyListener?,
        errorListener: ErrorListener?
    ) {
        // Release first so the previous player, cache and listeners are gone even when urls is
        // empty.
        release()
        // Empty input leaves nothing playing and no listeners kept.
        if (urls.isEmpty()) return
        
        this.readyListener = readyListener
        this.errorListener = errorListener

        // Setup cache
        val cacheDir = File(context.cacheDir, "audio")
        // Evictor capped at 30 * 1024 * 1024 = 31,457,280 bytes.
        val cacheEvictor = nd.r_2(30L * 1024 * 1024) // 30MB
        val databaseProvider = pb.c_2(context)
        // The cache is closed in release, so a new one is built on every call over the same
        // directory.
        cache = nd.t_2(cacheDir, cacheEvictor, databaseProvider)

        // Setup player
        val httpDataSourceFactory = md.w_2.b_2()
        val cacheDataSourceFactory = nd.c_2.c_3()
            .d(cache!!)
            .e(httpDataSourceFactory)

        val dataSourceFactory = q_2(context).l(cacheDataSourceFactory)

        player = c0_2.b_2(context)
            .l(dataSourceFactory)
            .f()
            .apply {
                l(object : o3_2.d_2 {
                    // The listener is released after reporting, so errorListener fires at most
                    // once per playback.
                    override fun J(error: k3_2) {
                        errorListener?.onError(error)
                        this@AudioPlayer.release()
                    }

                    // Reaching the ended state releases everything, which also sends
                    // onReady(false).
                    override fun K(state: Int) {
                        // 4: playback has ended
                        if (state == 4) {
                            this@AudioPlayer.release()
                        }
                    }

                    override fun p0(isPlaying: Boolean) {
                        // Forwarded on every playing change, including pauses, not only on first
                        // readiness.
                        readyListener?.onReady(isPlaying)
                    }
                })
        }

        player?.apply {
            // Volume is set before items are added and playback starts.
            C(volume)
            
            // Add all URLs as media items
            urls.forEach { url ->
                i0(h2_2.f(url))
            }
            
            // g and h are called last, after every item is queued.
            g()
            h()
        }
    }

    fun playUrlList(
        context: Context, 
        urls: List<String>, 
        readyListener: ReadyListener? = null, 
        errorListener: ErrorListener? = null
    ) {
        playUrls(context, urls, 1.0f, readyListener, errorListener)
    }

    /**
     * Plays in-memory audio without the disk cache; cache stays null here.
     */
    fun playBytes(
        context: Context, 
        bytes: ByteArray, 
        readyListener: ReadyListener?, 
        errorListener: ErrorListener?
    ) {
        release()
        this.readyListener = readyListener
        this.errorListener = errorListener

        // Each data source made by the factory reads the same byte array.
        val dataSourceFactory = md.n_2.a_2 {
            md.h_2(bytes)
        }

        val progressive = r0_2.b_2(dataSourceFactory)
            .c(h2_2.e(Uri.EMPTY))

        player = c0_2.b_2(context)
            .f()
            .apply {
                l(object : o3_2.d_2 {
                    override fun J(error: k3_2) {
                        errorListener?.onError(error)
                        this@AudioPlayer.release()
                    }

                    override fun K(state: Int) {
                        // 4: playback has ended
                        if (state == 4) {
                            this@AudioPlayer.release()
                        }
                    }

                    override fun p0(isPlaying: Boolean) {
                        readyListener?.onReady(isPlaying)
                    }
                })
        }

        player?.apply {
            e(progressive)
            g()
            h()
        }
    }

    fun stopPlayback() {
        release()
    }

    fun release() {
        // Stop only when M reports true; a is always called afterwards.
        if (player?.M() == true) {
            player?.stop()
        }
        player?.a()
        player = null

        cache?.a()
        cache = null

        // Sent before clearing so the listener learns playback is over, even from stopPlayback.
        readyListener?.onReady(false)
        readyListener = null
        errorListener = null
    }
}
