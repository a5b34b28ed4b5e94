/*
 * Static helpers for short user feedback: vibrating the device for a given number of milliseconds,
 * and playing a raw sound resource once.
 */
package com.pelbevia.fingerprintlockpro;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class AppUtils {

    /**
     * 震动指定毫秒数
     */
    public static void vibrate(Context context, long milliseconds)
    {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 播放一次 raw 资源里的声音，播完释放
     */
    public static void playSound(Context context, int resId)
    {
        MediaPlayer player = MediaPlayer.create(context, resId);
        // Releasing on completion frees the player after one playback, since no reference is kept
        // to release it later.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
