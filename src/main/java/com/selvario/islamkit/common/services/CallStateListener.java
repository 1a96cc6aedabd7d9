/*
 * Pauses the service's audio when the phone starts ringing and resumes it when the call state
 * returns to idle. The pausedByCall flag records that the pause came from a call. Because of it,
 * idle resumes only a pause made by this listener, not one made by the user.
 */
package com.selvario.islamkit.common.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final AudioService service;

    CallStateListener(AudioService service) {
        super();
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if(state == TelephonyManager.CALL_STATE_RINGING){
            //Incoming call: Pause music
            if(service.state.playing) {
                service.pausePlayback();
                service.pausedByCall = true;
            }
        } else if(state == TelephonyManager.CALL_STATE_IDLE){
            //Not in call: Play music
            if(service.pausedByCall) {
                service.startPlayback();
                service.pausedByCall = false;
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
