/*
 * Drives the match deck's swipe animation and removal of swiped cards. ItemTouchHelper calls
 * onChildDraw on each frame of a swipe. The top card is tilted and faded, and every other card is
 * re-placed through CardLayoutManager.placeAtLevel. When a swipe completes, onSwiped removes the
 * item from the shared data list, refreshes the adapter and reports to the OnSwipeListener. The
 * list handed in must be the one the adapter shows, because removal goes by layout position.
 */
package com.galdevo.dreamschat.presentation.match.view;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.galdevo.dreamschat.presentation.match.constant.CardConfig;

import java.util.List;

/**
 * Swipe handling of the match deck: the top card turns as it is dragged left or right, the cards
 * under it grow into its place, and a card swiped out is taken off the data list the adapter
 * shows.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Notified after each removal so CardLayoutManager lays the remaining stack out again.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Must stay the adapter's own list; after the adapter gets a new list, setNewDataList must be
     * called, or removals hit the stale list.
     */
    private List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    /**
     * The list the adapter now shows; swiped cards are taken off it.
     */
    public void setNewDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only the card stack gets swipe flags; drag flags are always 0, so cards are never reordered.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = recyclerView.getLayoutManager() instanceof CardLayoutManager
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Swipes start only from CardLayoutManager, for the top card.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The departing view must no longer start swipes; the next layout gives the listener to
        // the new top card.
        viewHolder.itemView.setOnTouchListener(null);
        // Only the top card is swiped, and CardLayoutManager places item 0 on top, so this is
        // normally 0.
        int position = viewHolder.getLayoutPosition();
        T removed = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed,
                    direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            // The empty check runs after the removal, so swiping the last card triggers
            // onSwipedClear right after onSwiped.
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // Distance in pixels at which a swipe counts as complete; with the default threshold of
        // 0.5 and a width of 1000, it is 500.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // The guard covers a view not yet measured. Worked example: dX 250 over 500 gives 0.5
        // (alpha 0.9), and dX -800 clamps to -1 (alpha 0.8).
        float ratio = threshold == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
        itemView.setAlpha(1f - Math.abs(ratio) * 0.2f);
        // Each card below moves one level up as far as the top card has gone.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            // At ratio 0.5, the card at position 2 gets level 1.5, halfway up to the place the top
            // card is leaving.
            float level = recyclerView.getChildLayoutPosition(child) - Math.abs(ratio);
            CardLayoutManager.placeAtLevel(child, level);
        }
        if (mListener != null) {
            // Ratio 0 (card back at centre) reports SWIPING_NONE.
            int direction = ratio < 0 ? CardConfig.SWIPING_LEFT
                    : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE;
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The view may be recycled as a lower card, so the tilt from onChildDraw is cleared here.
        viewHolder.itemView.setRotation(0f);
    }
}
