/*
 * Shows the user's collected dream-circle topics in a swipe-to-refresh list. onCreate runs
 * initData, initViewState, bindListener and observeState in that order, since the listener and
 * empty-view steps need the adapter that initData creates. The initial load and each
 * pull-to-refresh send the same collection request, and the list observer replaces the adapter
 * rows with the topics it receives. Tapping a row's drop button asks the view model to cancel that
 * collection. The row disappears only when the cancel observer later gets a successful result
 * carrying that topic id.
 */
package com.galdevo.dreamschat.presentation.collection;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityCollectionBinding;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.BasePageQuery;
import com.galdevo.dreamschat.presentation.adapter.DreamCircleAdapter;
import com.galdevo.dreamschat.presentation.collection.entry.CollectionWrapper;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleViewModel;
import com.galdevo.dreamschat.widget.AdapterViewFactory;

import java.util.List;

public class CollectionActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private ActivityCollectionBinding binding;
    private DreamCircleViewModel viewModel;
    private DreamCircleAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    /**
     * binding and viewModel are assigned here and must be set before initData runs, because
     * initData dereferences binding.
     */
    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = DreamCircleViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
        bindListener();
        observeState();
        // Placed after the adapter is bound so the empty placeholder appears whenever the replaced
        // data is empty.
        mAdapter.setEmptyView(AdapterViewFactory.createEmptyView(this,
                R.mipmap.icon_dream_circle_empty, "赶快去收藏吧～", binding.rvCollections));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_collection;
    }

    private void bindListener() {
        binding.srlRefresh.setOnRefreshListener(this);
        // Sends the tapped row's topicId but removes nothing yet, because removal waits for
        // cancelCollectionResult to report success.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.ib_drop) {
                viewModel.cancelCollection(mAdapter.getData().get(i).topicId);
            }
        });
    }

    private void observeState() {
        viewModel.collectionListResult()
                .observe(this, (@Nullable Result<List<CollectionWrapper>> result) -> {
                    if (result == null) {
                        return;
                    }
                    // Stops the refresh spinner on any delivered result, success or failure.
                    binding.srlRefresh.setRefreshing(false);
                    // A list, even an empty one, replaces the rows; a result without one (a
                    // failure) leaves them untouched.
                    if (result.data != null) {
                        // Guava's transform returns a lazy view, so the lambda runs on each
                        // access, and null wrappers become null rows.
                        List<DreamLifeCircle> collections = Lists.transform(result.data, collectionWrapper -> {
                            if (collectionWrapper == null) {
                                return null;
                            }
                            return collectionWrapper.topic;
                        });
                        mAdapter.replaceData(collections);
                    }

                    // Checked separately, so a failed result is still toasted even if it carries
                    // data.
                    if (result.isFailure()) {
                        Result.toastIfError(result);
                    }
                });

        viewModel.cancelCollectionResult()
                .observe(this, result -> {
                    if (result == null) {
                        return;
                    }
                    // The removal needs both success and the cancelled id, since the id is what
                    // locates the row.
                    if (!result.isSuccess() || result.data == null) {
                        return;
                    }
                    List<DreamLifeCircle> data = mAdapter.getData();
                    // Linear search for the first row whose topicId equals the returned id. For
                    // example, rows [5, 8, 9] and an id of 8 give index 1. An id no longer in the
                    // list, for example after a refresh, leaves index at -1 and nothing is
                    // removed.
                    int index = -1;
                    for (int i = 0; i < data.size(); i++) {
                        if (result.data.equals(data.get(i).topicId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        mAdapter.remove(index);
                    }
                });
    }

    private void initViewState() {
        binding.rvCollections.setLayoutManager(new LinearLayoutManager(this));
        // A new empty anonymous query each time, identical to the one onRefresh sends, so the
        // first load and a pull go through the same observer.
        viewModel.getDreamCircleCollectionList(new BasePageQuery() {
        });
    }

    private void initData() {
        // bindToRecyclerView attaches the adapter to the list before bindListener and setEmptyView
        // use it.
        mAdapter = new DreamCircleAdapter(true);
        mAdapter.bindToRecyclerView(binding.rvCollections);
        binding.tvTitleWithBack.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        viewModel.getDreamCircleCollectionList(new BasePageQuery() {
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back title is registered with this listener, so other views never reach this
        // method.
        if (v.getId() == R.id.tv_title_with_back) {
            finish();
        }
    }
}
