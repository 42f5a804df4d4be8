package com.galdevo.dreamschat.presentation.match.view;

import android.support.v7.widget.RecyclerView;

/**
 * Follows the top card of the match deck.
 */
public interface OnSwipeListener<T> {

    /**
     * While the card is dragged: ratio runs from -1 (fully left) to 1 (fully right), and
     * direction is CardConfig.SWIPING_LEFT, SWIPING_RIGHT or SWIPING_NONE.
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * The card has left the deck; t is its item, already taken off the list, and direction is
     * CardConfig.SWIPED_LEFT or SWIPED_RIGHT.
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * The last card is gone.
     */
    void onSwipedClear();
}
