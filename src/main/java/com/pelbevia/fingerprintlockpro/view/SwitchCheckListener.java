/*
 * Callback that receives a SwitchView together with its isOpen state.
 */
package com.pelbevia.fingerprintlockpro.view;

public interface SwitchCheckListener {

    void onCheckedChanged(SwitchView sv,boolean isOpen);
}
