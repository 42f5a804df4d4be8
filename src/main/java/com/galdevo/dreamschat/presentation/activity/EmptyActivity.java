/*
 * Builds a fixed list of names and shows it in a horizontal RecyclerView. Each name is wrapped in
 * a SortModel that carries a section letter taken from its pinyin, and a header decoration is
 * drawn from those models. A second RecyclerView lists fifty numbered labels. All data is created
 * in onCreate and is held only by the adapters and the decoration.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityEmptyBinding;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.decoration.Common2HeaderSectionItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class EmptyActivity extends AppCompatActivity {

    ActivityEmptyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty);
        ArrayList<String> list = new ArrayList<>();
        list.add("吴大维啊");
        list.add("阿斯顿");
        list.add("啊额");
        list.add("人");
        list.add("人");
        list.add("人");
        list.add("uio");
        list.add("从v吧");
        list.add("从v吧");
        list.add("从v吧");
        list.add("从v吧");
        list.add("六年");
        list.add("六年");
        list.add("六年");
        list.add("六年");
        list.add("六年");
        list.add("六年");
        // Lists.transform returns a lazy view, so apply runs again, building a fresh SortModel,
        // each time an element is read, whether by the adapter or by the decoration.
        List<SortModel<String>> lists = Lists.transform(list,
                new Function<String, SortModel<String>>() {
            @NullableDecl
            @Override
            public SortModel<String> apply(@NullableDecl String input) {
                SortModel<String> model = new SortModel<>();
                model.setEntry(input);
                // A null input or empty pinyin falls back to "#", so substring(0, 1) always has a
                // character to take.
                String pinYin = input != null ? StringUtils.getPinYin(input) : "";
                if (TextUtils.isEmpty(pinYin)) {
                    pinYin = "#";
                }
                String sortString = pinYin.substring(0, 1).toUpperCase();

                // Only a first letter from A to Z gets a section of its own; a pinyin that starts
                // with a digit or symbol, such as "3x", goes under "#".
                if (sortString.matches("[A-Z]")) {
                    model.setSortLetters(sortString.toUpperCase());
                } else {
                    model.setSortLetters("#");
                }
                String name = model.getEntry();
                // The lowercased search text joins the pinyin, the pinyin of the entry again and
                // the raw name with spaces; an empty name leaves just the pinyin.
                model.setContent((TextUtils.isEmpty(name) ? pinYin : (pinYin + " " +
                        StringUtils.getPinYin(name) + " " + name)).toLowerCase());
                return model;
            }
        });
        int[] ints = new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN};
        BaseQuickAdapter<SortModel<String>, BaseViewHolder> adapter = new
                BaseQuickAdapter<SortModel<String>, BaseViewHolder>(R.layout.item_test) {
                    @Override
                    protected void convert(BaseViewHolder helper, SortModel<String> item) {
                        helper.setText(R.id.tv_test, item.getEntry());
                    }
                };
        adapter.addData(lists);
        // Header height and text size are given in dp and converted to pixels before they reach
        // the builder.
        Common2HeaderSectionItemDecoration itemDecoration = new Common2HeaderSectionItemDecoration.Builder()
                .setHeaderHeight(UIUtils.dp2px(30))
                .setBackgroundColor(Color.parseColor("#55000000"))
                .setTextColor(Color.WHITE)
                .setTextSize(UIUtils.dp2px(15))
                .build();
        // The decoration gets the same list the adapter shows, so both read the entries in the
        // same order.
        itemDecoration.setDatas(lists);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        binding.rvList.addItemDecoration(itemDecoration);
        binding.rvList.setAdapter(adapter);


        BaseQuickAdapter<String, BaseViewHolder> adapter2 = new BaseQuickAdapter<String, BaseViewHolder>
                (android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        ArrayList<String> list2 = Lists.newArrayList();
        // The labels use the loop index as the format's first argument, so they run from 0 to 49.
        for (int i = 0; i < 50; i++) {
            list2.add(String.format("第%1$s个",i));
        }
        adapter2.setNewData(list2);
        binding.rvItem.setAdapter(adapter2);
    }


}
