/*
 * Shows a dialog telling the user how many whole hours remain until the next match list, based on
 * the device's current hour, with one confirm button that closes it. onCreateView looks up the
 * views and fills in both texts, and onViewCreated then binds the click listener to the tv_confirm
 * found there. The static show method reuses an instance registered under TAG or builds a new one.
 * It shows the dialog only while the activity is alive and the fragment is not yet added.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.dcview.common.BaseDialog;

import java.util.Calendar;

public class MatchLaterDialog extends BaseDialog implements View.OnClickListener {


    private final static String TAG = "PublishDreamCircle";
    private static final String MATCH_FIRST = "match_first";


    private TextView tv_confirm;


    public static MatchLaterDialog newInstance() {
        Bundle args = new Bundle();
        MatchLaterDialog fragment = new MatchLaterDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_match_later;
    }


    @Override
    protected void onCreateView(View view) {


        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);

        // HOUR_OF_DAY is 0–23 in the device's default time zone and minutes are dropped, so at
        // 7:59 currentHour is 7 and the text reads 1 hour.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Hours left until the next match list is ready (at 8, 12 and 19 o'clock)
        if (currentHour < 8) {
            int hour = 8 - currentHour;
            tv_time.setText(hour + "小时后再来");
            tv_des.setText("你的匹配名单已全部用完 " + hour + "小时后的名单正在准备的路上，稍后再来哦");
        } else if (currentHour >= 8 && currentHour < 12) {
            int hour = 12 - currentHour;
            tv_time.setText(hour + "小时后再来");
            tv_des.setText("你的匹配名单已全部用完 " + hour + "小时后的名单正在准备的路上，稍后再来哦");


        } else if (currentHour >= 12 && currentHour < 19) {
            int hour = 19 - currentHour;
            tv_time.setText(hour + "小时后再来");
            tv_des.setText("你的匹配名单已全部用完 " + hour + "小时后的名单正在准备的路上，稍后再来哦");

        } else {
            // After 19:00 the wait runs past midnight to 8 the next morning, so at 21 this gives
            // 24 - 21 + 8 = 11 hours, and at 23 it gives 9.
            int hour = 24 - currentHour + 8;
            tv_time.setText(hour + "小时后再来");
            tv_des.setText("你的匹配名单已全部用完 " + hour + "小时后的名单正在准备的路上，稍后再来哦");

        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListener();

    }


    private void bindListener() {


        // Only the confirm text gets a listener, and tapping it closes the dialog.
        tv_confirm.setOnClickListener(this);



    }


    @Override
    public void onClick(View v) {
        // dismissAllowingStateLoss lets the tap close the dialog even after the activity has saved
        // its state, where plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();

    }


    public static MatchLaterDialog show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Looking up the tag first means a second call while the dialog is showing returns that
        // instance instead of stacking a duplicate.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (!(fragment instanceof MatchLaterDialog)) {
            fragment = MatchLaterDialog.newInstance();
        }

        // Showing is skipped when the activity is finishing or the fragment is already added, but
        // the instance is returned either way, so a caller may get a dialog that was not shown by
        // this call.
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            ((MatchLaterDialog) fragment).show(fm, TAG);
        }

        return (MatchLaterDialog) fragment;
    }



}
