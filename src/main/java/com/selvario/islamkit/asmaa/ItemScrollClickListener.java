/*
 * Passes a tap on a row's container to the host activity, with the row's bound position and false
 * as the flag.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

class ItemScrollClickListener implements View.OnClickListener {
  final AsmaListAdapter adapter;

  final int position;

  ItemScrollClickListener(AsmaListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.fragment.listener.onItemClicked(position, false);
  }
}
