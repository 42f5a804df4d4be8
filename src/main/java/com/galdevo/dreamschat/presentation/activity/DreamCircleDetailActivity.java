/*
 * Shows one dream-circle topic passed in through the start intent: its article, voice or video
 * content in a WebView, plus like, dislike, collect, comment and pay controls.
 * DreamCircleViewModel and WalletViewModel do the network work, and this activity observes their
 * results, updates the shared dreamCircle object and redraws the counters through updateData.
 * Paying runs in steps. Confirming the dialog fetches the wallet balance, and that result picks a
 * payment channel and requests an order. The order result then either marks the topic paid at once
 * or hands the order string to Alipay.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.common.html.HtmlEscapers;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityDreamCircleDetailBinding;
import com.galdevo.dreamschat.entry.DreamLifeCircle;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.pay.AliPayApi;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleViewModel;
import com.galdevo.dreamschat.presentation.vip.WalletViewModel;
import com.galdevo.dreamschat.utils.NumberUtils;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.CommentsDialog;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

public class DreamCircleDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_DREAM_CIRCLE = "KEY_DREAM_CIRCLE";
    private static final String KEY_OPEN_COMMENTS = "KEY_OPEN_COMMENTS";
    private ActivityDreamCircleDetailBinding binding;

    public static void start(Context context, DreamLifeCircle dreamLifeCircle) {
        start(context, dreamLifeCircle, false);
    }

    /**
     * Packs the topic as a parcelable extra together with the flag that makes the activity open
     * the comments dialog straight away; the two-argument overload passes false.
     */
    public static void start(Context context, DreamLifeCircle dreamLifeCircle,
                             boolean isOpenCommentsDialog) {
        Intent intent = new Intent(context, DreamCircleDetailActivity.class);
        intent.putExtra(KEY_DREAM_CIRCLE, dreamLifeCircle);
        intent.putExtra(KEY_OPEN_COMMENTS, isOpenCommentsDialog);
        context.startActivity(intent);
    }

    /**
     * The topic on screen. It is filled from the intent, replaced whenever a fresh detail arrives,
     * and changed in place by the like, collect and pay handlers so that updateData can redraw
     * from it.
     */
    private DreamLifeCircle dreamCircle;
    private DreamCircleViewModel viewModel;
    private boolean openDialog;
    /**
     * Kept so the success and error branches of the order observer can dismiss the same dialog
     * instance that the pending status opened.
     */
    private LoadingDialog loading;
    private WalletViewModel walletViewModel;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_dream_circle_detail;
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = DreamCircleViewModel.bind(this);
        walletViewModel = WalletViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViewState, because initViewState reads dreamCircle and
        // openDialog.
        initData();
        initViewState();
        observeState();
        bindListener();
    }

    private void observeState() {
        viewModel.dreamLifeCircle().observe(this, value -> {
            // A null result or null data is ignored, so the last known topic stays on screen.
            if (value == null || value.data == null) {
                return;
            }
            dreamCircle = value.data;
            updateData(value.data);
        });
        viewModel.collectionResult().observe(this, value -> {
            if (value != null && value.isSuccess()) {
                ToastUtils.showShort("收藏成功");
                // The local copy changes instead of being refetched: on success the flag flips and
                // the count moves by one, e.g. 12 collections become 13.
                dreamCircle.isCollected = true;
                dreamCircle.collectCount++;
                updateData(dreamCircle);
            }
            Result.toastIfError(value);
        });
        viewModel.cancelCollectionResult().observe(this, value -> {
            if (value != null && value.isSuccess()) {
                ToastUtils.showShort("取消成功");
                dreamCircle.isCollected = false;
                dreamCircle.collectCount--;
                updateData(dreamCircle);
            }
            Result.toastIfError(value);
        });

        walletViewModel.balanceResult().observe(this, value -> {
            if (value == null) return;
            if (value.isSuccess()) {
                // The comparison is strict: with a balance of 10.00 and a price of 10.00 the
                // Alipay branch runs, not the balance one.
                if (value.data != null && value.data > dreamCircle.price) {
                    //余额支付
                    walletViewModel.pay(PayQuery.createPayQuery(3
                            , 4
                            , dreamCircle.topicId
                            , dreamCircle.price));
                } else {
                    //支付宝支付
                    walletViewModel.pay(PayQuery.createPayQuery(3
                            , 1
                            , dreamCircle.topicId
                            , dreamCircle.price));
                }
            } else {
                // If the balance request fails, payment still goes ahead through the Alipay
                // channel.
                walletViewModel.pay(PayQuery.createPayQuery(3
                        , 1
                        , dreamCircle.topicId
                        , dreamCircle.price));
            }
        });
        walletViewModel.payResult().observe(this, value -> {
            if (value == null) return;
            // Status 2 shows the loading dialog. Statuses 0 and 1 both dismiss it; 1 also shows
            // the error, and 0 goes on to handle the order.
            switch (value.status) {
                case 0:
                    DialogFactory.dissmissDialog(loading);
                    // The channel is read back from the query held by the wallet view model. For
                    // channel 1, value.data is the order string handed to Alipay; for channel 4
                    // the topic is marked paid at once.
                    PayQuery payQuery = walletViewModel.getPayQuery();
                    if (payQuery == null) return;
                    if (payQuery.getPaymentChannel() == 1) {
                        payForDreamCircle(value.data);
                    } else if (payQuery.getPaymentChannel() == 4) {
                        dreamCircle.isPayed = true;
                        updateData(dreamCircle);
                        ToastUtils.showShort("已使用余额支付");
                    }
                    break;
                case 1:
                    DialogFactory.dissmissDialog(loading);
                    Result.toastIfError(value);
                    break;
                case 2:
                    loading = DialogFactory.showLoading(mActivity, "正在获取订单");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Redraws every counter and toggle from one topic object without touching the WebView, so the
     * content itself is loaded only once, in initViewState.
     */
    private void updateData(DreamLifeCircle entry) {
        if (entry == null) return;

        // Hidden when the price is exactly 0 or the topic is already paid: price 0.0 or isPayed
        // true gives GONE, while price 2.5 and unpaid gives VISIBLE.
        binding.tvPay.setVisibility(entry.price == 0d || entry.isPayed ? View.GONE : View.VISIBLE);

        binding.ctvDislike.setSelected(entry.isDisliked);
        binding.ctvLike.setSelected(entry.isLiked);
        binding.tvCollection.setSelected(entry.isCollected);
        binding.tvComments.setText(String.format("%s", entry.commentCount));
        binding.ctvLike.setText(NumberUtils.formatBigNum(entry.likeCount));
        binding.ctvDislike.setText(NumberUtils.formatBigNum(entry.dislikeCount));
        binding.tvCollection.setText(entry.isCollected ? "已收藏" : "收藏");
    }

    private void payForDreamCircle(String orderInfo) {
        // Only success changes state, by marking the topic paid; cancel and failure leave the pay
        // button visible so it can be tapped again.
        AliPayApi aliPayApi = new AliPayApi(this, orderInfo, new AliPayApi.OnAlipayCallback() {
            @Override
            public void onSuccess(String resultInfo) {
                dreamCircle.isPayed = true;
                updateData(dreamCircle);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailure() {
            }
        });
        aliPayApi.pay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes what onStop paused.
        binding.wbDetail.onResume();
        // Refetches the topic on every resume, so the server's values replace the intent's copy
        // through the dreamLifeCircle observer.
        viewModel.getTopicDetailById(dreamCircle.topicId);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the activity only once that
        // history is empty.
        if (binding.wbDetail.canGoBack()) {
            binding.wbDetail.goBack();
        } else
            super.onBackPressed();
    }

    private void initViewState() {
        if (dreamCircle == null) return;

        // Type 2 loads articleUrl, 3 loads voiceUrl and 4 loads videoUrl; any other type leaves
        // the WebView empty.
        switch (dreamCircle.topicType) {
            case 2:
                binding.wbDetail.loadUrl(dreamCircle.articleUrl);
                break;
            case 3:
                binding.wbDetail.loadUrl(dreamCircle.voiceUrl);
                break;
            case 4:
                // Links that RegexUtils accepts as video files are wrapped in an HTML5 video tag
                // and loaded with no base URL; other video links load as ordinary pages.
                if (RegexUtils.isVideo(dreamCircle.videoUrl)) {
                    binding.wbDetail.loadDataWithBaseURL(null, wrapperWithVideoTag(dreamCircle
                            .videoUrl), "text/html", "utf-8", null);
                } else {
                    binding.wbDetail.loadUrl(dreamCircle.videoUrl);
                }
                break;
            default:
                break;
        }
        binding.wbDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }
        });
        // The comments dialog opens here only when the caller asked for it through the start flag.
        if (openDialog) {
            showCommentsDialog(dreamCircle.topicId);
        }
        updateData(dreamCircle);
    }

    private void showCommentsDialog(int id) {
        CommentsDialog dialog = CommentsDialog.show(this, id);
        // When the dialog reports a changed comment count, the topic is refetched so that
        // tvComments shows the new total.
        dialog.setCommentsCountChange(value -> viewModel.getTopicDetailById(id));
    }

    private void bindListener() {
        binding.ibBack.setOnClickListener(this);
        binding.ctvLike.setOnClickListener(this);
        binding.ctvDislike.setOnClickListener(this);
        binding.tvCollection.setOnClickListener(this);
        binding.tvComments.setOnClickListener(this);
        binding.tvPay.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop rather than onPause keeps the WebView running while the activity is
        // still partly visible.
        binding.wbDetail.onPause();
    }

    private void initData() {
        dreamCircle = getIntent().getParcelableExtra(KEY_DREAM_CIRCLE);
        openDialog = getIntent().getBooleanExtra(KEY_OPEN_COMMENTS, false);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears the activity down.
        binding.wbDetail.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ctv_like:
                // Like and dislike exclude each other, so a like is refused while a dislike is
                // active and the dislike has to be undone first.
                if (dreamCircle.isDisliked && !dreamCircle.isLiked) {
                    ToastUtils.showShort(" 不能又踩又赞哦");
                    return;
                }
                // The count and flag change before the request is sent; the next detail fetch
                // replaces them with the server's values.
                if (dreamCircle.isLiked) {
                    dreamCircle.isLiked = false;
                    dreamCircle.likeCount--;
                    viewModel.cancelLikeOrDislikeByUserId(dreamCircle.topicId, true);
                } else {
                    dreamCircle.likeCount++;
                    dreamCircle.isLiked = true;
                    viewModel.likeOrDislike(dreamCircle.topicId, true);
                }
                binding.ctvLike.setText(NumberUtils.formatBigNum(dreamCircle.likeCount));
                binding.ctvLike.setSelected(dreamCircle.isLiked);
                break;
            case R.id.ctv_dislike:
                // Mirrors the like branch with the roles of like and dislike swapped.
                if (!dreamCircle.isDisliked && dreamCircle.isLiked) {
                    ToastUtils.showShort("不能又赞又踩哦");
                    return;
                }
                if (dreamCircle.isDisliked) {
                    dreamCircle.isDisliked = false;
                    dreamCircle.dislikeCount--;
                    viewModel.cancelLikeOrDislikeByUserId(dreamCircle.topicId, false);
                } else {
                    dreamCircle.dislikeCount++;
                    dreamCircle.isDisliked = true;
                    viewModel.likeOrDislike(dreamCircle.topicId, false);
                }
                binding.ctvDislike.setText(NumberUtils.formatBigNum(dreamCircle.dislikeCount));
                binding.ctvDislike.setSelected(dreamCircle.isDisliked);
                break;
            case R.id.tv_collection:
                // Unlike the like buttons, collecting waits for the server; the collection
                // observers change the flag and count only on success.
                if (dreamCircle.isCollected) {
                    viewModel.cancelCollection(dreamCircle.topicId);
                } else {
                    viewModel.collection(dreamCircle.topicId);
                }
                break;
            case R.id.tv_comments:
                showCommentsDialog(dreamCircle.topicId);
                break;
            case R.id.tv_pay:
                // The price is shown with two decimals, e.g. 1.5 becomes 1.50. Confirming only
                // fetches the balance, and the balance observer starts the payment.
                MessageDialog.show(this).setTitle("请确认是否查看").setContentMessage(String.format
                        (Locale.CHINA, "查看此原创内容需要支付%1$.2f元", dreamCircle.price))
                        .onConfirm(() ->
                                walletViewModel.balance()
                        );
                break;
        }
    }

    /**
     * The URL is HTML-escaped so that quotes or angle brackets in it stay inside the src attribute
     * value.
     */
    private String wrapperWithVideoTag(String url) {
        return "<!DOCTYPE HTML>\n" +
                "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width\">\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <video src=\"" + HtmlEscapers.htmlEscaper().escape(url) + "\" controls=\"controls\"></video>\n" +
                "    </body>\n" +
                "\n" +
                "</html>";
    }
}
