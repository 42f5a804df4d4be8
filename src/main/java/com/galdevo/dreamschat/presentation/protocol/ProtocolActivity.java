/*
 * Shows one of two bundled HTML agreements in an X5WebView, picked by an int extra that start
 * writes and initData reads back. onCreate looks up the views, reads the type, then sets the title
 * text and the page. The web view is paused in onStop, resumed in onRestart and destroyed in
 * onDestroy.
 */
package com.galdevo.dreamschat.presentation.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.widget.X5WebView;

public class ProtocolActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initData; both must use it for the type to reach the
     * screen.
     */
    private static final String KEY_USER_PROTOCOL_TYPE = "KEY_USER_PROTOCOL_TYPE";
    private X5WebView wv_wev;
    private TextView tv_title_with_back;
    @ProtocolType
    private int type;

    /**
     * 跳转启动ProtocolActivity
     *
     * @param context
     * @param type    协议的类型
     */
    public static void start(Context context, @ProtocolType int type) {
        // Only the type travels in the intent; the page and the title are both chosen from it
        // later, in initViewState.
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(KEY_USER_PROTOCOL_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initViewState reads both views and the type, so findView and initData
        // must run before it.
        findView();
        initData();
        initViewState();
    }

    private void findView() {
        wv_wev = (X5WebView) findViewById(R.id.wv_wev);
        tv_title_with_back = (TextView) findViewById(R.id.tv_title_with_back);
    }

    private void initViewState() {
        // The zoom is set before either page is loaded. Any type other than PUBLISH_PROTOCOL,
        // including the REGISTER_PROTOCOL default from initData, shows the user agreement.
        wv_wev.getSettings().setTextZoom(280);
        if (type == ProtocolType.PUBLISH_PROTOCOL) {
            tv_title_with_back.setText("梦想圈发布协议");
            wv_wev.loadUrl("file:///android_asset/DreamschatPublishProtocol.htm");
        } else {
            tv_title_with_back.setText("用户协议");
            wv_wev.loadUrl("file:///android_asset/DreamschatRegisterProtocol.htm");
        }

        tv_title_with_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Loading is stopped and the view paused whenever the screen is hidden; onRestart holds
        // the matching resume.
        wv_wev.stopLoading();
        wv_wev.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The web view paused in onStop runs again when the screen comes back.
        wv_wev.onResume();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_register_protocol;
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getIntExtra(KEY_USER_PROTOCOL_TYPE, ProtocolType.REGISTER_PROTOCOL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv_wev.destroy();
    }

    @IntDef({ProtocolType.REGISTER_PROTOCOL, ProtocolType.PUBLISH_PROTOCOL})
    public @interface ProtocolType {
        int REGISTER_PROTOCOL = 0x11;//17
        int PUBLISH_PROTOCOL = 0x22;//34
    }
}
