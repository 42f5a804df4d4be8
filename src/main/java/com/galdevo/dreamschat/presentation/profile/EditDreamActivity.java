/*
 * Screen that edits the user's first dream: its text, place, duration in years and industry. Each
 * edit updates its label at once and, when a dream is loaded, sends the change to the view model
 * with that dream's id. The province, city and district lists are shared by the address picker and
 * the view-model observers: a new province asks for its cities, a new city asks for its districts,
 * and each arriving list resets the columns below it to position 0. A successful modify result
 * redraws the screen from the returned dream.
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
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityEditDreamBinding;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.dialog.WriteContentDialog;

import java.util.ArrayList;
import java.util.List;

public class EditDreamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the industry chooser, matched again in onActivityResult.
     */
    private static final int CODE_CHOOSE_INDUSTRY = 0x111;
    private ActivityEditDreamBinding binding;
    private OptionsPickerView<AddressUnit> addressPicker;
    private OptionsPickerView<String> dreamHoldOnPicker;
    /**
     * Last industry choice returned by IndustryActivity; passed back to it when the industry row
     * is opened again.
     */
    private ArrayList<Industry> children;
    private Industry parent;
    /**
     * Labels "1" to "50" for the duration picker; position i stands for i + 1 years.
     */
    private List<String> dreamsHoldOnTime;
    /**
     * The province, city and district lists are handed to setNPicker and refilled in place with
     * clear and addAll.
     */
    private List<AddressUnit> mProvinces;
    private List<AddressUnit> mCities;
    private BaseProfileViewModel viewModel;
    private List<AddressUnit> mDistricts;
    /**
     * Dream being edited. It stays null when the profile has no dreams, and then edits change only
     * the labels and send nothing.
     */
    private DreamProfile dreamProfile;

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_edit_dream;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EditDreamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order matters: initData creates the lists and starts the load, initViewState builds
        // the pickers, and observeState registers last, so its callbacks always find addressPicker
        // built.
        initData();
        bindListener();
        initViewState();
        observeState();
    }

    private void initViewState() {
        UserProfile userProfile = ProfileManger.get().getUserProfile();

        if (userProfile != null && !CollectionUtils.isEmpty(userProfile.dreamList)) {

            // Only the first dream in the profile is edited.
            updateDreamProfile(userProfile.dreamList.get(0));
        }

        addressPicker = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            // Joins the three chosen names with no separator. For example, positions 0, 1 and 2
            // show mProvinces[0], mCities[1] and mDistricts[2] run together.
            binding.tvDreamPlace.setText(String.format("%1$s%2$s%3$s", mProvinces.get(options1).name, mCities.get(options2).name, mDistricts.get(options3).name));
            if (dreamProfile != null) {
                viewModel.updateDreamPlace(mProvinces.get(options1).code, mCities.get(options2).code, mDistricts.get(options3).code, dreamProfile.dreamId);
            }
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            // Only one reload is requested per change. A province change reloads cities, and the
            // district reload follows later from the city observer. For example, with the stored
            // province at 2, scrolling to 3 calls updateCityList(mProvinces.get(3)).
            if (viewModel.getProvinceSelectedPosition() != options1) {
                viewModel.updateCityList(mProvinces.get(options1));
            } else if (viewModel.getCitySelectedPosition() != options2){
                viewModel.updateDistrictList(mCities.get(options2));
            }
            // Stores the current positions for the next comparison. The observers also read them
            // to keep the upper columns in place while they reset the lower ones.
            viewModel.setProvinceSelected(options1);
            viewModel.setCitySelected(options2);
        })
                .setCyclic(false, false, false).build();

        dreamHoldOnPicker = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
            // Position 4 shows "5年".
            binding.tvDreamTime.setText(String.format("%1$s年", dreamsHoldOnTime.get(options1)));
            if (dreamProfile != null) {
                // Converts the position into years, so position 4 is sent as 5.
                viewModel.updateDreamTime(options1 + 1, dreamProfile.dreamId);
            }
        })
                .isDialog(true)
                .setLabels("年", "", "")
                .build();
        // The labels are built in initData, which has already run here.
        dreamHoldOnPicker.setPicker(dreamsHoldOnTime);
    }

    /**
     * Ignores null. Otherwise it stores the dream and redraws every label from it.
     */
    private void updateDreamProfile(DreamProfile dreamProfile) {
        if (dreamProfile == null) {
            return;
        }

        this.dreamProfile = dreamProfile;

        // Both listed types hide the industry row; any other type leaves its visibility as it was.
        switch (dreamProfile.dreamType) {
            case DreamProfile.DreamType.DREAM_IDEA:
                binding.flIndustry.setVisibility(View.INVISIBLE);
                break;

            case DreamProfile.DreamType.DREAM_INDUSTRY:
                binding.flIndustry.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }

        binding.tvDream.setText(dreamProfile.idea);

        // Joins the place parts with spaces and skips empty ones. For example, province "A", city
        // "B" and district "C" give "A B C".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isNotEmpty(dreamProfile.provinceName)) {
            sb.append(dreamProfile.provinceName);
        }

        if (TextUtils.isNotEmpty(dreamProfile.cityName)) {
            sb.append(" ");
            sb.append(dreamProfile.cityName);
        }

        if (TextUtils.isNotEmpty(dreamProfile.districtName)) {
            sb.append(" ");
            sb.append(dreamProfile.districtName);
        }

        binding.tvDreamPlace.setText(sb.toString());

        // A duration of 0 is shown as 1 year.
        binding.tvDreamTime.setText(String.format("%1$s年", dreamProfile.duration != 0 ? dreamProfile.duration : 1));
        // Replaces the text set above: the idea when it is not empty, otherwise the industry name.
        binding.tvDream.setText(TextUtils.isEmpty(dreamProfile.idea) ? dreamProfile.industryName : dreamProfile.idea);
    }

    private void observeState() {
        viewModel.provinceData.observe(this, result -> {
            // Failed or empty results are ignored, so the previous lists stay in the picker.
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mProvinces.clear();
            mProvinces.addAll(result.data);
            // Resets to the first province and requests its cities. The picker is refilled now,
            // though the city and district lists still hold their old contents until those results
            // arrive.
            addressPicker.setSelectOptions(0);
            viewModel.updateCityList(mProvinces.get(0));
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        viewModel.cityData.observe(this, result -> {
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mCities.clear();
            mCities.addAll(result.data);
            // Keeps the chosen province, resets the city column to 0 and requests the districts of
            // the first city.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), 0);
            viewModel.updateDistrictList(mCities.get(0));
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        viewModel.districtData.observe(this, result -> {
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            mDistricts.clear();
            mDistricts.addAll(result.data);
            // Keeps the province and city positions and resets only the district column.
            addressPicker.setSelectOptions(viewModel.getProvinceSelectedPosition(), viewModel.getCitySelectedPosition(), 0);
            addressPicker.setNPicker(mProvinces, mCities, mDistricts);
        });

        // Receives the result of every modify call. Success with data redraws the screen, and any
        // other non-null result is passed to toastIfError.
        viewModel.modifyDreamProfileResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result.isSuccess() && result.data != null) {
                updateDreamProfile(result.data);
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void initData() {
        mProvinces = new ArrayList<>();
        mCities = new ArrayList<>();
        mDistricts = new ArrayList<>();
        dreamsHoldOnTime = new ArrayList<>();
        // Builds 50 labels, "1" through "50".
        for (int i = 0; i < 50; i++) {
            dreamsHoldOnTime.add(String.format("%1$s", i + 1));
        }
        // Starts the location load; its results arrive through the provinceData observer
        // registered in observeState.
        viewModel.cityList();
    }

    private void bindListener() {

        binding.flDream.setOnClickListener(this);
        binding.flDreamPlace.setOnClickListener(this);
        binding.flDreamTime.setOnClickListener(this);
        binding.flIndustry.setOnClickListener(this);
        binding.tvTitleWithBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.fl_dream:
                // The dialog opens with the current text. Its callback updates the label and, if a
                // dream is loaded, sends the new idea.
                WriteContentDialog.show(this)
                        .setCancelText("取消")
                        .setContent(binding.tvDream.getText().toString())
                        .setHint("请输入梦想")
                        .setCallBack(content -> {
                            binding.tvDream.setText(content);
                            if (dreamProfile != null) {
                                viewModel.updateDreamIdea(content, dreamProfile.dreamId);
                            }
                        });
                break;

            case R.id.fl_dream_place:
                addressPicker.show();
                break;

            case R.id.fl_dream_time:
                dreamHoldOnPicker.show();
                break;

            case R.id.fl_industry:
                // With no earlier choice the chooser opens empty; otherwise the previous parent
                // and children are passed to it.
                if (parent == null || CollectionUtils.isEmpty(children)) {
                    IndustryActivity.startForResult(mActivity, CODE_CHOOSE_INDUSTRY);
                } else {
                    IndustryActivity.startForResult(mActivity, parent, children, CODE_CHOOSE_INDUSTRY);
                }
                break;

            case R.id.tv_title_with_back:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or one with no data changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        if (requestCode == CODE_CHOOSE_INDUSTRY) {
            // parent and children are replaced even when the update below is skipped.
            parent = data.getParcelableExtra(IndustryActivity.KEY_PARENT_INDUSTRY_ID);
            children = data.getParcelableArrayListExtra(IndustryActivity.KEY_CHILDREN_INDUSTRY_ID);
            if (!CollectionUtils.isEmpty(children) && parent != null && dreamProfile != null) {
                // The names of the chosen children are joined with "、", and a null child maps to a
                // null name.
                String text = StringUtils.transferListToString(Lists.transform(children, industry -> industry == null ? null : industry.typeName), "、", false);
                binding.tvIndustry.setText(TextUtils.isEmpty(text) ? "" : text);
                // Only the first child's typeId is sent, together with the parent's.
                viewModel.updateDreamIndustry(parent.typeId, children.get(0).typeId, dreamProfile.dreamId);
            }

        }
    }
}
