/*
 * Shows the signed-in user's cached profile from ProfileManger in bound views, and sends each row
 * tap to an editor: the nickname and dream screens, a sex picker, a signature dialog, a region
 * picker, the QR dialog or the avatar picker. Edits go to the view model, and its update event
 * makes the screen re-read the cached profile. The three-column region picker shares three lists
 * with the provinceData, cityData and districtData observers. A province result requests cities,
 * and a city result requests districts; each observer refills its list, resets the lower columns
 * to 0 and re-feeds the picker. Boolean flags in SPUtils record which fields were filled and
 * control the unset markers, and a picked avatar is compressed off the main thread before it is
 * uploaded.
 */
package com.galdevo.dreamschat.presentation.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityProfileBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.SelectionMode;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.image.PhotoUtils;
import com.galdevo.dreamschat.widget.dialog.QrCodeDialog;
import com.galdevo.dreamschat.widget.dialog.WriteContentDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the avatar picker; onActivityResult handles only results that carry this
     * code.
     */
    private static final int CODE_AVATAR = 0x11;
    private ActivityProfileBinding binding;
    private BaseProfileViewModel viewModel;
    /**
     * Labels for the sex picker; the picker reports an index, and the callback reads this list at
     * that index to choose the enum value.
     */
    private List<String> sex = new ArrayList<>();
    private OptionsPickerView<String> sexPicker;

    private OptionsPickerView<AddressUnit> addressPicker;
    /**
     * These three lists are given to the picker by reference; the observers clear and refill them
     * in place and then call setNPicker again so the picker redraws.
     */
    private List<AddressUnit> mProvinces;
    private List<AddressUnit> mCities;
    private List<AddressUnit> mDistricts;


    private boolean isProvinceFirst = true;
    private boolean isCityFirst = true;
    private boolean isDistricts = true;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void bindContentViewRes() {
        // Both binding and viewModel are used by initData and observeState, so they have to be
        // assigned before onCreate calls those methods.
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        observeState();
        // Fills the views from the cached profile at once; onResume repeats this so edits made on
        // the nickname or dream screens show when the user comes back.
        updateProfile();
        bindListener();
        SPUtils.getInstance().put("SET_HEAD_IMG",true);

    }

    /**
     * Each unset marker is hidden once its flag is true; the signature and region handlers set
     * their flags and then call this to hide the marker without waiting for onResume.
     */
    public void setRedPoint(){
        boolean setName=SPUtils.getInstance().getBoolean("SET_NAME");
        boolean setLocation=SPUtils.getInstance().getBoolean("SET_LOCATION");
        boolean setAdvantage=SPUtils.getInstance().getBoolean("SET_ADVANTAGE");
        binding.tvUnsetName.setVisibility(setName?View.GONE:View.VISIBLE);
        binding.tvUnsetLocation.setVisibility(setLocation?View.GONE:View.VISIBLE);
        binding.tvUnsetAdvantage.setVisibility(setAdvantage?View.GONE:View.VISIBLE);
    }
    private void initData() {
        sex = new ArrayList<>();
        sex.add("男");
        sex.add("女");


        // Maps the chosen index back through the sex list, so index 0 gives MAN and index 1 gives
        // WOMAN; any other label changes nothing.
        sexPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            if ("男".equals(sex.get(options1))) {
                viewModel.modifySex(UserProfile.Sex.MAN);
            } else if ("女".equals(sex.get(options1))) {
                viewModel.modifySex(UserProfile.Sex.WOMAN);
            }
        }).isDialog(true).build();

        sexPicker.setPicker(sex);

        mProvinces = new ArrayList<>();
        mCities = new ArrayList<>();
        mDistricts = new ArrayList<>();

        // The guards cover columns that have not loaded yet. For example, if districts are still
        // empty, options3 is 0 and the size is 0, so the callback returns without setting text or
        // sending the place.
        addressPicker = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            if (mProvinces.size() <= options1) {
                return;
            }
            if (mCities.size() <= options2) {
                return;
            }
            if (mDistricts.size() <= options3) {
                return;
            }
            // The label is written from the local lists straight away, and only the three codes go
            // to the view model.
            binding.tvPlace.setText(String.format("%1$s %2$s %3$s",
                    mProvinces.get(options1).name,
                    mCities.get(options2).name,
                    mDistricts.get(options3).name
            ));
            viewModel.modifyPlace(mProvinces.get(options1).code,
                    mCities.get(options2).code,
                    mDistricts.get(options3).code);
            SPUtils.getInstance().put("SET_LOCATION",true);
            setRedPoint();
        })
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    // Only one level is reloaded per change, and a province change takes
                    // precedence. Moving the province from 0 to 2 calls
                    // updateCityList(mProvinces.get(2)); the districts then follow through the
                    // cityData observer. Storing both positions afterwards lets the next change be
                    // compared against what is now shown.
                    if (viewModel.getProvinceSelectedPosition() != options1) {
                        viewModel.updateCityList(mProvinces.get(options1));
                    } else if (viewModel.getCitySelectedPosition() != options2) {
                        viewModel.updateDistrictList(mCities.get(options2));
                    }

                    viewModel.setProvinceSelected(options1);
                    viewModel.setCitySelected(options2);
                })
                .isDialog(true)
                .setCyclic(false, false, false)
                .build();
        addressPicker.setNPicker(mProvinces, mCities, mDistricts);

        // Starts the data request whose results the observers in observeState consume; LiveData
        // still delivers the latest value to an observer that is added after the value was set.
        viewModel.cityList();
    }

    private void observeState() {
        viewModel.updateProfileEvent()
                .observe(this, data -> updateProfile());

        // A null, failed or empty result leaves the current provinces untouched. Otherwise the
        // list is replaced, the first column goes back to 0 and the cities of the first province
        // are requested.
        viewModel.provinceData.observe(this, data -> {
            if (data == null) {
                return;
            }
            if (!data.isSuccess()) {
                return;
            }
            if (CollectionUtils.isEmpty(data.data)) {
                return;
            }
            mProvinces.clear();
            mProvinces.addAll(data.data);
            addressPicker.setSelectOptions(0);

            viewModel.updateCityList(mProvinces.get(0));

            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        viewModel.cityData.observe(this, data -> {
            if (data == null) {
                return;
            }
            if (!data.isSuccess()) {
                return;
            }
            if (CollectionUtils.isEmpty(data.data)) {
                return;
            }
            mCities.clear();
            mCities.addAll(data.data);
            // Keeps the province position and resets the city column to 0, then asks for the
            // districts of the first city.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), 0);

            viewModel.updateDistrictList(mCities.get(0));

            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        viewModel.districtData.observe(this, data -> {
            if (data == null) {
                return;
            }
            if (!data.isSuccess()) {
                return;
            }
            if (CollectionUtils.isEmpty(data.data)) {
                return;
            }
            mDistricts.clear();
            mDistricts.addAll(data.data);
            // Keeps the province and city positions and resets only the district column to 0.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), viewModel.getCitySelectedPosition(), 0);

            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });
    }

    private void updateProfile() {
        // With no cached profile the views keep whatever they already show.
        UserProfile profile = ProfileManger.get().getUserProfile();

        if (profile == null) {
            return;
        }
        binding.sdvIcon.setImageURI(profile.userIcon);
        binding.tvNick.setText(TextUtils.isEmpty(profile.nickName) ? "暂无" : profile.nickName);
        StringBuilder sb = new StringBuilder(profile.userName == null ? "" : profile.userName);
        // An 11-character user name has characters 3 to 6 masked, so "12345678901" becomes
        // "123****8901"; a name of any other length is shown unchanged.
        if (sb.length() == 11) {
            sb.replace(3, 7, "****");
        }
        binding.tvId.setText(sb);
        binding.tvSex.setText(profile.getSex());
        binding.tvLabel.setText(TextUtils.isEmpty(profile.sign) ? "暂无" : profile.sign);

        // Only the non-empty parts are joined. A province "A", an empty city and a district "C"
        // give "A C"; a province alone gives "A " with a trailing space.
        StringBuilder place = new StringBuilder();
        if (TextUtils.isNotEmpty(profile.provinceName)) {
            place.append(profile.provinceName)
                    .append(" ");
        }
        if (TextUtils.isNotEmpty(profile.cityName)) {
            place.append(profile.cityName)
                    .append(" ");
        }
        if (TextUtils.isNotEmpty(profile.districtName)) {
            place.append(profile.districtName);
        }
        binding.tvPlace.setText(place.toString());
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.flQrCode.setOnClickListener(this);
        binding.cvIcon.setOnClickListener(this);
        binding.flNick.setOnClickListener(this);
        binding.flSex.setOnClickListener(this);
        binding.flLabel.setOnClickListener(this);
        binding.flDream.setOnClickListener(this);
        binding.flPlace.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateProfile();
        setRedPoint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.fl_qr_code:
                QrCodeDialog.show(this);
                break;
            case R.id.cv_icon:
                DCImagePicker.from(this)
                        .cropFilePath(PhotoUtils.getAvatarFile().getPath())
                        .pickMode(SelectionMode.MODE_AVATAR)
                        .setRequestCode(CODE_AVATAR);
                break;
            case R.id.fl_nick:
                EditNickActivity.intentFor(this);
                break;
            case R.id.fl_sex:
                sexPicker.show();
                break;
            case R.id.fl_label:
                // The dialog opens with the current signature filled in, and the callback sends
                // the new text and then marks the signature as set.
                WriteContentDialog.show(this)
                        .setContent(binding.tvLabel.getText().toString())
                        .setCancelText("取消")
                        .setHint("请输入个性签名")
                        .setCallBack((content) -> {
                                    viewModel.modifyLabel(content);
                                    SPUtils.getInstance().put("SET_ADVANTAGE",true);
                                    setRedPoint();
                                }
                        );
                break;
            case R.id.fl_dream:
                EditDreamActivity.start(this);
                break;
            case R.id.fl_place:
                addressPicker.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == CODE_AVATAR) {
            // Only the first selected path is used, because the avatar is a single image.
            List<String> avatarWrapper = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (CollectionUtils.isEmpty(avatarWrapper)) {
                return;
            }
            //图片压缩
            Observable.just(avatarWrapper.get(0))
                    .observeOn(Schedulers.computation())
                    .map(new Function<String, List<File>>() {
                        @Override
                        public List<File> apply(String s) throws Exception {
                            // Luban's get() compresses synchronously and returns the output files;
                            // an exception thrown here ends the stream through onError instead of
                            // reaching onNext.
                            return Luban.with(mActivity).load(s).get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<List<File>>() {

                        @Override
                        public void onNext(List<File> list) {
                            // The avatar update runs only when compression produced at least one
                            // file, and the compressed file is the one uploaded.
                            if (!CollectionUtils.isEmpty(list)) {
                                viewModel.updateAvatar(list.get(0).getPath());
                            }
                        }
                    });
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_profile;
    }
}
