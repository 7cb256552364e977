package sound

import android.content.Context
import android.media.MediaPlayer

/** Plays a notification sound (a raw resource) once, so the user can hear it before choosing it; a new sound stops the one playing. */
class NotificationSoundPlayer {
    private var player: MediaPlayer? = null

    fun play(context: Context, soundRawResourceId: Int) {
        release()
        val mediaPlayer = MediaPlayer.create(context.applicationContext, soundRawResourceId)
            ?: throw IllegalStateException("The sound could not be played.")
        player = mediaPlayer
        mediaPlayer.setOnCompletionListener { if (player === it) release() }
        mediaPlayer.start()
    }

    fun release() {
        player?.release()
        player = null
    }
}
