/*
 * Positive-button callback for the already-playing dialog; a click calls AppUtils.stopAllAudio,
 * which posts stop commands on EventBus.
 */
package com.selvario.islamkit.common.logging;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PlayingDialogCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        AppUtils.stopAllAudio();
    }
}
