/*
 * Shows a web page whose address arrives as an intent extra, and lets that page's script save a
 * shared image to the device gallery. start() packs the url into the intent, and initData reads it
 * back before initViewState configures the web view. downLoadImg holds the latest image address
 * observed from the profile view model. When script calls the injected control object's
 * shareRedEnvelope, Glide loads that address as a bitmap. saveBitmap writes it as a PNG on a
 * background thread, and the handler then registers the file with the media store on the main
 * thread.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityWebDetailBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebDetailActivity extends BaseActivity implements View.OnClickListener{

    private ActivityWebDetailBinding binding;
    /**
     * Intent extra key shared by start() and initData(); both must use it for the url to arrive.
     */
    private static final String URL = "url";
    private String url;
    private BaseProfileViewModel profileViewModel;
    /**
     * Latest image address delivered by the view model's share-image result, read when script asks
     * to save the image; it stays null until the first result is observed.
     */
    private String downLoadImg;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebDetailActivity.class);
        starter.putExtra(URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        // The binding kept here is how every later step reaches the web view, progress bar and
        // back button.
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        profileViewModel = BaseProfileViewModel.bind(this);
        // The address arrives asynchronously through shareImgResult, observed below with this
        // activity as lifecycle owner so updates stop once it is destroyed.
        profileViewModel.getShareImgs();
        profileViewModel.shareImgResult().observe(this, new Observer<Result<String>>() {
            @Override
            public void onChanged(@Nullable Result<String> stringResult) {
                // Each emission overwrites the stored address, so the most recent result wins.
                downLoadImg = stringResult.data;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url must be read before initViewState, which returns early when it is null.
        initData();
        initViewState();
        // Stores a true flag under this preference key every time the page is opened.
        SPUtils.getInstance().put("READ_CONSTELLATION", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the web view's onPause in onStop.
        binding.wbDetail.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's own history, leaving the activity only when there is no
        // earlier page.
        if (binding.wbDetail.canGoBack()) {
            binding.wbDetail.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 保存到本地相册
     * @param fileNmae：文件名
     * @param bitmap：要保存的图片
     */
    public void saveBitmap(final String fileNmae, final Bitmap bitmap) {
        // A new thread keeps compressing and writing the PNG off the main thread; the resulting
        // path is handed back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String rootPath = Environment.getExternalStorageDirectory().getPath();
                // The target is <external storage>/DCIM/CAMERA/<fileNmae>.png; with the name
                // DreamsChat used below, each save writes the same path and replaces the earlier
                // image.
                File file = new File(rootPath + "/DCIM/CAMERA/" +
                        fileNmae + ".png");
                try {
                    // Creates the folder chain if absent; a false result when it already exists is
                    // ignored.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The quality value 100 is ignored for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Message message = Message.obtain();
                    message.obj = file.getPath();
                    // message.obj carries the saved path as a String to the main-thread handler.
                    handler.sendMessage(message);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Bound to the main thread's looper because the field is created with the activity; each
     * message's obj must be the path of a saved file.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String path = (String) msg.obj;
            //把文件插入到系统图库
            String [] segments = path.split("/");
            // The last path segment becomes the gallery title; for .../DCIM/CAMERA/DreamsChat.png
            // that is DreamsChat.png.
            String fileName = segments[segments.length - 1];
            try {
                // A missing file is only logged, and the broadcast and toast below still run.
                MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
                        path, fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + path);
            // Also asks the media scanner to index the file at its own path.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showShort("图片已保存到图库，可通过分享图片参与");
        }
    };

    private void initViewState() {

        // Without a url nothing is set up: no script interface, no clients, and the back button
        // gets no listener.
        if (url == null) {
            return;
        }

        // Page script reaches JsInterface as the global object control, for example
        // control.shareRedEnvelope(...); it is registered before loadUrl so the first page already
        // sees it.
        binding.wbDetail.addJavascriptInterface(new JsInterface(), "control");
        //加载需要显示的网页
        binding.wbDetail.loadUrl(url);
        binding.ibBack.setOnClickListener(this);
        binding.wbDetail.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Shows the bar on every progress report and hides it once a report reaches 100.
                if (binding.progress != null) {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.progress.setProgress(newProgress);
                    if (newProgress == 100) {
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            }
        });
        //设置Web视图
        binding.wbDetail.setWebViewClient(new WebViewClient() {
            // Both overrides only delegate to the default client behaviour.
            @Override

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    public class JsInterface {

        @JavascriptInterface
        public void shareRedEnvelope(final String json) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Glide's into() must run on the main thread; it loads downLoadImg as a Bitmap
                    // and saves it under the name DreamsChat.
                    Glide.with(WebDetailActivity.this).load(downLoadImg).asBitmap().
                            into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    saveBitmap("DreamsChat", resource);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // The toast shows the exception's text, or the word null when
                                    // Glide reports no exception.
                                    ToastUtils.showShort(String.valueOf(e));
                                }
                            });
                }
            });
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the web view once the activity is no longer visible; onResume resumes it.
        binding.wbDetail.onPause();
    }

    private void initData() {
        url = getIntent().getStringExtra(URL);
    }

    @Override
    protected void onDestroy() {
        // After this the binding's web view must not be used.
        binding.wbDetail.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered here; it takes the same path as the system back key.
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_web_detail;
    }
}
