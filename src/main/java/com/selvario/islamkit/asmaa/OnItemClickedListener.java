package com.selvario.islamkit.asmaa;

/**
 * Implemented by activities hosting {@link AsmaMainFragment} to receive list item clicks.
 */
public interface OnItemClickedListener {
    /**
     * position is the zero-based row index. playFromStart is true from the play badge and false from
     * the row itself.
     */
    void onItemClicked(int position, boolean playFromStart);
}
