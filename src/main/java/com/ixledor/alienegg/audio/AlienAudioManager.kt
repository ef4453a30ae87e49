/*
 * Plays the game's audio: short sound effects through a SoundPool and a looping space ambient
 * track through ExoPlayer, falling back to a MediaPlayer if ExoPlayer fails to build or reports a
 * playback error. Settings live in this class and change only through applySettings, which pushes
 * volume and play/pause to whichever music players exist. The foreground flag set by onResume and
 * onPause decides whether music may start. Each platform call is wrapped in runCatching, so audio
 * failures are swallowed. After release the manager plays nothing, since the players are not
 * rebuilt.
 */
package com.ixledor.alienegg.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.ixledor.alienegg.R

/**
 * Gestor centralizado de áudio do Alien Egg.
 * - SoundPool para efeitos curtos com baixa latência.
 * - Player contínuo de ambientação espacial.
 * - Respeita volume, debounce e pausa no lifecycle.
 */
class AlienAudioManager(private val context: Context) {
    /**
     * Stays null if building it failed or after release, and play then returns without sound.
     */
    private var soundPool: SoundPool? = null
    private var exoPlayer: ExoPlayer? = null
    private var fallbackMediaPlayer: MediaPlayer? = null
    /**
     * Sample ids returned by load, which returns before decoding finishes; play also requires the
     * id in loadedSoundIds, which the load listener fills asynchronously.
     */
    private val soundIdMap = mutableMapOf<SoundEffect, Int>()
    private val loadedSoundIds = mutableSetOf<Int>()
    /**
     * Last accepted play time per effect, in elapsedRealtime milliseconds, used for the per-effect
     * cooldown.
     */
    private val lastPlayedMap = mutableMapOf<SoundEffect, Long>()
    /**
     * Gates music start in applySettings and the fallback player, so settings changed while paused
     * do not start audio.
     */
    private var isAppInForeground = true

    var sfxEnabled: Boolean = true
        private set
    var musicEnabled: Boolean = true
        private set
    var sfxVolume: Float = 0.85f
        private set
    var musicVolume: Float = 0.75f
        private set

    /**
     * The ambient player reads musicEnabled and musicVolume, so it starts with the defaults:
     * enabled at 0.75.
     */
    init {
        initSoundPool()
        initAmbientPlayer()
    }

    private fun initSoundPool() {
        runCatching {
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            soundPool = SoundPool.Builder()
                .setMaxStreams(6)
                .setAudioAttributes(attrs)
                .build()
                .also { pool ->
                    pool.setOnLoadCompleteListener { _, sampleId, status ->
                        // status 0 indica carregamento bem-sucedido
                        if (status == 0) loadedSoundIds += sampleId
                    }
                    // Every effect is loaded up front with priority 1, so the first play of any
                    // effect does not wait on disk.
                    SoundEffect.entries.forEach { effect ->
                        soundIdMap[effect] = pool.load(context, effect.rawResId, 1)
                    }
                }
        }
    }

