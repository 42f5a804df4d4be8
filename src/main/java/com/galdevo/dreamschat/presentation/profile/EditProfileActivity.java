/*
 * Collects a new user's basic profile (sex with an avatar, birthday, a three-level place, a
 * duration of 1 to 50 years, and either an industry or an idea text) into the shared params map,
 * then submits it. Picker callbacks and activity results write keys into params. The view model
 * takes sex, birthday and avatar changes and supplies province, city and district lists through
 * LiveData, and the observers refill the three address lists from it. The finish button needs an
 * uploaded avatar, a chosen birthday and a provinceId before it submits. On success the returned
 * session is stored, the main screen starts and this screen closes.
 */
package com.galdevo.dreamschat.presentation.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityEditProfileBinding;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.SelectionMode;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.image.PhotoUtils;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.dialog.WriteContentDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

/**
 * 功能:  设置个人信息
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent to IndustryActivity.startForResult and matched in onActivityResult to read the industry
     * selection.
     */
    public static final int CODE_INDUSTRY = 546; // 这是 行业 的Request Code
    /**
     * Given to the image picker and matched in onActivityResult to read the cropped avatar path.
     */
    private static final int CODE_AVATAR = 17; // 这是 头像 的Request Code

    private ActivityEditProfileBinding binding;
    private BaseProfileViewModel viewModel;
    private OptionsPickerView<String> dreamHoldOnPicker;
    private TimePickerView birthPicker;
    private OptionsPickerView<AddressUnit> addressPicker;

    /**
     * Request body for submitBasicProfile, with keys provinceId, cityId, districtId, birthday,
     * duration, industryId, secondIndustryId, dreamType and idea; fields that are never chosen are
     * simply absent.
     */
    private HashMap<String, Object> params;
    /**
     * Last industry selection returned by IndustryActivity, passed back when the screen reopens so
     * it starts preselected; both are null until the first result.
     */
    private Industry parent;
    private ArrayList<Industry> children;
    /**
     * Decides which avatar view updateProfile fills and which sex is sent through resetSelected.
     */
    private int sexType = UserProfile.Sex.MAN; // 1男 2 女 默认 1
    /**
     * The three address lists are created once in initData and only cleared and refilled
     * afterwards, so the picker always gets the same instances.
     */
    private List<AddressUnit> mProvinces;
    private List<AddressUnit> mCities;
    private List<AddressUnit> mDistricts;

    /**
     * Holds "1" to "50", the choices for the dream duration picker.
     */
    private List<String> dreamsHoldOnTime;

    /**
     * Set as soon as compression yields a file, before the upload result is known; the finish
     * button checks it first.
     */
    private boolean isUploadAvatar; //是否已经上传过头像
    /**
     * Set only when the birth picker is confirmed; the finish button checks it second.
     */
    private boolean chooseBirth;

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EditProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initData creates the lists the pickers are built on, initViewState builds
        // addressPicker, which the observers then use, and bindListener comes last so no click can
        // reach a picker that is still null.
        initData();
        initViewState();
        observeState();
        bindListener();
    }

    private void observeState() {
        // 说明已提交完成
        viewModel.updateProfileEvent().observe(this, result -> {
            // A null or failed result also shows the failure toast; on success the screen is
            // refreshed from the cached profile.
            if (result != null && result.isSuccess()) {
                updateProfile();
            } else {
                ToastUtils.showShort("提交失败");
            }
        });

        // 提交基础信息
        viewModel.uploadBasicProfileEvent().observe(this, result -> {
            // A null emission is ignored without a toast.
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                // 更新个人信息
                SessionManager.get().storeSession(result.data);
                MainActivity.start(mActivity);
                finish();
            } else {
                Result.toastIfError(result);
            }
        });

        // 省
        viewModel.provinceData.observe(this, result -> {
            // Null, failed or empty results are ignored, so the lists from before stay in the
            // picker.
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mProvinces.clear();
            mProvinces.addAll(result.data);
            // Resets to the first province and asks for its cities; the city observer then asks
            // for the first city's districts, so a new province list cascades down to index 0 at
            // every level.
            addressPicker.setSelectOptions(0); // 第0个选中
            viewModel.updateCityList(mProvinces.get(0));
            // 设置列表
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        // 市
        viewModel.cityData.observe(this, result -> {
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mCities.clear();
            mCities.addAll(result.data);
            // Keeps the province position recorded in the view model and resets the city to 0
            // before asking for that city's districts.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), 0); // 第0个选中
            viewModel.updateDistrictList(mCities.get(0));
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        // 县
        viewModel.districtData.observe(this, result -> {
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mDistricts.clear();
            mDistricts.addAll(result.data);
            // Keeps both upper positions and resets only the district; this is the end of the
            // cascade.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), viewModel.getCitySelectedPosition(), 0); // 第0个选中
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });
    }

    /**
     * Reads the cached profile after a successful update and shows its avatar in the view that
     * matches sexType. It does nothing if no profile is cached.
     */
    private void updateProfile() {
        UserProfile userProfile = ProfileManger.get().getUserProfile();
        if (userProfile == null) {
            return;
        }
        if (sexType == UserProfile.Sex.MAN) {
            binding.sdvIcon.setImageURI(userProfile.userIcon);
        } else {
            binding.sdvIconWomen.setImageURI(userProfile.userIcon);
        }

        binding.tvBirth.setText(Strings.nullToEmpty(userProfile.birthday));
    }

    private void initData() {
        params = new HashMap<>();
        mProvinces = new ArrayList<>();
        mCities = new ArrayList<>();
        mDistricts = new ArrayList<>();

        dreamsHoldOnTime = new ArrayList<>();
        // ++i runs before the add, so the first pass adds "1" and the last pass, at i = 49, adds
        // "50".
        int i = 0;
        while (i < 50) {
            dreamsHoldOnTime.add(String.format("%1$s", ++i));
        }
        viewModel.cityList();
    }

    private void initViewState() {
        binding.setIsMan(sexType == UserProfile.Sex.MAN);

        // On confirm the three names are joined with no separator, for example "A" + "B" + "C"
        // gives "ABC"; an index past the end of its list adds an empty name.
        addressPicker = new OptionsPickerBuilder(this.mActivity, (option1, option2, option3, v) -> {
            // 返回的分别是三个级别的选中位置
            String tx = String.format("%1$s%2$s%3$s",
                    mProvinces.size() > option1 ? mProvinces.get(option1).name : "",
                    (mCities.size() > option2 ? mCities.get(option2).name : ""),
                    (mDistricts.size() > option3 ? mDistricts.get(option3).name : ""));
            binding.tvDreamPlace.setText(tx);

            // The codes go into params; provinceId is the value the finish button checks.
            params.put("provinceId", mProvinces.get(option1).code);
            params.put("cityId", mCities.get(option2).code);
            params.put("districtId", mDistricts.get(option3).code);
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            // 省
            if (viewModel.getProvinceSelectedPosition() != options1 && options1 < mProvinces.size()) {
                viewModel.updateCityList(mProvinces.get(options1));
            } else if (viewModel.getCitySelectedPosition() != options2 && options2 < mCities.size()) {
                viewModel.updateDistrictList(mCities.get(options2));
            }

            // The positions are stored after every scroll, so the next event compares against them
            // and the observers restore them when the lists are replaced.
            viewModel.setProvinceSelected(options1);
            viewModel.setCitySelected(options2);
        }).setCyclic(false, false, false)
                .build();
        addressPicker.setNPicker(mProvinces, mCities, mDistricts);

        // 出生年月
        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         */
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        //正确设置方式 原因：注意事项有说明
        startDate.add(Calendar.YEAR, -100);
        selectedDate.add(Calendar.YEAR, -20);
        birthPicker = new TimePickerBuilder(this.mActivity, (date, v) -> {
            // 如果是选择过的, 不在督处了
            chooseBirth = true;
            // The display and params get the same localized form, for example "1990年05月01日", while
            // the view model gets the hyphenated form from TimeUtils.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            binding.tvBirth.setText(format.format(date));
            params.put("birthday", format.format(date));
            viewModel.modifyBirth(TimeUtils.formatDateByHyphen(date.getTime()));
        }).isDialog(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        // 梦想持有时间
        dreamHoldOnPicker = new OptionsPickerBuilder(this.mActivity, (option1, option2, option3, v) -> {
            // 返回的分别是三个级别的选中位置
            binding.tvDreamTime.setText(String.format("%1$s年", dreamsHoldOnTime.get(option1)));
            params.put("duration", dreamsHoldOnTime.get(option1));
        }).isDialog(true)
                .setLabels("年", "", "")// 设置选择的三级单位
                .build();
        // A single list gives a one-level picker.
        dreamHoldOnPicker.setPicker(dreamsHoldOnTime);
    }

    private void bindListener() {
        // Each sex has a frame and a checkable view, and both route to the same case in onClick.
        binding.flMan.setOnClickListener(this);
        binding.flWoman.setOnClickListener(this);
        binding.flBirth.setOnClickListener(this);
        binding.flDreamPlace.setOnClickListener(this);
        binding.flDreamTime.setOnClickListener(this);
        binding.flIndustry.setOnClickListener(this);
        binding.btFinished.setOnClickListener(this);
        binding.flBelief.setOnClickListener(this);

        binding.ctvMan.setOnClickListener(this);
        binding.ctvWoman.setOnClickListener(this);
    }

    private void openGallery() {
        // The picked image is cropped to the avatar file path, and the result comes back under
        // CODE_AVATAR.
        DCImagePicker.from(this).cropFilePath(PhotoUtils.getAvatarFile().getPath()).pickMode(SelectionMode.MODE_AVATAR).setRequestCode(CODE_AVATAR);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_finished:

                // Checks run in this order: avatar, birthday, place. Duration, industry and idea
                // are not required.
                if (!isUploadAvatar) {
                    ToastUtils.showShort("请先上传头像");
                    return;
                }

                if (!chooseBirth) {
                    ToastUtils.showShort("请选择出生日期");
                    return;
                }

                String provinceId = (String) params.get("provinceId");
                if (TextUtils.isEmpty(provinceId) || provinceId == null) {
                    ToastUtils.showShort("请选择梦想坐标");
                    return;
                }
                viewModel.submitBasicProfile(params);
                break;
            case R.id.fl_man:
            case R.id.ctv_man:
                // Choosing a sex hides the other sex's frame, records the sex, sends it to the
                // view model and then opens the gallery for the avatar.
                binding.flWoman.setVisibility(View.GONE);
                sexType = UserProfile.Sex.MAN;
                resetSelected();
                openGallery();
                break;
            case R.id.fl_woman:
            case R.id.ctv_woman:
                binding.flMan.setVisibility(View.GONE);
                sexType = UserProfile.Sex.WOMAN;
                resetSelected();
                openGallery();
                break;
            case R.id.fl_birth:
                birthPicker.show();
                break;
            case R.id.fl_dream_place:
                addressPicker.show();
                break;
            case R.id.fl_dream_time:
                dreamHoldOnPicker.show();
                break;
            case R.id.fl_industry:
                // The earlier selection is passed only when both parent and children exist;
                // otherwise the screen opens without a preselection.
                if (CollectionUtils.isEmpty(children) || parent == null) {
                    IndustryActivity.startForResult(mActivity, CODE_INDUSTRY);
                } else {
                    IndustryActivity.startForResult(mActivity, parent, children, CODE_INDUSTRY);
                }
                break;
            case R.id.fl_belief://理想国
                // The dialog opens with the current idea. A non-empty idea sets dreamType 1 and
                // clears the industry; an empty one removes the idea, and dreamType unless an
                // industry has set it.
                WriteContentDialog.show(this).setContent((String) params.get("idea"))
                        .setCallBack(content -> {
                            params.put("idea", content);
                            if (!TextUtils.isEmpty(content)) {
                                binding.tvBelief.setText(content);
                                params.put("dreamType", DreamProfile.DreamType.DREAM_IDEA);
                                params.remove("industryId");
                                params.remove("secondIndustryId");
                                binding.tvIndustry.setText("");
                            } else {
                                binding.tvBelief.setText("");
                                params.remove("idea");
                                if (!params.containsKey("industryId")) params.remove("dreamType");
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the bound sex flag and sends the current sex to the view model.
     */
    private void resetSelected() {
        binding.setIsMan(sexType == UserProfile.Sex.MAN);
        viewModel.modifySex(sexType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        if (requestCode == CODE_AVATAR) {
            // Only the first selected path is used.
            final ArrayList<String> avatarWrapper = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (CollectionUtils.isEmpty(avatarWrapper)) {
                return;
            }
            // 压缩上传
            Observable.just(avatarWrapper.get(0))
                    .observeOn(Schedulers.computation())
                    .map(path -> Luban.with(mActivity).load(path).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<List<File>>() {
                        @Override
                        public void onNext(List<File> files) {
                            if (!CollectionUtils.isEmpty(files)) {
                                isUploadAvatar = true;
                                viewModel.updateAvatar(files.get(0).getPath());
                            }
                        }
                    });
        } else if (requestCode == CODE_INDUSTRY) {
            // The new selection replaces the stored one. An empty selection clears the industry
            // keys and dreamType even when an idea is present.
            parent = data.getParcelableExtra(IndustryActivity.KEY_PARENT_INDUSTRY_ID);
            children = data.getParcelableArrayListExtra(IndustryActivity.KEY_CHILDREN_INDUSTRY_ID);

            if (CollectionUtils.isEmpty(children) || parent == null) {
                params.remove("industryId");
                params.remove("secondIndustryId");
                params.remove("dreamType");
                binding.tvIndustry.setText("");
                return;
            }
            // A null child maps to a null name; the names are joined with "、", for example "A、B".
            List<String> names = Lists.transform(children, new Function<Industry, String>() {
                @Override
                public String apply(Industry input) {
                    return input != null ? input.typeName : null;
                }
            });

            String allname = StringUtils.transferListToString(names, "、", false);
            binding.tvIndustry.setText(TextUtils.isEmpty(allname) ? "" : allname);
            // Only the parent id and the first child's id are sent; any other children are only
            // displayed.
            params.put("industryId", parent.typeId);
            // 暂时只添加了其中一个行业id
            params.put("secondIndustryId", children.get(0).typeId);
            // 行业和理想国只能二选一，但如果，第一次进入已经私有理想国 做一个清空
            params.put("dreamType", DreamProfile.DreamType.DREAM_INDUSTRY);
            binding.tvBelief.setText("");
            params.remove("idea");
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_edit_profile;
    }
}
