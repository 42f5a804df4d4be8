/*
 * Shows match recommendations for the signed-in user as a stack of swipeable cards. getData asks
 * the ContactViewModel's repository for DreamFriend records. A non-empty result replaces the
 * shared list field, refreshes MyAdapter, and calls setDataList, which wires the swipe callback, a
 * CardLayoutManager and an ItemTouchHelper to the RecyclerView. When the callback reports the
 * stack emptied, a dialog appears and getData runs again, so each emptied stack triggers a reload.
 * onCreateView binds the view model and onViewCreated creates the adapter, both before the first
 * request is made.
 */
package com.galdevo.dreamschat.presentation.match;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.layoutmanagerlib.layoutmanager.tantantest.TanTanControl;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.FragmentMatchBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.adapter.ContactsAdapter;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.presentation.common.BaseFragment;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.match.view.CardItemTouchHelperCallback;
import com.galdevo.dreamschat.presentation.match.view.CardLayoutManager;
import com.galdevo.dreamschat.presentation.match.view.OnSwipeListener;
import com.galdevo.dreamschat.utils.LogUtils;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.ZodiacUtil;
import com.galdevo.dreamschat.widget.decoration.CommonHeaderSectionItemDecoration;
import com.galdevo.dreamschat.widget.dialog.MatchFirstRecommendDialog;
import com.galdevo.dreamschat.widget.dialog.MatchLaterDialog;
import com.hyphenate.easeui.EaseConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MatchFragment extends BaseFragment implements View.OnClickListener {

    private FragmentMatchBinding binding;
    private RecyclerView recyclerView;
    /**
     * Preference key read by initData; while its stored boolean is false or absent, the
     * first-recommend dialog shows on every initData, and nothing in this class sets it.
     */
    private static final String MATCH_FIRST = "match_first";
    private CommonHeaderSectionItemDecoration headerSectionItemDecoration;
    public MatchAdapter arrayAdapter;
    public ArrayList al;
    /**
     * Card adapter; it reads the outer list field directly on every bind and count, so replacing
     * that field plus a notify is all a reload needs.
     */
    private MyAdapter adapter;
    /**
     * Created lazily on the first non-empty load and reused afterwards, so its swipe listener is
     * registered once.
     */
    private CardItemTouchHelperCallback cardCallback;
    private ItemTouchHelper touchHelper;
    private ContactViewModel viewModel;
    private ContactsAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private Map<String, Integer> mFastScrollerIndex = new ArrayMap<>();
    /**
     * Current match records, replaced as a whole by getData rather than mutated here; starting
     * empty keeps the adapter's count at 0 before the first load.
     */
    private List<DreamFriend> list = new ArrayList<>();
    private TanTanControl tanTanControl;

    /**
     * Uses an empty argument bundle; nothing in the fragment reads its arguments.
     */
    public static MatchFragment newInstance() {
        Bundle args = new Bundle();
        MatchFragment fragment = new MatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_match, container, false);
        // Bound once per fragment instance, so it survives view recreation; setUserVisibleHint
        // also uses its non-null state to know onCreateView has run.
        if (viewModel == null) {
            viewModel = ContactViewModel.bind(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // recyclerView must be assigned before initData, which sets the adapter on it and starts
        // the first load.
        recyclerView = binding.recyclerView;
        // initData runs first so the adapter exists before getData's success handler notifies it.
        initData();
        bindListener();
        initViewState();
        observeState();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void bindListener() {
    }

    private void initViewState() {

    }

    private void initData() {
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        getData();
        if (!SPUtils.getInstance().getBoolean(MATCH_FIRST, false)) {
            MatchFirstRecommendDialog.show(mActivity);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void observeState() {
    }

    /**
     * The swipe callback and its listener are created only once; later calls just hand it the new
     * list. The ItemTouchHelper is created once too, so a reload, even during a swipe's animation,
     * keeps one helper on the list; a new CardLayoutManager is still created on every call.
     */
    public void setDataList() {
        if (cardCallback == null) {
            // The callback receives whatever adapter is on the RecyclerView at this point, which
            // is MyAdapter, plus the list reference from this load.
            cardCallback = new CardItemTouchHelperCallback(recyclerView.getAdapter(), list);
            cardCallback.setOnSwipedListener(new OnSwipeListener<DreamFriend>() {

                @Override
                public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, DreamFriend o, int direction) {
                    // Restores full opacity on the swiped card's view before its holder can be
                    // reused for another card.
                    viewHolder.itemView.setAlpha(1f);
                }

                @Override
                public void onSwipedClear() {
                    // Once every card is gone, show the later dialog and request a fresh batch; a
                    // non-empty reply calls setDataList again and takes the else branch.
                    MatchLaterDialog.show(mActivity);
                    getData();
                }
            });
        } else {
            // Later loads only hand the new list reference to the existing callback, since getData
            // replaced the field rather than filling the old list.
            cardCallback.setNewDataList(list);
        }

        if (touchHelper == null) touchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Sends a status change for the session user through the repository; both the result and any
     * error are only logged, and nothing on screen changes.
     */
    public void update(int status) {
        //更新状态
        viewModel.mRepository.changeUserStatus(SessionManager.get().getUserId(), status, 2)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(result);
                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                        LogUtils.e(error.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On success with at least one item, replaces list, notifies the adapter and rebuilds the card
     * stack. A null or empty reply shows the later dialog and keeps the previous list. onFailed
     * does nothing, so a failed request leaves the current cards as they are.
     */
    public void getData() {
        viewModel.mRepository.getDreamRecordFriend(SessionManager.get().getUserId()).
                subscribe(new BaseObserver<List<DreamFriend>>() {
                    @Override
                    public void onSuccess(List<DreamFriend> result) {
                        LogUtils.e(result);
                        if (result != null && result.size() > 0) {
                            list = result;
                            adapter.notifyDataSetChanged();
                            setDataList();
                        } else {
                            MatchLaterDialog.show(mActivity);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                    }
                });
    }

    /**
     * Reloads each time the fragment becomes visible; the viewModel check skips calls that arrive
     * before onCreateView has bound it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewModel != null) {
            getData();
        }
    }

    /**
     * Binds one DreamFriend per card from the outer list: occupation, name, age with zodiac sign,
     * sign text, sex icon, match percentage and avatar.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView iv_head = ((MyViewHolder) holder).iv_head;
            ((MyViewHolder) holder).tv_occupation.setVisibility(View.VISIBLE);
            // An empty occupation name falls back to a fixed placeholder label after the same
            // prefix.
            if (TextUtils.isEmpty(list.get(position).matchUser.occupationName)) {
                ((MyViewHolder) holder).tv_occupation.setText("梦想:暂无");
            } else {
                ((MyViewHolder) holder).tv_occupation.setText("梦想:" + list.get(position).matchUser.occupationName);
            }
            ((MyViewHolder) holder).tv_name.setText(list.get(position).matchUser.nickName);
            // Age is the current year minus the birth year, with no month or day adjustment; a
            // birth year 25 below the current year always shows 25.
            if (list.get(position).matchUser.birthday != null) {
                // This parse sits outside the try, so a birthday whose first four characters are
                // not digits throws from onBindViewHolder.
                int birthYear = Integer.parseInt(list.get(position).matchUser.birthday.substring(0, 4));

                Calendar date = Calendar.getInstance(Locale.CHINA);
                try {
                    // The current year is read before setTime, because setTime overwrites this
                    // Calendar with the birthday.
                    int yearNow = date.get(Calendar.YEAR);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The birthday must match yyyy-MM-dd in full; when parse throws, setTime never
                    // runs and the catch shows the age without a zodiac sign.
                    date.setTime(simpleDateFormat.parse(list.get(position).matchUser.birthday));
                    String constellation = ZodiacUtil.date2Constellation(date);
                    ((MyViewHolder) holder).tv_years.setText((yearNow - birthYear) + "岁·" + constellation);
                } catch (Exception e) {
                    // date still holds the current time here when the parse failed, so this yields
                    // the same year as above.
                    int yearNow = date.get(Calendar.YEAR);
                    ((MyViewHolder) holder).tv_years.setText((yearNow - birthYear) + "岁");
                }
            }

            ((MyViewHolder) holder).tv_autograph.setText(list.get(position).matchUser.sign == null ? "我的优势:暂无" : "我的优势:" + list.get(position).matchUser.sign);
            // Picks the icon drawn to the right of the age text: one for WOMAN, the other for
            // every other value.
            if (list.get(position).matchUser.sex == UserProfile.Sex.WOMAN) {
                ((MyViewHolder) holder).tv_years.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.womale, 0);
            } else {
                ((MyViewHolder) holder).tv_years.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.male, 0);
            }

            ((MyViewHolder) holder).pb_fit_progress.setProgress(list.get(position).matchPercentage);
            ((MyViewHolder) holder).tv_fit_percent.setText(String.format("匹配度%1$s%%", list.get(position).matchPercentage));
            // The avatar is loaded from the user's icon URI by the SimpleDraweeView.
            iv_head.setImageURI(list.get(position).matchUser.userIcon);
            ((MyViewHolder) holder).tv_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a single chat with the first item in list, whichever position this
                    // card was bound for; the fifth argument is 5 minus the list size, so 3 cards
                    // left pass 2.
                    ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_SINGLE,
                            list.get(0).matchUser.hxUserName + "",
                            true,
                            5 - list.size(), true);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows the outer list, so the count is 0 until the first non-empty load.
            return list.size();
        }

        /**
         * Looks up each card's views once when the holder is created, so binding only sets values.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView iv_head;
            TextView tv_name;
            TextView tv_occupation;
            TextView tv_autograph;
            TextView tv_fit_percent;
            ImageView tv_hello;
            TextView tv_years;
            ProgressBar pb_fit_progress;
            ImageView dislikeImageView;

            MyViewHolder(View itemView) {
                super(itemView);
                iv_head = (SimpleDraweeView) itemView.findViewById(R.id.iv_head);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_occupation = (TextView) itemView.findViewById(R.id.tv_occupation);
                tv_autograph = (TextView) itemView.findViewById(R.id.tv_autograph);
                tv_fit_percent = (TextView) itemView.findViewById(R.id.tv_fit_percent);
                tv_hello = (ImageView) itemView.findViewById(R.id.tv_hello);
                tv_years = (TextView) itemView.findViewById(R.id.tv_years);
                pb_fit_progress = (ProgressBar) itemView.findViewById(R.id.pb_fit_progress);
                dislikeImageView = (ImageView) itemView.findViewById(R.id.iv_head);
            }
        }
    }
}
