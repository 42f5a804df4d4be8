/*
 * Drives the wallet, recharge, bill, VIP and withdraw screens under Robolectric against one shared
 * backend, and each test signs in its own phone number so balances and orders never mix between
 * tests. Moving between screens goes through next, which takes the intent the current activity
 * started and builds the target activity from it. Results that arrive asynchronously, such as
 * toasts, list rows and the withdraw button turning clickable again, are polled with Wait.until.
 * An order is only ever marked paid by AlipayPaid.newestOrder, so it must run after the screen has
 * created the unpaid order and before the screen that should show the payment is built.
 */
package com.galdevo.dreamschat.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.presentation.vip.VipCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AlipayPaid;

/**
 * Jobs 117-123: wallet, bills, recharge, withdraw, Alipay binding, VIP tiers and buying VIP. Alipay
 * answers unpaid and not authorised here; the paid state is set by test code alone.
 */
@RunWith(DreamsChatTestRunner.class)
public class WalletJobsTest {

    @BeforeClass
    public static void backend() {
        // Obtains the shared backend before any test runs; the same instance is later passed to
        // AlipayPaid.newestOrder.
        Backend.get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent that from started, which fails the test with a null intent if nothing
        // was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target from the started intent so that its extras, such as the locked VIP
        // price, reach it, and setup() carries it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitToast(String text) {
        // ShadowToast keeps only the latest toast, so an earlier toast with the same text would
        // end this wait at once.
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 119 and 117, 118: a recharge stays unpaid; once paid (test code), wallet and bills show it. */
    @Test
    public void rechargeStaysUnpaidUntilPaidThenWalletAndBillShowIt() throws Exception {
        UserProfile me = SignedIn.as("13913000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.bt_recharge).performClick();
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("12.50");
        recharge.findViewById(R.id.bt_confirm).performClick();
        waitToast("支付失败");
        // The recharge screen stays open after an unpaid attempt, so the user can try again.
        assertFalse(recharge.isFinishing());

        // The newest unpaid order for this user is the 12.50 recharge, and orderType 1 adds its
        // amount to the balance.
        AlipayPaid.newestOrder(Backend.get(), me.userId);
        // A new wallet is built rather than reusing the first one, so that it reads the balance
        // after the payment.
        ActivityController<WalletActivity> again = Robolectric.buildActivity(WalletActivity.class).setup();
        TextView balance = again.get().findViewById(R.id.tv_balance);
        // The balance is shown as "12.5", without a trailing zero, although "12.50" was entered.
        Wait.until("balance", () -> "12.5".equals(balance.getText().toString()));
        RecyclerView records = again.get().findViewById(R.id.rv_transaction_record);
        Wait.until("record", () -> records.getAdapter().getItemCount() == 1);
        again.get().findViewById(R.id.tv_bill).performClick();
        BillActivity bill = next(again.get(), BillActivity.class);
        RecyclerView bills = bill.findViewById(R.id.rv_bill);
        Wait.until("bill", () -> bills.getAdapter().getItemCount() == 1);
    }

    /** 122, 123: the tiers; buying silver goes to Alipay with the price locked, and stays unpaid. */
    @Test
    public void buyingVipStaysUnpaid() throws Exception {
        SignedIn.as("13913000002");
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView tiers = vip.findViewById(R.id.rv_vip);
        // Measuring and laying out the list makes it create its rows, and without this getChildAt
        // would return null.
        tiers.measure(0, 0);
        tiers.layout(0, 0, 1080, 1920);
        assertEquals(3, tiers.getAdapter().getItemCount());
        tiers.getChildAt(0).findViewById(R.id.tv_recharge).performClick();
        // Tapping the first tier starts no activity.
        assertEquals(null, shadowOf(vip).getNextStartedActivity());
        tiers.getChildAt(1).findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = next(vip, RechargeActivity.class);
        EditText amount = recharge.findViewById(R.id.et_recharge_money);
        assertEquals("6.00", amount.getText().toString());
        // The price comes from the chosen tier, and the disabled field keeps the user from
        // changing it.
        assertFalse(amount.isEnabled());
        recharge.findViewById(R.id.bt_confirm).performClick();
        waitToast("支付失败");
        assertFalse(recharge.isFinishing());
        // The level stays 0 because nothing marked the VIP order paid.
        assertEquals(0, ProfileManger.get().getUserProfile().level);
    }

    /** 120, 121: an empty amount is refused; withdrawing asks for Alipay binding, which is not authorised here. */
    @Test
    public void withdrawAsksForAlipayBindingWhichIsNotAuthorised() throws Exception {
        UserProfile me = SignedIn.as("13913000003");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        wallet.findViewById(R.id.bt_withdraw).performClick();
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        withdraw.findViewById(R.id.bt_withdraw).performClick();
        // This toast is checked at once, without waiting, because the empty amount is refused
        // before any request is made.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("1");
        withdraw.findViewById(R.id.bt_withdraw).performClick();
        // The binding prompt is a DialogFragment, and it appears once the fragment manager holds a
        // fragment.
        Wait.until("bind dialog", () -> withdraw.getSupportFragmentManager().getFragments().size() > 0);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) withdraw.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.tv_agree).performClick();
        // The button becoming clickable again marks the end of the failed authorisation.
        Wait.until("not authorised", () -> withdraw.findViewById(R.id.bt_withdraw).isClickable());
        assertFalse(withdraw.isFinishing());

        // What Alipay's authorisation would bind (test code only); then more than the balance is refused, and may be tried again.
        BackendCalls.post("user/getAlipayAuthStr", "userId", "" + me.userId);
        // These two calls bind the account straight through the backend, which the app itself
        // cannot do here.
        BackendCalls.post("user/bindAlipay", "userId", "" + me.userId, "alipayUserId", "2088000000000001", "authCode", "test");
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("80");
        // The refusal is tried twice to show that it leaves the button usable.
        for (int attempt = 0; attempt < 2; attempt++) {
            // The toast is reset so that the second attempt waits for a new toast instead of
            // matching the first one.
            ShadowToast.reset();
            withdraw.findViewById(R.id.bt_withdraw).performClick();
            waitToast("余额不足");
            Wait.until("the button again", () -> withdraw.findViewById(R.id.bt_withdraw).isClickable());
        }
    }

    /** 121: when the profile cannot be read (an account the server no longer has), withdraw may be tried again. */
    @Test
    public void withdrawMayBeTriedAgainWhenTheProfileCannotBeRead() throws Exception {
        UserProfile me = SignedIn.as("13913000004");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The user id is changed after the screen is built, so it belongs to no account on the
        // server.
        me.userId = 999999;
        // The changed session is stored so that the withdraw screen reads it.
        com.galdevo.dreamschat.manager.SessionManager.get().storeSession(me);
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("1");
        withdraw.findViewById(R.id.bt_withdraw).performClick();
        Wait.until("the button again", () -> withdraw.findViewById(R.id.bt_withdraw).isClickable());
    }
}
