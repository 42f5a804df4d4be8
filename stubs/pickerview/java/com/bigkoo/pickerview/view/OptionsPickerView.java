package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo, not served): a dialog with one
 * wheel per option list (up to three, side by side), each followed by its label. A row shows
 * {@link IPickerViewData#getPickerViewText()}, or the item's string. Turning a wheel reports the
 * current indexes to the change listener; confirm reports them to the select listener. The lists
 * are read again on each setPicker/setNPicker, so a caller may refill the same list objects and
 * hand them in again.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final boolean[] cyclic;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private final int[] selected = new int[3];
    private final List<?>[] options = new List<?>[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, boolean isDialog,
                             boolean[] cyclic, String[] labelTexts) {
        super(context, isDialog);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.cyclic = cyclic;
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[level] = newVal;
                if (this.changeListener != null) {
                    this.changeListener.onOptionsSelectChanged(current(0), current(1), current(2));
                }
            });
            TextView label = new TextView(context);
            label.setText(labelTexts[i] == null ? "" : labelTexts[i]);
            wheels[i] = wheel;
            labels[i] = label;
            content.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            content.addView(label);
            wheel.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        }
    }

    public void setPicker(List<T> options1) {
        setNPicker(options1, null, null);
    }

    /**
     * Three independent levels; a null list leaves its wheel out.
     */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        options[0] = options1;
        options[1] = options2;
        options[2] = options3;
        for (int i = 0; i < 3; i++) {
            fill(i);
        }
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        applySelection();
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        applySelection();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        applySelection();
    }

    private void fill(int level) {
        NumberPicker wheel = wheels[level];
        List<?> list = options[level];
        if (list == null) {
            wheel.setVisibility(View.GONE);
            labels[level].setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[Math.max(1, list.size())];
        texts[0] = "";
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic[level]);
        wheel.setEnabled(!list.isEmpty());
        wheel.setVisibility(View.VISIBLE);
        labels[level].setVisibility(labels[level].length() > 0 ? View.VISIBLE : View.GONE);
        wheel.setValue(selected[level]);
    }

    /**
     * The wheels keep the wanted indexes within their rows.
     */
    private void applySelection() {
        for (int i = 0; i < 3; i++) {
            wheels[i].setValue(selected[i]);
        }
    }

    private int current(int level) {
        return options[level] == null ? 0 : wheels[level].getValue();
    }

    @Override
    protected void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(current(0), current(1), current(2), confirmView);
        }
    }
}
