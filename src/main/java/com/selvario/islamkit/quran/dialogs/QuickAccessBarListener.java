/*
 * Recomputes the quick-access dialog's range through updateRange() whenever a DiscreteSeekBar it
 * listens to changes progress, whether the user or code moved it.
 */
package com.selvario.islamkit.quran.dialogs;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class QuickAccessBarListener implements DiscreteSeekBar.OnProgressChangeListener {
    final QuickAccessDialog dialog;

    QuickAccessBarListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    @Override
    public void onProgressChanged(final DiscreteSeekBar discreteSeekBar, final int value, final boolean fromUser) {
        dialog.updateRange();
    }

    /**
     * Touch start and end need no handling, because only progress changes affect the range.
     */
    @Override
    public void onStartTrackingTouch(final DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(final DiscreteSeekBar discreteSeekBar) {
    }
}
