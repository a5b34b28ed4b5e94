/*
 * Builds the start screen in code: a vertical layout with a switch on top and a scan view filling
 * the rest. Each switch toggle is relayed to start or stop the scan. The activity registers itself
 * as the switch listener, so onCheckedChanged receives the new state after every click.
 */
package com.pelbevia.fingerprintlockpro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelbevia.fingerprintlockpro.view.ScanLightView;
import com.pelbevia.fingerprintlockpro.view.SwitchCheckListener;
import com.pelbevia.fingerprintlockpro.view.SwitchView;

/**
 * 启动界面：上方开关，下方扫描线
 */
public class MainActivity extends Activity implements SwitchCheckListener {

    ScanLightView scanLightView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        SwitchView switchView = new SwitchView(this);
        switchView.setSwitchCheckListener(this);
        // The switch gets a fixed size of 200 by 80 pixels, not density-scaled.
        layout.addView(switchView, 200, 80);
        scanLightView = new ScanLightView(this);
        // A height of 0 with weight 1 lets the scan view take all the height left below the
        // switch.
        layout.addView(scanLightView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    public void onCheckedChanged(SwitchView sv, boolean isOpen)
    {
        // The flag is the switch state after the click, so open starts the scan and closed stops
        // it.
        if (isOpen)
        {
            scanLightView.startScan();
        }
        else
        {
            scanLightView.stopScan();
        }
    }
}
