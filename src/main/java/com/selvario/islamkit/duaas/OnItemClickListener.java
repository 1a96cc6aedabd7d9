/*
 * Callback that receives a tapped row view and its adapter position.
 */
package com.selvario.islamkit.duaas;

import android.view.View;

public interface OnItemClickListener
{
    void onItemClick(View view, int position);
}
