/*
 * Drives the activity through its switch and checks how the scan offset responds across on, off
 * and on again. Frames are stepped with the helper from ScanLightViewTest, so offsets advance only
 * as the simulated clock and redraws allow.
 */
package com.pelbevia.fingerprintlockpro.view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import com.pelbevia.fingerprintlockpro.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsSwitchAboveScanAndTapsStartStopAndRestartIt() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The content frame holds the LinearLayout built in onCreate, whose children are the
        // switch and then the scan view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        SwitchView switchView = (SwitchView) layout.getChildAt(0);
        ScanLightView view = (ScanLightView) layout.getChildAt(1);
        switchView.performClick();
        ScanLightViewTest.frames(view, 3);
        // Three frames give 15, which is 5 per frame in this default configuration.
        assertEquals(15, view.scanOffset);
        switchView.performClick();
        ScanLightViewTest.frames(view, 3);
        // While off, three more frames leave the offset at 15, so nothing moves.
        assertEquals(15, view.scanOffset);
        // on again: the scan starts over from the top
        switchView.performClick();
        ScanLightViewTest.frames(view, 1);
        // One frame after reopening gives 5, not 20, so the offset restarts at 0.
        assertEquals(5, view.scanOffset);
    }
}
