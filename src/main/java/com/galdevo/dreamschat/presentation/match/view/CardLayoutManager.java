package com.galdevo.dreamschat.presentation.match.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galdevo.dreamschat.presentation.match.constant.CardConfig;

/**
 * Lays the first CardConfig.DEFAULT_SHOW_ITEM items out as a centred stack: item 0 on top, each
 * card below a little smaller and lower so its edge shows. Touching the top card starts its swipe
 * in the given ItemTouchHelper.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
            }
            // The card's own buttons still get the touch.
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), CardConfig.DEFAULT_SHOW_ITEM);
        // The lowest card is added first so that item 0 is drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            view.setRotation(0f);
            placeAtLevel(view, position);
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }

    /**
     * Scales and lowers a card for its level in the stack, 0 being the top; a level between two
     * whole ones is a card moving up while the top card is swiped away.
     */
    static void placeAtLevel(View view, float level) {
        float scale = 1f - CardConfig.DEFAULT_SCALE * level;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(level * view.getMeasuredHeight() * CardConfig.DEFAULT_SCALE * CardConfig.DEFAULT_TRANSLATE_Y);
    }
}
