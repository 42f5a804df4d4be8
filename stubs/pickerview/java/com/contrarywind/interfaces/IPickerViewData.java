package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, not served): an option
 * that gives the text its picker row shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
