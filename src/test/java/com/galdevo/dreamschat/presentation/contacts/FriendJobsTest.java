/*
 * Drives the friend screens end to end under Robolectric against the backend reached through
 * BackendCalls. Each test signs in with SignedIn.as and creates other users with
 * BackendCalls.signUp, all on distinct phone numbers. It then opens an activity, clicks its views
 * and polls with Wait.until: for an adapter count, a view's visibility, the latest toast or a
 * server answer. The shared helpers hx, row and waitToast feed every test, and row re-lays the
 * list before each lookup so rows that were just bound can be found.
 */
package com.galdevo.dreamschat.presentation.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.adapter.ApplyListAdapter;
import com.galdevo.dreamschat.presentation.activity.FriendsProfileActivity;
import com.galdevo.dreamschat.presentation.activity.ScanActivity;
import com.galdevo.dreamschat.presentation.contacts.adapter.NewContactsListAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Jobs 35-43: friend requests, adding, phone contacts, the profile card, deleting, scanning a card. */
@RunWith(DreamsChatTestRunner.class)
public class FriendJobsTest {

    /**
     * Runs once before any test in the class, so Backend.get() is called before the first SignedIn
     * or BackendCalls use.
     */
    @BeforeClass
    public static void backend() {
        Backend.get();
    }


    /**
     * Reads hxUserName from a signUp reply; a missing or JSON-null field throws here, failing the
     * test at its first use.
     */
    private static String hx(JsonObject user) {
        return user.get("hxUserName").getAsString();
    }

