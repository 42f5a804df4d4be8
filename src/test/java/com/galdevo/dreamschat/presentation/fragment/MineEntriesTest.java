/*
 * Signs in a test user, opens the main screen, switches to the Mine tab and checks that tapping
 * the avatar, settings, wallet and VIP entries each starts the matching activity. The Mine tab's
 * view is found by scanning the support fragment manager after the tab click. The started intents
 * are read from Robolectric's shadow of the main activity in click order.
 */
package com.galdevo.dreamschat.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.profile.ProfileActivity;
import com.galdevo.dreamschat.presentation.setting.SettingActivity;
import com.galdevo.dreamschat.presentation.vip.VipCenterActivity;
import com.galdevo.dreamschat.presentation.wallet.WalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Where jobs 91, 102-116 and 117-123 start: the Mine tab's entries to profile, settings, wallet and VIP.
 */
@RunWith(DreamsChatTestRunner.class)
public class MineEntriesTest {

    @BeforeClass
    public static void backend() {
        // Called once before any test in the class, so whatever it sets up exists before the first
        // sign-in.
        Backend.get();
    }

    @Test
    public void mineTabOpensProfileSettingsWalletAndVip() throws Exception {
        SignedIn.as("13913000031");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        android.view.View mine = null;
        // Keeps the view of the MineFragment among the attached fragments; if none is found, mine
        // stays null and the first click below throws a NullPointerException.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // The two arrays are paired by index: clicking entries[i] must start screens[i], for
        // example R.id.tv_wallet at index 2 with WalletActivity.
        int[] entries = {R.id.sdv_icon, R.id.tv_setting, R.id.tv_wallet, R.id.tv_vip};
        Class<?>[] screens = {ProfileActivity.class, SettingActivity.class, WalletActivity.class, VipCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
