/*
 * Screen for publishing a text, image or video life-circle post, with the type fixed by the intent
 * extra. Text edits, uploaded image URLs and the uploaded video and cover URLs are written
 * straight into the PublishLifeQuery held by LifeCircleViewModel. After changes, updateSubmitBtn
 * re-checks whether the publish button may be selected. Picked images are compressed with Luban
 * and sent as a batch to UploadViewModel. A picked video is uploaded first and then its thumbnail,
 * and both results come back through singleUploadEvent. Tapping a selected publish button re-posts
 * the query, and a successful result closes the screen.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.PublishType;
import com.galdevo.dreamschat.databinding.ActivityPublishLifeCircleBinding;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.PublishLifeQuery;
import com.galdevo.dreamschat.presentation.adapter.ChoosePictureAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.common_view_model.UploadViewModel;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.galdevo.dreamschat.utils.FileUriUtils;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PublishLifeCircleActivity extends BaseActivity implements View.OnClickListener {

  private static final String KEY_PUBLISH_TYPE = "KEY_PUBLISH_TYPE";
  /**
   * Request codes matched in onActivityResult. The image result arrives as a list of paths, the
   * video result as a content Uri.
   */
  public static final int CODE_CHOOSE_IMAGE = 0x111;
  public static final int CODE_CHOOSE_VIDEO = 0x222;

  private PublishType.LifeCircle publishType;
  private ActivityPublishLifeCircleBinding binding;
  private LifeCircleViewModel viewModel;
  private ChoosePictureAdapter adapter;
  private UploadViewModel uploadViewModel;
  /**
   * Set by the text listener whenever the content changes. isUploadVideo turns true once a video
   * URL comes back and is never cleared.
   */
  private boolean isTitleAvaiable;
  private boolean isUploadVideo;

  private LoadingDialog loadingDialog;

  public static void start(Context context, PublishType.LifeCircle publishType) {
    Intent intent = new Intent(context, PublishLifeCircleActivity.class);
    intent.putExtra(KEY_PUBLISH_TYPE, publishType);
    context.startActivity(intent);
  }

  @Override
  protected void bindContentViewRes() {
    binding = DataBindingUtil.setContentView(this, getContentViewResId());
    viewModel = LifeCircleViewModel.bind(this);
    uploadViewModel = UploadViewModel.bind(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData must run before initViewState, which posts a query built from the publish type that
    // initData reads.
    initData();
    initViewState();
    bindListener();
    observeState();
  }

  private void observeState() {
    uploadViewModel.multiUploadEvent().observe(this, result -> {
      // A null result or an empty URL list counts as failure and is handed to toastIfError.
      if (result == null || CollectionUtils.isEmpty(result.data)) {
        Result.toastIfError(result);
      } else {
        // The adapter gets the URLs first because the image case of updateSubmitBtn checks the
        // adapter, not the query. The query may still be null while its posted value is pending.
        adapter.addImageList(result.data);
        updateSubmitBtn();
        PublishLifeQuery query = viewModel.publishLifeQuery().getValue();
        if (query != null) {
          query.putImageUrl(result.data);
          updateSubmitBtn();
        }
      }
    });
    uploadViewModel.singleUploadEvent().observe(this, result -> {
      if (result == null || TextUtils.isEmpty(result.data)) {
        Result.toastIfError(result);
        // A failed upload closes the loading dialog too.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
          this.loadingDialog.dismissAllowingStateLoss();
        }
      } else {
        if (RegexUtils.isVideo(result.data)) {//上传视频
          // Enables the video case of updateSubmitBtn, and is set even when the query is not there
          // yet.
          this.isUploadVideo = true;
          PublishLifeQuery value = this.viewModel.publishLifeQuery().getValue();
          if (value != null) {
            value.putVideoUrl(result.data);
            updateSubmitBtn();
          }
          // Uploads the thumbnail saved in uri during the video pick. If RegexUtils.isVideo
          // rejects its URL, the result returns through this observer to the else branch and
          // becomes the cover image. The loading dialog closes now, before that second upload
          // finishes.
          uploadViewModel.fileUpload(FileUriUtils.getPath(this, uri));
          if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismissAllowingStateLoss();
          }
        } else {
          PublishLifeQuery value = this.viewModel.publishLifeQuery().getValue();
          if (value != null) {
            // A non-video URL is used both as the cover and as a one-item image list.
            value.putCoverImage(result.data);
            ArrayList<String> list = new ArrayList<>();
            list.add(result.data);
            value.putImageUrl(list);
            updateSubmitBtn();
          }
        }
      }
    });
    viewModel.publishLifeResult().observe(this, result -> {
      // Receives the result of each publish attempt, and only success closes the screen.
      if (result == null || !result.isSuccess()) {
        Result.toastIfError(result);
      } else {
        ToastUtils.showShort("发布成功");
        finish();
      }
    });
  }

  private void initData() {
    publishType = (PublishType.LifeCircle) getIntent().getSerializableExtra(KEY_PUBLISH_TYPE);
    adapter = new ChoosePictureAdapter();
  }

  private void initViewState() {
    // Posted rather than set, so viewModel.publishLifeQuery().getValue() stays null until the main
    // thread delivers it; each writer in this class checks for that.
    viewModel.setPublishLifeQuery(publishType);
    binding.setPublishType(publishType);
    binding.rvImages.setAdapter(adapter);
    // Chosen pictures are laid out in three columns.
    binding.rvImages.setLayoutManager(new GridLayoutManager(mActivity, 3));
    binding.tvUserAgreement.setText(Html.fromHtml("发布即同意<font color='#E85352'>发布协议</font>"));
  }

  private void bindListener() {
    binding.ibBack.setOnClickListener(this);
    binding.sdvCover.setOnClickListener(this);
    binding.ctvPublish.setOnClickListener(this);
    binding.tvUserAgreement.setOnClickListener(this);
    // Each edit stores the whole current text in the query and re-evaluates the button.
    binding.setOnTextChangeListener((s, start, before, count) -> {
      isTitleAvaiable = !TextUtils.isEmpty(s);
      PublishLifeQuery value = viewModel.publishLifeQuery().getValue();
      if (value != null) {
        value.putTopicContent(s.toString());
      }
      updateSubmitBtn();
    });
  }

  private void updateSubmitBtn() {
    // Selection rules by type: IMAGE needs text and at least one adapter image, TEXT needs only
    // text, and VIDEO needs text plus a returned video URL.
    switch (publishType) {
      case IMAGE:
        binding.ctvPublish
            .setSelected(isTitleAvaiable && !CollectionUtils.isEmpty(adapter.getImgs()));
        break;
      case TEXT:
        binding.ctvPublish.setSelected(isTitleAvaiable);
        break;
      case VIDEO:
        binding.ctvPublish.setSelected(isTitleAvaiable && isUploadVideo);
        break;
    }
  }

  @Override
  protected int getContentViewResId() {
    return R.layout.activity_publish_life_circle;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and results without data change nothing.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (data == null) {
      return;
    }
    switch (requestCode) {
      // Luban's get() works synchronously, so the compression runs on the computation scheduler.
      // The path mapping and the upload call run on the main thread after observeOn.
      case CODE_CHOOSE_IMAGE:
        // rx 异步处理照片  luban压缩
        Observable.just(data.getStringArrayListExtra("EXTRA_RESULT_SELECTION"))
            .subscribeOn(Schedulers.computation())
            .map(s -> Luban.with(mActivity).setFocusAlpha(true).load(s).get())
            .observeOn(AndroidSchedulers.mainThread())
            .map(s -> {
              // Files that are null or no longer exist map to null. removeIf then strips entries
              // flagged by TextUtils.isEmpty, and the remaining paths go to the batch upload.
              List<String> list = Lists.transform(s, input -> {
                if (input == null || !input.exists()) {
                  return null;
                }
                return input.getAbsolutePath();
              });
              Iterables.removeIf(list, TextUtils::isEmpty);
              return list;
            }).subscribe(new SimpleObserver<List<String>>() {
              @Override
              public void onNext(List<String> stringList) {
                uploadViewModel.fileUpload(stringList);
              }

              @Override
              public void onError(Throwable t) {
                // A failure in compression or mapping ends the chain with a toast of its message,
                // and nothing is uploaded.
                ToastUtils.showShort(t.getMessage());
              }
            });
        break;
      case CODE_CHOOSE_VIDEO:
        String path = FileUriUtils.getPath(this, data.getData());
        // A path that cannot be resolved skips both the upload and the thumbnail.
        if (!TextUtils.isEmpty(path)) {
          // The dialog stays up until singleUploadEvent reports a failure or the video URL.
          this.loadingDialog = DialogFactory.showLoading(mActivity, "编码视频中");
          uploadViewModel.fileUpload(path);
          // A MINI_KIND thumbnail is written into the gallery through insertImage. The resulting
          // content Uri is kept in uri for the second upload and shown on the cover view.
          Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
          if (videoThumbnail != null) {
            uri = Uri.parse(
                MediaStore.Images.Media.insertImage(getContentResolver(), videoThumbnail,
                    null, null));
            uri.getPath();
            FrescoLoader.load(uri, binding.sdvCover);
          }
        }
        break;
    }
  }

  /**
   * Shared between onActivityResult and the singleUploadEvent observer; it holds the latest video
   * thumbnail location.
   */
  private Uri uri;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        finish();
        break;
      case R.id.sdv_cover:
        // Tapping the cover opens the system picker for videos on external storage.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CODE_CHOOSE_VIDEO);
        break;
      case R.id.tv_user_agreement:
        ProtocolActivity.start(mActivity, ProtocolActivity.ProtocolType.PUBLISH_PROTOCOL);
        break;
      case R.id.ctv_publish:
        // Only a selected button publishes; updateSubmitBtn selects it once the type's fields are there.
        if (!v.isSelected()) break;
        // The pictures still in the grid are the ones published.
        if (publishType == PublishType.LifeCircle.IMAGE && viewModel.publishLifeQuery().getValue() != null) {
          viewModel.publishLifeQuery().getValue().putImageUrl(adapter.getImgs());
        }
        // Re-posts the query held by the view model, and the outcome arrives in the
        // publishLifeResult observer.
        viewModel.publishLifeCircle();
        break;
    }
  }

}
