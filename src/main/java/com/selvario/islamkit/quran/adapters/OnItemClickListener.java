/*
 * Callback that receives a tapped row view and its layout position.
 */
package com.selvario.islamkit.quran.adapters;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
