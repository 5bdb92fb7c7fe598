/*
 * Plays audio through one Media3 ExoPlayer at a time: URL lists stream through a 30 MB
 * least-recently-used disk cache, and byte arrays play from memory. Every play call starts with
 * release, which frees the player, cache and database provider and clears the listeners, so a new
 * call replaces the previous playback. The same release runs when playback ends or fails.
 * ReadyListener hears isPlaying changes and ErrorListener hears playback errors.
 */
package app.util

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Build

import java.io.File

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource

class AudioPlayer {

    /**
     * Player, cache and database provider are non-null only between a play call and the next
     * release.
     */
    private var player: ExoPlayer? = null
    private var cache: Cache? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null
    /**
     * Kept so release can send a final onReady(false); the player callbacks use the listeners
     * captured from the play call instead.
     */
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
         * Kotlin lazy is synchronized by default, so the shared instance is built once on the
         * first getInstance.
         */
        private val instance = lazy { AudioPlayer() }
        
        fun getInstance(): AudioPlayer = instance.value

        fun isLowVolume(context: Context): Boolean {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // getStreamMinVolume needs API 28, so older devices are treated as having a minimum of
            // 0; with minimum 1, current 1 gives true and current 2 gives false.
            val minVolume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
            } else 0
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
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
        // Freeing the old SimpleCache first matters: SimpleCache locks its folder, so a second
        // instance on the same directory is rejected while the first is open.
        release()
        // An empty list leaves the player released with no new listeners, so nothing plays and no
        // callback follows.
        if (urls.isEmpty()) return
        
        this.readyListener = readyListener
        this.errorListener = errorListener

        // Setup cache
        val cacheDir = File(context.cacheDir, "audio")
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(30L * 1024 * 1024) // 30MB
        // The provider stores the cache index; it is kept in a field so release can close it after
        // the cache.
        val databaseProvider = StandaloneDatabaseProvider(context)
        this.databaseProvider = databaseProvider
        cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)

        // Setup player
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        // Reads try the cache first and fall through to plain HTTP on a miss, filling the cache.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)

        val dataSourceFactory = DefaultMediaSourceFactory(context).setDataSourceFactory(cacheDataSourceFactory)

        player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(dataSourceFactory)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        errorListener?.onError(error)
                        // The error is passed on before release, which then also reports
                        // onReady(false).
                        this@AudioPlayer.release()
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_ENDED) {
                            // STATE_ENDED arrives after the last queued item finishes, so the
                            // whole list plays before teardown.
                            this@AudioPlayer.release()
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Fires true when audio actually starts and false on pause, buffering or
                        // stop.
                        readyListener?.onReady(isPlaying)
                    }
                })
        }

        player?.apply {
            // Player volume runs from 0 (silent) to 1 (unity gain) and scales this player only,
            // not the device stream.
            setVolume(volume)
            
            // Add all URLs as media items
            urls.forEach { url ->
                addMediaItem(MediaItem.fromUri(url))
            }
            
            // prepare and play are called last, after every item is queued.
            prepare()
            play()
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

    fun playBytes(
        context: Context, 
        bytes: ByteArray, 
        readyListener: ReadyListener?, 
        errorListener: ErrorListener?
    ) {
        // Release first for the same one-player rule; this path creates no cache, so the cache
        // fields stay null.
        release()
        this.readyListener = readyListener
        this.errorListener = errorListener

        // Each open gets a fresh ByteArrayDataSource over the same array, so the bytes must not
        // change while playing.
        val dataSourceFactory = DataSource.Factory {
            ByteArrayDataSource(bytes)
        }

        val progressive = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.EMPTY))

        player = ExoPlayer.Builder(context)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        errorListener?.onError(error)
                        this@AudioPlayer.release()
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_ENDED) {
                            this@AudioPlayer.release()
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        readyListener?.onReady(isPlaying)
                    }
                })
        }

        player?.apply {
            setMediaSource(progressive)
            prepare()
            play()
        }
    }

    fun stopPlayback() {
        release()
    }

    fun release() {
        // Stop only while playing; release is always called afterwards.
        if (player?.isPlaying == true) {
            player?.stop()
        }
        player?.release()
        player = null

        // The cache is released before its database provider is closed, since the cache writes its
        // index through that provider.
        cache?.release()
        cache = null

        databaseProvider?.close()
        databaseProvider = null

        // The outgoing listener hears onReady(false) before being cleared, including when a new
        // play call replaces the current playback.
        readyListener?.onReady(false)
        readyListener = null
        errorListener = null
    }
}
