/*
 * Drives the scan animation loop: each message asks the view to redraw and queues the next message
 * 20 ms later, until stopScan removes them.
 */
package com.pelbevia.fingerprintlockpro.view;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {

    final ScanLightView view;

    ScanHandler(ScanLightView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.postInvalidate();
        view.handler.sendEmptyMessageDelayed(0 , 20);

    }
}