    private fun initAmbientPlayer() {
        runCatching {
            exoPlayer = ExoPlayer.Builder(context).build().apply {
                setAudioAttributes(
                    androidx.media3.common.AudioAttributes.Builder()
                        .setUsage(C.USAGE_GAME)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .build(),
                    false,
                )
                setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.space_ambient)))
                repeatMode = Player.REPEAT_MODE_ALL
                // Disabled music is kept prepared at volume 0 rather than torn down, so
                // re-enabling only resumes it.
                volume = if (musicEnabled) musicVolume else 0f
                playWhenReady = musicEnabled
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        // The broken ExoPlayer is kept, so applySettings and onResume keep
                        // addressing it alongside the fallback.
                        startFallbackMediaPlayer()
                    }
                })
                prepare()
                if (musicEnabled) play()
            }
        }.onFailure { startFallbackMediaPlayer() }
    }

    private fun startFallbackMediaPlayer() {
        runCatching {
            // Both error paths can reach here; the null check keeps a single fallback instance.
            if (fallbackMediaPlayer == null) {
                // create returns null on failure, leaving the field null so a later error can
                // retry.
                fallbackMediaPlayer = MediaPlayer.create(context, R.raw.space_ambient)?.apply {
                    isLooping = true
                    val v = if (musicEnabled) musicVolume else 0f
                    setVolume(v, v)
                    if (musicEnabled && isAppInForeground) start()
                }
            }
        }
    }

    fun applySettings(sfxEnabled: Boolean, musicEnabled: Boolean, sfxVolume: Float, musicVolume: Float) {
        this.sfxEnabled = sfxEnabled
        this.musicEnabled = musicEnabled
        // Volumes are clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        this.sfxVolume = sfxVolume.coerceIn(0f, 1f)
        this.musicVolume = musicVolume.coerceIn(0f, 1f)
        runCatching {
            val volume = if (musicEnabled) this.musicVolume else 0f
            exoPlayer?.apply {
                this.volume = volume
                playWhenReady = musicEnabled && isAppInForeground
                if (musicEnabled && isAppInForeground) {
                    // An errored or stopped ExoPlayer sits in STATE_IDLE and must be prepared
                    // again before play.
                    if (playbackState == Player.STATE_IDLE) prepare()
                    if (!isPlaying) play()
                } else if (isPlaying) pause()
            }
            fallbackMediaPlayer?.apply {
                setVolume(volume, volume)
                if (musicEnabled && isAppInForeground) {
                    if (!isPlaying) start()
                } else if (isPlaying) pause()
            }
        }
    }

    /**
     * Music on or off goes through applySettings with the volumes already set; a sleeping or sick
     * pet slows the ambient loop to a calmer 0.8x tempo, and 1x otherwise.
     */
    fun updateBackgroundMusicMode(musicEnabled: Boolean, isSleeping: Boolean, isSick: Boolean) {
        // Only the music flag changes; the stored SFX flag and both volumes are passed back
        // unchanged.
        applySettings(sfxEnabled, musicEnabled, sfxVolume, musicVolume)
        val speed = if (isSleeping || isSick) 0.8f else 1f
        runCatching {
            exoPlayer?.setPlaybackSpeed(speed)
            // Speed is applied to the fallback only while it plays.
            fallbackMediaPlayer?.takeIf { it.isPlaying }?.let { it.playbackParams = it.playbackParams.setSpeed(speed) }
        }
    }

    fun play(effect: SoundEffect, pitch: Float = 1f) {
        // Volumes at or below 0.01 count as silent and skip the work.
        if (!sfxEnabled || sfxVolume <= 0.01f) return
        val now = SystemClock.elapsedRealtime()
        val last = lastPlayedMap[effect] ?: 0L
        // Example: BUTTON_CLICK has a 60 ms cooldown; played at 1000, a call at 1050 is dropped
        // (50 < 60) and one at 1060 plays.
        if (now - last < effect.minCooldownMs) return
        // The timestamp is stored before the load check, so a call dropped for an unloaded sample
        // still starts the cooldown.
        lastPlayedMap[effect] = now
        runCatching {
            val pool = soundPool ?: return
            val id = soundIdMap[effect] ?: return
            if (id !in loadedSoundIds) return
            // Priority 1, loop 0 plays once; pitch becomes the playback rate, so 2.0 is clamped to
            // 1.6.
            pool.play(id, sfxVolume, sfxVolume, 1, 0, pitch.coerceIn(0.6f, 1.6f))
        }
    }

    fun onResume() {
        isAppInForeground = true
        runCatching {
            if (musicEnabled) {
                exoPlayer?.apply {
                    playWhenReady = true
                    if (playbackState == Player.STATE_IDLE) prepare()
                    // playWhenReady is forced on, so music resumes even if it was paused while the
                    // app was in the background.
                    play()
                }
                fallbackMediaPlayer?.takeIf { !it.isPlaying }?.start()
            }
        }
    }

    fun onPause() {
        isAppInForeground = false
        runCatching {
            exoPlayer?.pause()
            fallbackMediaPlayer?.takeIf { it.isPlaying }?.pause()
            // autoPause pauses every active effect stream in the pool.
            soundPool?.autoPause()
        }
    }

    fun release() {
        runCatching {
            exoPlayer?.release()
            exoPlayer = null
            fallbackMediaPlayer?.release()
            fallbackMediaPlayer = null
            soundPool?.release()
            soundPool = null
            // Cleared so ids from the released pool are never treated as loaded.
            loadedSoundIds.clear()
        }
    }
}
