/*
 * Robolectric tests for the scan view's motion, its pass counting with sound and vibration, and
 * how its step size and image depend on screen configuration. A shared frames helper imitates a
 * display: it advances the main looper clock and draws only when the view has invalidated itself.
 * Assertions then read the view's package-visible fields.
 */
package com.pelbevia.fingerprintlockpro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScanLightViewTest {

    /**
     * A 320 by 200 canvas matches the size the view is given in the scan test.
     */
    static final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));

    // One frame: 20 ms pass, and the view is drawn if it asked for a redraw, as a screen would.
    static void frames(ScanLightView view, int count) {
        for (int i = 0; i < count; i++) {
            // Advancing the paused main looper by 20 ms runs any tasks posted with delays that
            // have come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (shadowOf(view).wasInvalidated()) {
                // Clearing the flag means the next frame draws only if the view invalidates again.
                shadowOf(view).clearWasInvalidated();
                view.draw(canvas);
            }
        }
    }

    @Test
    public void scanMovesTurnsAndPromptsOncePerDownwardPass() throws Exception {
        // released as AppUtils hands the sound to a MediaPlayer
        Semaphore played = new Semaphore(0);
        // The provider runs when a MediaPlayer sets its data source, so each permit marks one
        // sound started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.release();
            // A 100 ms duration with no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        Activity activity = Robolectric.setupActivity(Activity.class);
        ScanLightView view = new ScanLightView(activity);
        // A fixed 320 by 200 size gives the view a known height of 200.
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 200));
        view.startScan();
        // step 5, height 200, light 50: counted past 100 going down, turned at 150
        frames(view, 20);
        // Twenty frames at step 5 reach offset 100.
        assertEquals(100, view.scanOffset);
        // No pass has been counted yet at exactly 100.
        assertEquals(0, view.getScanTime());
        frames(view, 1);
        assertEquals(1, view.getScanTime());
        // Each tryAcquire takes one permit, waiting up to 5 seconds, so this needs the first
        // sound.
        assertTrue(played.tryAcquire(5, TimeUnit.SECONDS));
        // The shadow reports the length of the last vibration, expected to be 30 ms.
        assertEquals(30, shadowOf(view.getContext().getSystemService(Vibrator.class)).getMilliseconds());
        frames(view, 10);
        // The ten frames run 110 to 150, and then one step back up gives 145.
        assertEquals(145, view.scanOffset);
        assertEquals(1, view.getScanTime());
        // back at the top it turns down, and the next pass counts again
        frames(view, 50);
        // Fifty frames are 29 steps from 145 up to 0, then 21 steps down to 105, just past 100.
        assertEquals(2, view.getScanTime());
        // A second permit is needed here, so a second sound must have started.
        assertTrue(played.tryAcquire(5, TimeUnit.SECONDS));
    }

    @Test
    public void stepFollowsScreenHeight() {
        // 480 dp at xxhdpi, three times density, is 1440 px tall, and the test expects a step of
        // 30.
        RuntimeEnvironment.setQualifiers("w400dp-h480dp-xxhdpi");
        assertEquals(30, new ScanLightView(RuntimeEnvironment.getApplication()).scanStep);
        RuntimeEnvironment.setQualifiers("w400dp-h400dp-xhdpi");
        // 400 dp at xhdpi, twice density, is 800 px tall, and the expected step is 16.
        assertEquals(16, new ScanLightView(RuntimeEnvironment.getApplication()).scanStep);
        RuntimeEnvironment.setQualifiers("w200dp-h700dp-mdpi");
        ScanLightView view = new ScanLightView(RuntimeEnvironment.getApplication());
        // 700 dp at mdpi is 700 px tall, and the expected step is 5.
        assertEquals(5, view.scanStep);
        // the 200x50 image already fits: kept, not recycled
        assertFalse(view.scanBitmap.isRecycled());
    }
}