    /**
     * findViewByPosition only sees rows the layout manager has attached, so the list is measured
     * and laid out at an exact 1080x1920 on every call; without this pass it returns null. Because
     * row runs inside Wait.until lambdas, each poll re-binds the rows to the adapter's current
     * state.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Only the most recent toast is compared, so an earlier toast with other text does not match.
     */
    private static void waitToast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void requestsAreListedAcceptedAndRefused() throws Exception {
        // Two users invite me through the server, and the wait on getApplies makes sure both
        // invites are stored locally before the screen is opened, so its adapter starts with both.
        String me = SignedIn.as("13911100011").hxUserName;
        JsonObject accepted = BackendCalls.signUp("13911100012");
        JsonObject refused = BackendCalls.signUp("13911100013");
        BackendCalls.post("im/contact/invite", "token", BackendCalls.imToken(accepted), "to", me, "reason", "");
        BackendCalls.post("im/contact/invite", "token", BackendCalls.imToken(refused), "to", me, "reason", "");
        Wait.until("both requests stored", () -> com.galdevo.dreamschat.db.DreamsChatDbHelper.getApplies().size() >= 2);

        Activity screen = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_new_friends);
        Wait.until("the requests", () -> list.getAdapter().getItemCount() == 2);
        // Row order is not fixed, so refuseAt is 0 when the first row's hxUserName is the refused
        // user's and 1 otherwise; the accepted user is then at 1 - refuseAt.
        int refuseAt = hx(refused).equals(((ApplyListAdapter) list.getAdapter()).getData().get(0).hxUserName) ? 0 : 1;
        // Refusing and accepting are done one after the other, each waited on until its row's
        // status view turns visible.
        row(list, refuseAt).findViewById(R.id.tv_refuse).performClick();
        Wait.until("refused", () -> row(list, refuseAt).findViewById(R.id.tv_refused).getVisibility() == View.VISIBLE);
        row(list, 1 - refuseAt).findViewById(R.id.tv_accept).performClick();
        Wait.until("accepted", () -> row(list, 1 - refuseAt).findViewById(R.id.tv_added).getVisibility() == View.VISIBLE);
        // Acceptance is confirmed on the server: the accepted user's im/contacts reply must
        // contain my hx name. A failing call counts as not yet, so the wait retries instead of
        // ending the test.
        Wait.until("befriended", () -> {
            try {
                return BackendCalls.post("im/contacts", "token", BackendCalls.imToken(accepted)).toString().contains(me);
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void searchFindsAPersonAndAddsThem() throws Exception {
        SignedIn.as("13911100021");
        BackendCalls.signUp("13911100022");
        Activity screen = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("13911100022");
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key on the
        // filled field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = screen.findViewById(R.id.rv_results);
        Wait.until("a result", () -> results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.tv_add).performClick();
        // The add tap's success shows only through this toast; nothing else is checked.
        waitToast("申请成功");
    }

    @Test
    public void profileCardOfAStrangerOffersAddOfAFriendDelete() throws Exception {
        UserProfile me = SignedIn.as("13911100031");
        JsonObject stranger = BackendCalls.signUp("13911100032");
        // The card is opened by hx name alone, passed under KEY_HX_ID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsProfileActivity.class)
                .putExtra(FriendsProfileActivity.KEY_HX_ID, hx(stranger));
        Activity card = Robolectric.buildActivity(FriendsProfileActivity.class, intent).setup().get();
        // For a stranger the card shows the add button, and the start-chat button must be GONE.
        Wait.until("the stranger's card", () -> card.findViewById(R.id.iv_start_add).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.iv_start_chat).getVisibility());
        card.findViewById(R.id.iv_start_add).performClick();
        waitToast("申请成功");

        // The friendship is made straight through friend/addFriend, with the stranger as
        // requester. A fresh card is then built from the same intent, so it reads the new
        // relationship when it is created and shows delete instead of add.
        BackendCalls.post("friend/addFriend", "hxUserName", hx(stranger), "friendHxUserName", me.hxUserName);
        Activity friendCard = Robolectric.buildActivity(FriendsProfileActivity.class, intent).setup().get();
        Wait.until("the friend's card", () -> friendCard.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, friendCard.findViewById(R.id.iv_start_add).getVisibility());
        friendCard.findViewById(R.id.tv_delete).performClick();
        ((android.support.v4.app.FragmentActivity) friendCard).getSupportFragmentManager().executePendingTransactions();
        View confirm = com.galdevo.dreamschat.widget.dialog.MessageDialog.show((android.support.v4.app.FragmentActivity) friendCard)
                .getView().findViewById(R.id.tv_confirm);
        confirm.performClick();
        waitToast("删除成功");
        // A successful delete also finishes the card.
        Wait.until("the card closed", friendCard::isFinishing);
    }

    @Test
    public void scanningACardOpensThatProfile() throws Exception {
        SignedIn.as("13911100041");
        JsonObject other = BackendCalls.signUp("13911100042");
        // Camera permission is granted first, so the QR-code click goes straight to starting
        // ScanActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity add = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
        add.findViewById(R.id.tv_add_with_qr_code).performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        Activity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        // Clicking fl_scan starts a picker; its intent is kept so that a result can be delivered
        // back to it.
        scanner.findViewById(R.id.fl_scan).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        // Encodes the other user's hx name followed by "-U-mengshu" as a 300x300 QR code; the
        // scanner must read that text back to open the right profile.
        BitMatrix matrix = new QRCodeWriter().encode(hx(other) + "-U-mengshu", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        // Copies the bit matrix into an RGB image, with set bits black (0) and clear bits white
        // (0xFFFFFF).
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File picture = File.createTempFile("card", ".png");
        ImageIO.write(image, "png", picture);
        // Delivers the PNG's file Uri as a successful picker result, as if the user had chosen
        // that picture.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The scanner must decode the picture and start FriendsProfileActivity with the hx name
        // from the code under KEY_HX_ID.
        Intent profile = shadowOf(scanner).getNextStartedActivity();
        assertEquals(FriendsProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(hx(other), profile.getStringExtra(FriendsProfileActivity.KEY_HX_ID));
    }

    /** The phone's address book, as the contacts provider serves it. */
    public static class PhoneBook extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, selection and order and returns the same three rows in the caller's
         * projection. Values are placed by position, so the projection must hold exactly three
         * columns (id, number, name), or addRow throws. Row one is the registered number written
         * as "+86 139-1110-0044", which the screen must match as 13911100044. The landline and the
         * unregistered 13911100045 must not be listed.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "+86 139-1110-0044", "朋友"});
            cursor.addRow(new Object[]{2, "010-12345678", "座机"});
            cursor.addRow(new Object[]{3, "13911100045", "没注册"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing: insert returns null, and delete and update return 0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void phoneContactsListRegisteredNumbers() throws Exception {
        SignedIn.as("13911100043");
        JsonObject registered = BackendCalls.signUp("13911100044");
        // Sets addFriendPermitNeeded to 1 for the registered user before the screen looks up phone
        // numbers.
        BackendCalls.post("privacySetting/modifyPrivacySetting", "userId", registered.get("userId").getAsString(), "addFriendPermitNeeded", "1");
        // Registers PhoneBook under ContactsContract.AUTHORITY, so the screen's contacts queries
        // are answered by it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity add = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
        add.findViewById(R.id.tv_add_phone_contact).performClick();
        Intent phone = shadowOf(add).getNextStartedActivity();
        assertEquals(PhoneContactActivity.class.getName(), phone.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PhoneContactActivity.class, phone).setup().get();
        NewContactsListAdapter found = (NewContactsListAdapter) ((RecyclerView) screen.findViewById(R.id.rv_contacts)).getAdapter();
        Wait.until("the registered contact", () -> !found.getData().isEmpty());
        // Only one of the three phone rows belongs to a registered user, so exactly one entry is
        // expected.
        assertEquals(1, found.getData().size());
        assertEquals("13911100044", found.getData().get(0).mobile);
        // They verify requests: one tap sends one request.
        row((RecyclerView) screen.findViewById(R.id.rv_contacts), 0).findViewById(R.id.ctv_add).performClick();
        waitToast("申请成功");
        // Gives the server half a second after the toast, then requires exactly one pending item
        // in the registered user's im/poll, which would catch a tap that sends twice.
        Thread.sleep(500);
        assertEquals(1, BackendCalls.post("im/poll", "token", BackendCalls.imToken(registered)).getAsJsonArray().size());
    }
}
