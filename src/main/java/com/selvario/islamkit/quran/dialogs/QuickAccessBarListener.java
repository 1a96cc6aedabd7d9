package com.selvario.islamkit.quran.dialogs;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Keeps the quick access range in step with this bar's value.
 */
class QuickAccessBarListener implements org.adw.library.widgets.discreteseekbar.g {
    final QuickAccessDialog dialog;

    QuickAccessBarListener(QuickAccessDialog quickAccessDialog) {
        dialog = quickAccessDialog;
    }

    /**
     * Only this three-argument callback reacts; every value change recomputes the range.
     */
    @Override
    public void a(final DiscreteSeekBar discreteSeekBar, final int n, final boolean b) {
        dialog.updateRange();
    }

    @Override
    public void a(final DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void b(final DiscreteSeekBar discreteSeekBar) {
    }
}
