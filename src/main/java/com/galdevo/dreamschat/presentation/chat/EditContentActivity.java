/*
 * A small edit screen that is launched for a result. start() passes an optional title and initial
 * text, and onCreate shows them. Tapping save hands the typed text back to the caller under
 * KEY_CONTENT with RESULT_OK. Tapping the title view closes the screen without setting a result,
 * so the caller sees RESULT_CANCELED.
 */
package com.galdevo.dreamschat.presentation.chat;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityEditContentBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.ToastUtils;

public class EditContentActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_CONTENT = "KEY_CONTENT";
    private ActivityEditContentBinding binding;

    /**
     * The shorter overloads pass null for the omitted title or content, and initViewState then
     * ignores those nulls.
     */
    public static void start(Activity context, int requestCode) {
        start(context, null,requestCode);
    }

    public static void start(Activity context, String title, int requestCode) {
        start(context, title, null, requestCode);
    }

    public static void start(Activity context, String title, String content, int requestCode) {
        Intent starter = new Intent(context, EditContentActivity.class);
        starter.putExtra(KEY_TITLE, title);
        starter.putExtra(KEY_CONTENT, content);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
    }

    private String title;
    private String content;

    private void initData() {
        title = getIntent().getStringExtra(KEY_TITLE);
        content = getIntent().getStringExtra(KEY_CONTENT);
    }

    private void initViewState() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        // A null or empty value leaves the layout's own title, or an empty field, in place.
        if (TextUtils.isNotEmpty(title)) {
            binding.tvTitleWithBack.setText(title);
        }
        if (TextUtils.isNotEmpty(content)) {
            binding.etContent.setText(content);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_edit_content;
    }

    @Override
    public void onClick(View v) {
        // Only the title view and the save button use this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_save:
                // Empty input shows a toast and keeps the screen open, so only non-empty text is
                // ever returned.
                if (TextUtils.isEmpty(binding.etContent.getText())) {
                    ToastUtils.showShort("请输入");
                } else {
                    finishInput(binding.etContent.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void finishInput(String result) {
        Intent intent = new Intent();
        // KEY_CONTENT names both the incoming initial text and the outgoing result, so callers
        // read the edited text with the same key they launched with.
        intent.putExtra(KEY_CONTENT, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
