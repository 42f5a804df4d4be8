/*
 * Delivers the chosen paths, original flag and mode, then finishes.
 */
package com.galdevo.dreamschat.imagepicker;

import java.util.ArrayList;

public interface PickerAction {
    void proceedResultAndFinish(ArrayList<String> chosenImagePathList, boolean original, int selectionMode);
}
