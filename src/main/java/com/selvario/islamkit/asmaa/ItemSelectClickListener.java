/*
 * Passes a tap on a row's play badge to the host activity, with the row's bound position and true
 * as the flag.
 */
package com.selvario.islamkit.asmaa;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
  final AsmaListAdapter adapter;

  final int position;

  ItemSelectClickListener(AsmaListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.fragment.listener.onItemClicked(position, true);
  }
}
