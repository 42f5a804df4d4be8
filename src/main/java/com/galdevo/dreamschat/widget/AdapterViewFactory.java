package com.galdevo.dreamschat.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galdevo.dreamschat.R;

/**
 * Builds the views the list adapters show around their items: the empty views and the load-more
 * footer.
 */
public final class AdapterViewFactory {

    private AdapterViewFactory() {
    }

    /**
     * An image over a line of text, sized to the list it stands in for. An image of 0 shows the
     * text alone.
     */
    public static View createEmptyView(Context context, @DrawableRes int imageRes, String text, RecyclerView recyclerView) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_empty, recyclerView, false);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty);
        if (imageRes != 0) {
            ivEmpty.setImageResource(imageRes);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        return view;
    }

    public static View createLifeCircleEmptyView(Context context, RecyclerView recyclerView) {
        return createEmptyView(context, R.mipmap.icon_life_circle_empty, "还没有动态，赶快去发布内容吧～", recyclerView);
    }

    public static View createDreamCircleEmptyView(Context context, RecyclerView recyclerView) {
        return createEmptyView(context, R.mipmap.icon_dream_circle_empty, "还没有梦想，赶快去发布内容吧～", recyclerView);
    }

    public static View createContactsEmptyView(Context context, RecyclerView recyclerView) {
        return createEmptyView(context, 0, "通讯录里还没有联系人", recyclerView);
    }

    public static LoadMoreView getCommonLoadMoreView() {
        return new CommonLoadMoreView();
    }

    /**
     * Footer with a loading line, a tap-to-retry line and an end-of-list line.
     */
    private static class CommonLoadMoreView extends LoadMoreView {

        @Override
        public int getLayoutId() {
            return R.layout.view_common_load_more;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }
}
