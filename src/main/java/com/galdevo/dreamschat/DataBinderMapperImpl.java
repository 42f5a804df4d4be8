/*
 * Turns a layout resource id plus an inflated view into the matching ViewDataBinding for this
 * package's layouts, and answers the reverse lookups a DataBinderMapper must provide.
 * getDataBinder converts the resource id into a dense internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then picks a helper method by splitting that number into blocks of
 * 50, and the helper checks the view's tag string before building the binding class. getLayoutId
 * maps a tag string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString
 * maps a bindable-property number to its name through InnerBrLookup. All lookup tables are static
 * and filled once, so instances hold no state of their own and any instance gives the same
 * answers.
 */
package com.galdevo.dreamschat;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.galdevo.dreamschat.databinding.ActivityAccountSaleBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityAddNewFriendsBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityBillBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityBlackListBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityChatRecordBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityCollectionBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityComplaintBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityConcealSettingBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityDreamCircleAlbumBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityDreamCircleDetailBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityEditContentBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityEditDreamBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityEditNickBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityEditProfileBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityEmptyBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityFriendsProfileBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityFriendsSettingBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityGroupChatMembersBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityGroupListBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityGroupProfileBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityImageBrowserBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityIndustryBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityLifeCircleAlbumBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityLifeCircleRangeBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityLoginBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityMainBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityMessageSettingBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityMineBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityModifyPasswordBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityNewFriendsBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityPhoneContactBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityProfileBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityPublishDreamCircleBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityPublishLifeCircleBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityQrCodeBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityRechargeBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityScanBindingImpl;
import com.galdevo.dreamschat.databinding.ActivitySearchContactsBindingImpl;
import com.galdevo.dreamschat.databinding.ActivitySearchConversationBindingImpl;
import com.galdevo.dreamschat.databinding.ActivitySelectContactsBindingImpl;
import com.galdevo.dreamschat.databinding.ActivitySettingBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityVipCenterBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityWalletBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityWebDetailBindingImpl;
import com.galdevo.dreamschat.databinding.ActivityWithdrawBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentContactsBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentDreamCircleBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentLifeCircleBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentMatchBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentMessageBindingImpl;
import com.galdevo.dreamschat.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper keeps three tables in step: the internal-id constants and INTERNAL_LAYOUT_ID_LOOKUP,
 * the tag literals tested in the helper switches, and the tag keys in InnerLayoutIdLookup. Adding
 * or renaming a layout means updating all three, because a layout missing from
 * INTERNAL_LAYOUT_ID_LOOKUP makes getDataBinder return null, and a tag literal that differs from
 * the key used elsewhere makes the helper throw for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 51 with no gaps. Starting at 1 matters because
   * SparseIntArray.get returns 0 for a key it does not hold, so 0 can only mean "not one of ours".
   * The dense numbering is also what lets getDataBinder choose a helper by integer division.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSALE = 1;

  private static final int LAYOUT_ACTIVITYADDNEWFRIENDS = 2;

  private static final int LAYOUT_ACTIVITYBILL = 3;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 4;

  private static final int LAYOUT_ACTIVITYCHATRECORD = 5;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 6;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 7;

  private static final int LAYOUT_ACTIVITYCONCEALSETTING = 8;

  private static final int LAYOUT_ACTIVITYDREAMCIRCLEALBUM = 9;

  private static final int LAYOUT_ACTIVITYDREAMCIRCLEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYEDITCONTENT = 11;

  private static final int LAYOUT_ACTIVITYEDITDREAM = 12;

  private static final int LAYOUT_ACTIVITYEDITNICK = 13;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 14;

  private static final int LAYOUT_ACTIVITYEMPTY = 15;

  private static final int LAYOUT_ACTIVITYFRIENDSPROFILE = 16;

  private static final int LAYOUT_ACTIVITYFRIENDSSETTING = 17;

  private static final int LAYOUT_ACTIVITYGROUPCHATMEMBERS = 18;

  private static final int LAYOUT_ACTIVITYGROUPLIST = 19;

  private static final int LAYOUT_ACTIVITYGROUPPROFILE = 20;

  private static final int LAYOUT_ACTIVITYIMAGEBROWSER = 21;

  private static final int LAYOUT_ACTIVITYINDUSTRY = 22;

  private static final int LAYOUT_ACTIVITYLIFECIRCLEALBUM = 23;

  private static final int LAYOUT_ACTIVITYLIFECIRCLERANGE = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  /**
   * The numbering follows alphabetical layout order, not how important a screen is, so
   * activity_main gets 26. Inserting a new layout in the middle shifts every later id, which is
   * harmless as long as the switch cases use the constants rather than literal numbers.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 26;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 27;

  private static final int LAYOUT_ACTIVITYMINE = 28;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 29;

  private static final int LAYOUT_ACTIVITYNEWFRIENDS = 30;

  private static final int LAYOUT_ACTIVITYPHONECONTACT = 31;

  private static final int LAYOUT_ACTIVITYPROFILE = 32;

  private static final int LAYOUT_ACTIVITYPUBLISHDREAMCIRCLE = 33;

  private static final int LAYOUT_ACTIVITYPUBLISHLIFECIRCLE = 34;

  private static final int LAYOUT_ACTIVITYQRCODE = 35;

  private static final int LAYOUT_ACTIVITYRECHARGE = 36;

  private static final int LAYOUT_ACTIVITYSCAN = 37;

  private static final int LAYOUT_ACTIVITYSEARCHCONTACTS = 38;

  private static final int LAYOUT_ACTIVITYSEARCHCONVERSATION = 39;

  private static final int LAYOUT_ACTIVITYSELECTCONTACTS = 40;

  private static final int LAYOUT_ACTIVITYSETTING = 41;

  private static final int LAYOUT_ACTIVITYVIPCENTER = 42;

  private static final int LAYOUT_ACTIVITYWALLET = 43;

  private static final int LAYOUT_ACTIVITYWEBDETAIL = 44;

  /**
   * Activity layouts occupy ids 1 to 45, and fragment layouts follow from 46.
   */
  private static final int LAYOUT_ACTIVITYWITHDRAW = 45;

  private static final int LAYOUT_FRAGMENTCONTACTS = 46;

  private static final int LAYOUT_FRAGMENTDREAMCIRCLE = 47;

  private static final int LAYOUT_FRAGMENTLIFECIRCLE = 48;

  private static final int LAYOUT_FRAGMENTMATCH = 49;

  /**
   * Id 50 is the last one the first helper block covers, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTMESSAGE = 50;

  /**
   * Id 51 is the only one past 50, so (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1
   * rather than the first helper.
   */
  private static final int LAYOUT_FRAGMENTMINE = 51;

  /**
   * The key is an R.layout resource id and the value is the internal id defined above. The initial
   * capacity of 51 matches the number of put calls below, so filling the table never has to grow
   * the backing arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table. Each
    // entry pairs a resource id with its internal constant. If an entry were missing, the lookup
    // for that layout would return 0 and the binding would silently come back as null rather than
    // fail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_account_sale, LAYOUT_ACTIVITYACCOUNTSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_add_new_friends, LAYOUT_ACTIVITYADDNEWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_chat_record, LAYOUT_ACTIVITYCHATRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_conceal_setting, LAYOUT_ACTIVITYCONCEALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_dream_circle_album, LAYOUT_ACTIVITYDREAMCIRCLEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_dream_circle_detail, LAYOUT_ACTIVITYDREAMCIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_edit_content, LAYOUT_ACTIVITYEDITCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_edit_dream, LAYOUT_ACTIVITYEDITDREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_edit_nick, LAYOUT_ACTIVITYEDITNICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_friends_profile, LAYOUT_ACTIVITYFRIENDSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_friends_setting, LAYOUT_ACTIVITYFRIENDSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_group_chat_members, LAYOUT_ACTIVITYGROUPCHATMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_group_list, LAYOUT_ACTIVITYGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_group_profile, LAYOUT_ACTIVITYGROUPPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_image_browser, LAYOUT_ACTIVITYIMAGEBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_industry, LAYOUT_ACTIVITYINDUSTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_life_circle_album, LAYOUT_ACTIVITYLIFECIRCLEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_life_circle_range, LAYOUT_ACTIVITYLIFECIRCLERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_new_friends, LAYOUT_ACTIVITYNEWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_phone_contact, LAYOUT_ACTIVITYPHONECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_publish_dream_circle, LAYOUT_ACTIVITYPUBLISHDREAMCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_publish_life_circle, LAYOUT_ACTIVITYPUBLISHLIFECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_search_contacts, LAYOUT_ACTIVITYSEARCHCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_search_conversation, LAYOUT_ACTIVITYSEARCHCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_select_contacts, LAYOUT_ACTIVITYSELECTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_web_detail, LAYOUT_ACTIVITYWEBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_dream_circle, LAYOUT_FRAGMENTDREAMCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_life_circle, LAYOUT_FRAGMENTLIFECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_match, LAYOUT_FRAGMENTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdevo.dreamschat.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Handles internal ids 1 to 50, one case per layout. Each case accepts the view only when its
   * tag equals the exact "layout/<name>_0" string and then constructs that layout's binding class
   * with the given component and root view. A tag that is a different string, or not a String at
   * all, makes equals return false, so the case throws IllegalArgumentException naming the layout
   * and echoing the received tag. An id with no case here falls through to null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The value switched on is the internal id from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout
    // id, so the cases can be the small compile-time constants above.
    switch(internalId) {
      // Example: getDataBinder called with R.layout.activity_account_sale looks up 1, and (1 - 1)
      // / 50 = 0 routes it here. If the root view's tag is "layout/activity_account_sale_0", an
      // ActivityAccountSaleBindingImpl is returned.
      case  LAYOUT_ACTIVITYACCOUNTSALE: {
        // The literal sits on the left of equals, so the comparison works even for an unexpected
        // tag object; null never reaches here because getDataBinder rejects it first.
        if ("layout/activity_account_sale_0".equals(tag)) {
          return new ActivityAccountSaleBindingImpl(component, view);
        }
        // Failing loudly here means a view inflated from one layout but paired with another
        // layout's id surfaces as an exception naming both the expected layout and the actual tag,
        // instead of a binding wired to the wrong view tree.
        throw new IllegalArgumentException("The tag for activity_account_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDNEWFRIENDS: {
        if ("layout/activity_add_new_friends_0".equals(tag)) {
          return new ActivityAddNewFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_new_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILL: {
        if ("layout/activity_bill_0".equals(tag)) {
          return new ActivityBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLACKLIST: {
        if ("layout/activity_black_list_0".equals(tag)) {
          return new ActivityBlackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATRECORD: {
        if ("layout/activity_chat_record_0".equals(tag)) {
          return new ActivityChatRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINT: {
        if ("layout/activity_complaint_0".equals(tag)) {
          return new ActivityComplaintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONCEALSETTING: {
        if ("layout/activity_conceal_setting_0".equals(tag)) {
          return new ActivityConcealSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conceal_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDREAMCIRCLEALBUM: {
        if ("layout/activity_dream_circle_album_0".equals(tag)) {
          return new ActivityDreamCircleAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dream_circle_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDREAMCIRCLEDETAIL: {
        if ("layout/activity_dream_circle_detail_0".equals(tag)) {
          return new ActivityDreamCircleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dream_circle_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCONTENT: {
        if ("layout/activity_edit_content_0".equals(tag)) {
          return new ActivityEditContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITDREAM: {
        if ("layout/activity_edit_dream_0".equals(tag)) {
          return new ActivityEditDreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_dream is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITNICK: {
        if ("layout/activity_edit_nick_0".equals(tag)) {
          return new ActivityEditNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_nick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      // Same check-then-construct pattern as the other cases; only the tag literal and the binding
      // class change from case to case.
      case  LAYOUT_ACTIVITYEMPTY: {
        if ("layout/activity_empty_0".equals(tag)) {
          return new ActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDSPROFILE: {
        if ("layout/activity_friends_profile_0".equals(tag)) {
          return new ActivityFriendsProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friends_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDSSETTING: {
        if ("layout/activity_friends_setting_0".equals(tag)) {
          return new ActivityFriendsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friends_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCHATMEMBERS: {
        if ("layout/activity_group_chat_members_0".equals(tag)) {
          return new ActivityGroupChatMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_chat_members is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPLIST: {
        if ("layout/activity_group_list_0".equals(tag)) {
          return new ActivityGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPPROFILE: {
        if ("layout/activity_group_profile_0".equals(tag)) {
          return new ActivityGroupProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEBROWSER: {
        if ("layout/activity_image_browser_0".equals(tag)) {
          return new ActivityImageBrowserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDUSTRY: {
        if ("layout/activity_industry_0".equals(tag)) {
          return new ActivityIndustryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_industry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIFECIRCLEALBUM: {
        if ("layout/activity_life_circle_album_0".equals(tag)) {
          return new ActivityLifeCircleAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_life_circle_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIFECIRCLERANGE: {
        if ("layout/activity_life_circle_range_0".equals(tag)) {
          return new ActivityLifeCircleRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_life_circle_range is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Id 26 falls in the first block, since (26 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new ActivityMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
        if ("layout/activity_modify_password_0".equals(tag)) {
          return new ActivityModifyPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWFRIENDS: {
        if ("layout/activity_new_friends_0".equals(tag)) {
          return new ActivityNewFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONECONTACT: {
        if ("layout/activity_phone_contact_0".equals(tag)) {
          return new ActivityPhoneContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHDREAMCIRCLE: {
        if ("layout/activity_publish_dream_circle_0".equals(tag)) {
          return new ActivityPublishDreamCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_dream_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUBLISHLIFECIRCLE: {
        if ("layout/activity_publish_life_circle_0".equals(tag)) {
          return new ActivityPublishLifeCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_life_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qr_code_0".equals(tag)) {
          return new ActivityQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONTACTS: {
        if ("layout/activity_search_contacts_0".equals(tag)) {
          return new ActivitySearchContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCONVERSATION: {
        if ("layout/activity_search_conversation_0".equals(tag)) {
          return new ActivitySearchConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCONTACTS: {
        if ("layout/activity_select_contacts_0".equals(tag)) {
          return new ActivitySelectContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPCENTER: {
        if ("layout/activity_vip_center_0".equals(tag)) {
          return new ActivityVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLET: {
        if ("layout/activity_wallet_0".equals(tag)) {
          return new ActivityWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBDETAIL: {
        if ("layout/activity_web_detail_0".equals(tag)) {
          return new ActivityWebDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      // The first fragment layout, id 46; fragments use the same tag format as activities, with
      // only the name part differing.
      case  LAYOUT_FRAGMENTCONTACTS: {
        if ("layout/fragment_contacts_0".equals(tag)) {
          return new FragmentContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDREAMCIRCLE: {
        if ("layout/fragment_dream_circle_0".equals(tag)) {
          return new FragmentDreamCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dream_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFECIRCLE: {
        if ("layout/fragment_life_circle_0".equals(tag)) {
          return new FragmentLifeCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCH: {
        if ("layout/fragment_match_0".equals(tag)) {
          return new FragmentMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match is invalid. Received: " + tag);
      }
      // The last case in this helper, id 50; the next id is handled by the second helper.
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this block; getDataBinder passes this null
    // straight back to its own caller.
    return null;
  }

  /**
   * Covers the block of internal ids from 51 up to 100, where only id 51 is currently defined. Its
   * contract is the same as the first helper: return the binding when the tag matches, throw
   * IllegalArgumentException when it does not, and return null for an id it has no case for.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: R.layout.fragment_mine maps to 51, and (51 - 1) / 50 = 1 selects this helper. A
      // view tagged "layout/fragment_mine_0" then yields a FragmentMineBindingImpl.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
    }
    // Any other id in this block has no case and gets null.
    return null;
  }

  /**
   * Builds the binding for a single root view. The layout id is first converted to its internal
   * number; an id this mapper does not know produces 0 and the method returns null without
   * touching the view. For a known id, the view must carry a non-null tag, otherwise a
   * RuntimeException is thrown. The internal number then chooses between the two helpers, which
   * validate the tag and construct the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, which is why no internal id is ever 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids go further; the tag check below applies only to layouts this mapper owns.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it against the expected
      // layout string.
      final Object tag = view.getTag();
      // A null tag is rejected here with a generic message, before any helper runs, so the helpers
      // can assume a tag is present.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are grouped 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50 give a quotient of 0.
        case  0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 100 give a quotient of 1; only 51 exists today.
        case  1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when the quotient matches neither case, which cannot happen while ids stay
    // between 1 and 51.
    return null;
  }

  /**
   * Variant that takes several root views for one layout. It returns null for a null or empty
   * array and for an unknown layout id. For a known layout it requires the first view to have a
   * tag and throws a RuntimeException otherwise. The switch below has no cases for any of this
   * package's layouts, so a known id with a tagged first view also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking length before indexing avoids an ArrayIndexOutOfBoundsException on views[0] further
    // down.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout resource id. A null tag returns 0 straight
   * away, because HashMap.get with a null key would otherwise search for a null entry. An unknown
   * tag also returns 0. Example: "layout/fragment_mine_0" returns R.layout.fragment_mine, while
   * "layout/fragment_mine_1" returns 0 because only the "_0" keys are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first loads that nested class and runs its static
    // block, so the map is built lazily on the first tag lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, since auto-unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the bindable-property name for a numeric id, for example 0 gives "_all" and 5 gives
   * "isMan". SparseArray.get yields null for an id with no entry, so any id outside 0 to 16
   * returns null. The first call loads InnerBrLookup and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding four newly created mapper instances, one per other package
   * whose layouts take part in binding. The base adapters mapper comes first, then the byutils,
   * dcview and imagepicker mappers. The list's initial capacity of 4 matches the four add calls,
   * so it is never resized.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galdevo.dreamschat.byutils.DataBinderMapperImpl());
    result.add(new com.galdevo.dreamschat.dcview.DataBinderMapperImpl());
    result.add(new com.galdevo.dreamschat.imagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for bindable properties. Being a nested static class, it is
   * initialized only the first time convertBrIdToString reads sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are dense property ids starting at 0; the initial capacity of 18 leaves room for the 17
     * entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 is the "_all" entry, so only ids from 1 upward name a concrete property.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountTextChangedListener");
      sKeys.put(2, "titleTextChangeListener");
      sKeys.put(3, "priceChangeListener");
      sKeys.put(4, "onFilterTextChangeListener");
      sKeys.put(5, "isMan");
      sKeys.put(6, "codeTextChangedListener");
      sKeys.put(7, "isSmsCodeMode");
      sKeys.put(8, "onSearchKeyChanged");
      sKeys.put(9, "publishType");
      sKeys.put(10, "passwordTextChangedListener");
      sKeys.put(11, "isVcCodePending");
      sKeys.put(12, "oldPasswordChangedListener");
      sKeys.put(13, "onSearchKeyChangeListener");
      sKeys.put(14, "onMoneyChangedListener");
      sKeys.put(15, "linkTextChangeListener");
      sKeys.put(16, "onTextChangeListener");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId, the reverse of what the helper switches
   * test. Its keys must stay identical to the tag literals checked in the helpers, otherwise a
   * view could be accepted by one path and not recognized by the other. It is initialized only on
   * first access from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 51 matches the number of layouts, although HashMap resizes by load
     * factor, so the table can still grow while it is being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key has the form "layout/<layout name>_0", the same string a view's tag must equal
      // for the helpers to accept it. The value is the corresponding R.layout id, not the internal
      // id.
      sKeys.put("layout/activity_account_sale_0", com.galdevo.dreamschat.R.layout.activity_account_sale);
      sKeys.put("layout/activity_add_new_friends_0", com.galdevo.dreamschat.R.layout.activity_add_new_friends);
      sKeys.put("layout/activity_bill_0", com.galdevo.dreamschat.R.layout.activity_bill);
      sKeys.put("layout/activity_black_list_0", com.galdevo.dreamschat.R.layout.activity_black_list);
      sKeys.put("layout/activity_chat_record_0", com.galdevo.dreamschat.R.layout.activity_chat_record);
      sKeys.put("layout/activity_collection_0", com.galdevo.dreamschat.R.layout.activity_collection);
      sKeys.put("layout/activity_complaint_0", com.galdevo.dreamschat.R.layout.activity_complaint);
      sKeys.put("layout/activity_conceal_setting_0", com.galdevo.dreamschat.R.layout.activity_conceal_setting);
      sKeys.put("layout/activity_dream_circle_album_0", com.galdevo.dreamschat.R.layout.activity_dream_circle_album);
      sKeys.put("layout/activity_dream_circle_detail_0", com.galdevo.dreamschat.R.layout.activity_dream_circle_detail);
      sKeys.put("layout/activity_edit_content_0", com.galdevo.dreamschat.R.layout.activity_edit_content);
      sKeys.put("layout/activity_edit_dream_0", com.galdevo.dreamschat.R.layout.activity_edit_dream);
      sKeys.put("layout/activity_edit_nick_0", com.galdevo.dreamschat.R.layout.activity_edit_nick);
      sKeys.put("layout/activity_edit_profile_0", com.galdevo.dreamschat.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_empty_0", com.galdevo.dreamschat.R.layout.activity_empty);
      sKeys.put("layout/activity_friends_profile_0", com.galdevo.dreamschat.R.layout.activity_friends_profile);
      sKeys.put("layout/activity_friends_setting_0", com.galdevo.dreamschat.R.layout.activity_friends_setting);
      sKeys.put("layout/activity_group_chat_members_0", com.galdevo.dreamschat.R.layout.activity_group_chat_members);
      sKeys.put("layout/activity_group_list_0", com.galdevo.dreamschat.R.layout.activity_group_list);
      sKeys.put("layout/activity_group_profile_0", com.galdevo.dreamschat.R.layout.activity_group_profile);
      sKeys.put("layout/activity_image_browser_0", com.galdevo.dreamschat.R.layout.activity_image_browser);
      sKeys.put("layout/activity_industry_0", com.galdevo.dreamschat.R.layout.activity_industry);
      sKeys.put("layout/activity_life_circle_album_0", com.galdevo.dreamschat.R.layout.activity_life_circle_album);
      sKeys.put("layout/activity_life_circle_range_0", com.galdevo.dreamschat.R.layout.activity_life_circle_range);
      sKeys.put("layout/activity_login_0", com.galdevo.dreamschat.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.galdevo.dreamschat.R.layout.activity_main);
      sKeys.put("layout/activity_message_setting_0", com.galdevo.dreamschat.R.layout.activity_message_setting);
      sKeys.put("layout/activity_mine_0", com.galdevo.dreamschat.R.layout.activity_mine);
      sKeys.put("layout/activity_modify_password_0", com.galdevo.dreamschat.R.layout.activity_modify_password);
      sKeys.put("layout/activity_new_friends_0", com.galdevo.dreamschat.R.layout.activity_new_friends);
      sKeys.put("layout/activity_phone_contact_0", com.galdevo.dreamschat.R.layout.activity_phone_contact);
      sKeys.put("layout/activity_profile_0", com.galdevo.dreamschat.R.layout.activity_profile);
      sKeys.put("layout/activity_publish_dream_circle_0", com.galdevo.dreamschat.R.layout.activity_publish_dream_circle);
      sKeys.put("layout/activity_publish_life_circle_0", com.galdevo.dreamschat.R.layout.activity_publish_life_circle);
      sKeys.put("layout/activity_qr_code_0", com.galdevo.dreamschat.R.layout.activity_qr_code);
      sKeys.put("layout/activity_recharge_0", com.galdevo.dreamschat.R.layout.activity_recharge);
      sKeys.put("layout/activity_scan_0", com.galdevo.dreamschat.R.layout.activity_scan);
      sKeys.put("layout/activity_search_contacts_0", com.galdevo.dreamschat.R.layout.activity_search_contacts);
      sKeys.put("layout/activity_search_conversation_0", com.galdevo.dreamschat.R.layout.activity_search_conversation);
      sKeys.put("layout/activity_select_contacts_0", com.galdevo.dreamschat.R.layout.activity_select_contacts);
      sKeys.put("layout/activity_setting_0", com.galdevo.dreamschat.R.layout.activity_setting);
      sKeys.put("layout/activity_vip_center_0", com.galdevo.dreamschat.R.layout.activity_vip_center);
      sKeys.put("layout/activity_wallet_0", com.galdevo.dreamschat.R.layout.activity_wallet);
      sKeys.put("layout/activity_web_detail_0", com.galdevo.dreamschat.R.layout.activity_web_detail);
      sKeys.put("layout/activity_withdraw_0", com.galdevo.dreamschat.R.layout.activity_withdraw);
      sKeys.put("layout/fragment_contacts_0", com.galdevo.dreamschat.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_dream_circle_0", com.galdevo.dreamschat.R.layout.fragment_dream_circle);
      sKeys.put("layout/fragment_life_circle_0", com.galdevo.dreamschat.R.layout.fragment_life_circle);
      sKeys.put("layout/fragment_match_0", com.galdevo.dreamschat.R.layout.fragment_match);
      sKeys.put("layout/fragment_message_0", com.galdevo.dreamschat.R.layout.fragment_message);
      // The last entry; this map has one key for each of the 51 layouts listed in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_mine_0", com.galdevo.dreamschat.R.layout.fragment_mine);
    }
  }
}
