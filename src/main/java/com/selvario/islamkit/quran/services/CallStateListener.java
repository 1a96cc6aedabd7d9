/*
 * Pauses QuranAudioService playback when a call starts ringing and resumes it when the phone
 * returns to idle. The service's pausedByCall flag makes sure that only playback this listener
 * paused is restarted.
 */
package com.selvario.islamkit.quran.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final QuranAudioService service;

    CallStateListener(QuranAudioService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // Nothing is flagged while the service is stopped or paused, so the idle state after
            // that call starts nothing.
            if (service.state.isPlaying) {
                service.pausePlayback();
                service.pausedByCall = true;
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if(service.pausedByCall){
                service.startPlayback();
                service.pausedByCall = false;
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
