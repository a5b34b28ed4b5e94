/*
 * Runs the feedback for each counted scan pass on its own thread: a 30 ms vibration and then the
 * scanning sound, both using the view's context.
 */
package com.pelbevia.fingerprintlockpro.view;

import com.pelbevia.fingerprintlockpro.AppUtils;
import com.pelbevia.fingerprintlockpro.R;

class ScanRunnable implements Runnable {

    final ScanLightView view;

    ScanRunnable(ScanLightView view){
        this.view = view;
    }

    @Override
    public void run()
    {
        // 提示音震动效果
        AppUtils.vibrate(view.getContext() , 30);
        AppUtils.playSound(view.getContext() , R.raw.scanning);

    }
}
