/*
 * Builds data-binding objects for a hundred Android layouts, and converts between layout ids,
 * root-view tag strings and binding-variable names. A static SparseIntArray turns each R.layout id
 * into a dense local number from 1 to 100. getDataBinder reads the root view's tag and sends the
 * local number to one of two factory methods, split by which half of that range it falls in. Each
 * factory checks the tag against one expected string and then constructs the binding class fixed
 * for that layout. getLayoutId maps a tag string back to its R.layout id through a HashMap, and
 * convertBrIdToString maps the two variable ids to names. All tables are filled by static
 * initialisers before any lookup can read them.
 */
package com.beldera.security.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.SubscriptionActivityBinding;
import app.databinding.ViewPagerTabsBinding;
import app.databinding.FrameContentBinding;
import app.databinding.FindPasswordEmailBindingImpl;
import app.databinding.DialogBlurBindingImpl;
import app.databinding.ActivityGuide0BindingImpl;
import app.databinding.SettingBindingImpl;
import app.databinding.FragmentResetPasswordBindingImpl;
import app.databinding.BranchViewBindingImpl;
import app.databinding.DialogLoadingLayoutBindingImpl;
import app.databinding.ContentFrameBindingImpl;
import app.databinding.ServerListBindingImpl;
import app.databinding.FragmentSettingBindingImpl;
import app.databinding.ChangePasswordBinding;
import app.databinding.WelcomeContentBinding;
import app.databinding.CountdownTimerFragmentBindingImpl;
import app.databinding.ProxySettingFragmentBindingImpl;
import app.databinding.FeedbackBodyBindingImpl;
import app.databinding.NotificationSettingsBindingImpl;
import app.databinding.MovieWelcomeBindingImpl;
import app.databinding.FeedbackNewBindingImpl;
import app.databinding.DialogCheckInfoLoadingBindingImpl;
import app.databinding.FragmentWelcomeThirdBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.MenuItemBindingImpl;
import app.databinding.FixedEditTextBindingImpl;
import app.databinding.DialogCommonBindingImpl;
import app.databinding.ActivityLauncherBindingImpl;
import app.databinding.AdCardBindingImpl;
import app.databinding.UserInfoBindingImpl;
import app.databinding.BlurDialogBinding;
import app.databinding.WebViewBinding;
import app.databinding.FrameBinding;
import app.databinding.PaymentDetailContentBinding;
import app.databinding.SignContentBinding;
import app.databinding.ProxySettingNetworkBinding;
import app.databinding.DialogTipsBindingImpl;
import app.databinding.ServerGroupFilterItemBinding;
import app.databinding.SubscribeBinding;
import app.databinding.IndexCardAppsBindingImpl;
import app.databinding.FragmentSettingUdpBindingImpl;
import app.databinding.IndexCardLaunchNewBindingImpl;
import app.databinding.AppItemBindingImpl;
import app.databinding.PrivacyCardItemBindingImpl;
import app.databinding.ProxyRuleBindingImpl;
import app.databinding.AboutBindingImpl;
import app.databinding.IndexBindingImpl;
import app.databinding.FragmentPersonalBindingImpl;
import app.databinding.ActivityAccountSettingBindingImpl;
import app.databinding.ActivityDevicesManageBindingImpl;
import app.databinding.FragmentAccountRestoreBindingImpl;
import app.databinding.RepairBindingImpl;
import app.databinding.FaqBindingImpl;
import app.databinding.FeedbackBindingImpl;
import app.databinding.DialogBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.FrameContentBindingImpl;
import app.databinding.ServerTagBindingImpl;
import app.databinding.ServerListItemGroupTagSelectBindingImpl;
import app.databinding.SignInBindingImpl;
import app.databinding.QuestionCardBindingImpl;
import app.databinding.ProxyFilterFragmentBindingImpl;
import app.databinding.ActivityHtmlBindingImpl;
import app.databinding.IndexFragmentBindingImpl;
import app.databinding.DialogErrorLayoutNewBindingImpl;
import app.databinding.SubscriptionPaymentDetailsBindingImpl;
import app.databinding.SubscriptionSuccessBindingImpl;
import app.databinding.FragmentRepairFailureBindingImpl;
import app.databinding.ActivityFeedbackNewBindingImpl;
import app.databinding.ContentFrameBinding;
import app.databinding.CityItemBinding;
import app.databinding.BodyFooterBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.TicketDialogBinding;
import app.databinding.ItemNameBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.SubHtmlContentBinding;
import app.databinding.PriceItemBinding;
import app.databinding.SettingsBinding;
import app.databinding.PaymentOptionBinding;
import app.databinding.AccountStatusBinding;
import app.databinding.TicketOrderItemBinding;
import app.databinding.VerifyCodeBindingImpl;
import app.databinding.PaymentDetailItemBindingImpl;
import app.databinding.SignInFragmentBindingImpl;
import app.databinding.LanguageListBindingImpl;
import app.databinding.CommonDialogBindingImpl;
import app.databinding.ActivityPersonalBindingImpl;
import app.databinding.UpgradeDialogBindingImpl;
import app.databinding.LauncherFragmentBindingImpl;
import app.databinding.UpgradeBinding;
import app.databinding.FragmentHomeBinding;
import app.databinding.SplashBinding;
import app.databinding.PriceBinding;
import app.databinding.TrafficBinding;
import app.databinding.TimeCardBinding;
import app.databinding.WebErrorBinding;
import app.databinding.ActivityProxyFilterBindingImpl;
import app.databinding.GuideLayoutBinding;
import app.databinding.DialogTitleBinding;

import xyz.security.vpn.android.metro.R;

/**
 * Answers the DataBinderMapper contract for this module's layouts. Every lookup returns null, or 0
 * from getLayoutId, when the layout or tag is not one of the hundred listed here, so an unknown
 * input never causes an exception. The only failures are a known layout whose root view has no
 * tag, or a tag that does not match. collectDependencies names two further mappers that sit beside
 * this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 100 with no gaps. Zero is never used, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not our
   * layout". A new constant must therefore be positive and unique. Its value also picks the
   * factory method through (n-1)/50, so numbering, table entry and switch case must all agree.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTSETTING = 1;

  private static final int LAYOUT_ACTIVITYCOUNTDOWNTIMER = 2;

  private static final int LAYOUT_ACTIVITYDEVICESMANAGE = 3;

  private static final int LAYOUT_ACTIVITYFAQ = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACKNEW = 6;

  private static final int LAYOUT_ACTIVITYGUIDE = 7;

  private static final int LAYOUT_ACTIVITYGUIDE0 = 8;

  private static final int LAYOUT_ACTIVITYHTML = 9;

  private static final int LAYOUT_ACTIVITYINDEX = 10;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 11;

  private static final int LAYOUT_ACTIVITYPAYMENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYPERSONAL = 13;

  private static final int LAYOUT_ACTIVITYPROXYFILTER = 14;

  private static final int LAYOUT_ACTIVITYPROXYRULE = 15;

  private static final int LAYOUT_ACTIVITYREPAIR = 16;

  private static final int LAYOUT_ACTIVITYSERVERLIST = 17;

  private static final int LAYOUT_ACTIVITYSERVERS = 18;

  private static final int LAYOUT_ACTIVITYSETTING = 19;

  private static final int LAYOUT_ACTIVITYSETTINGOLD = 20;

  private static final int LAYOUT_ACTIVITYSIGN = 21;

  private static final int LAYOUT_ACTIVITYSUBHTML = 22;

  private static final int LAYOUT_ACTIVITYSUBSCRIPT = 23;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS = 24;

  private static final int LAYOUT_ACTIVITYWELCOME = 25;

  private static final int LAYOUT_BOTTOMDIALOGQUESTIONITEMLIST = 26;

  /**
   * Number 27 is the only layout that getDataBinder(DataBindingComponent, View[], int) also
   * accepts. Its binding is always built from a View array, even when a single view arrives.
   */
  private static final int LAYOUT_CUSTOMEDITTEXTLAYOUT = 27;

  private static final int LAYOUT_DIALOGCHANGEPASSWORDSUCCESS = 28;

  private static final int LAYOUT_DIALOGCHECKINFOLOADING = 29;

  private static final int LAYOUT_DIALOGERRORLAYOUT = 30;

  private static final int LAYOUT_DIALOGERRORLAYOUTNEW = 31;

  private static final int LAYOUT_DIALOGHOMEFREETOPREMIUM = 32;

  private static final int LAYOUT_DIALOGKILLSWITCH = 33;

  private static final int LAYOUT_DIALOGLOADINGLAYOUT = 34;

  private static final int LAYOUT_DIALOGSERVERERROR = 35;

  private static final int LAYOUT_DIALOGSERVERERRORTWOBTN = 36;

  private static final int LAYOUT_DIALOGTIPS = 37;

  private static final int LAYOUT_DIALOGTIPSNEW = 38;

  private static final int LAYOUT_DIALOGUPGRADE = 39;

  private static final int LAYOUT_FRAGMENTABOUT = 40;

  private static final int LAYOUT_FRAGMENTACCOUNTRESTORE = 41;

  private static final int LAYOUT_FRAGMENTACCOUNTSETPASSWORD = 42;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTING = 43;

  private static final int LAYOUT_FRAGMENTACCOUNTVERCODE = 44;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 45;

  private static final int LAYOUT_FRAGMENTCOUNTDOWNTIMER = 46;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 47;

  private static final int LAYOUT_FRAGMENTFEEDBACKNEW = 48;

  private static final int LAYOUT_FRAGMENTHTML = 49;

  /**
   * 50 is the last number handled by createGroupOneBinding: (50-1)/50 = 49/50 = 0 in integer
   * division, so it lands in group 0.
   */
  private static final int LAYOUT_FRAGMENTINDEX = 50;

  /**
   * 51 is the first number sent to createGroupTwoBinding: (51-1)/50 = 1.
   */
  private static final int LAYOUT_FRAGMENTLANGUAGE = 51;

  private static final int LAYOUT_FRAGMENTLAUNCHER = 52;

  private static final int LAYOUT_FRAGMENTMAIN = 53;

  private static final int LAYOUT_FRAGMENTPERSONAL = 54;

  private static final int LAYOUT_FRAGMENTPROXYFILTER = 55;

  private static final int LAYOUT_FRAGMENTREPAIRFAILURE = 56;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 57;

  private static final int LAYOUT_FRAGMENTSERVERLIST = 58;

  private static final int LAYOUT_FRAGMENTSETTING = 59;

  private static final int LAYOUT_FRAGMENTSETTINGGENERAL = 60;

  private static final int LAYOUT_FRAGMENTSETTINGMYACCOUNT = 61;

  private static final int LAYOUT_FRAGMENTSETTINGNETWORK = 62;

  private static final int LAYOUT_FRAGMENTSETTINGUDP = 63;

  private static final int LAYOUT_FRAGMENTSETTINGVPN = 64;

  private static final int LAYOUT_FRAGMENTSIGNCODE = 65;

  private static final int LAYOUT_FRAGMENTSIGNIN = 66;

  private static final int LAYOUT_FRAGMENTSTARTUP = 67;

  private static final int LAYOUT_FRAGMENTSUBHTML = 68;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 69;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONBYGOOGLE = 70;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONBYPAYPAL = 71;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENTDETAILS = 72;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONSUCCESS = 73;

  private static final int LAYOUT_FRAGMENTSUPPORT = 74;

  private static final int LAYOUT_FRAGMENTWELCOMEFIRST = 75;

  private static final int LAYOUT_FRAGMENTWELCOMESECOND = 76;

  private static final int LAYOUT_FRAGMENTWELCOMETHIRD = 77;

  private static final int LAYOUT_INDEXCARDITEMADBLOCK = 78;

  private static final int LAYOUT_INDEXCARDITEMCONNECTEDTIME = 79;

  private static final int LAYOUT_INDEXCARDITEMCONNECTEDTIMEWITHCHART = 80;

  private static final int LAYOUT_INDEXCARDITEMFREELIMIT = 81;

  private static final int LAYOUT_INDEXCARDITEMLAUNCH = 82;

  private static final int LAYOUT_INDEXCARDITEMLAUNCHNEW = 83;

  private static final int LAYOUT_INDEXCARDITEMLUNCHAPP = 84;

  private static final int LAYOUT_INDEXCARDITEMPRIVACY = 85;

  private static final int LAYOUT_INDEXCARDITEMQUESTION = 86;

  private static final int LAYOUT_INDEXCARDITEMSERVERLIST = 87;

  private static final int LAYOUT_ITEMSIMPLETEXT = 88;

  private static final int LAYOUT_MENUITEM = 89;

  private static final int LAYOUT_SERVERLISTITEMGROUPDIVIDERVERTICAL = 90;

  private static final int LAYOUT_SERVERLISTITEMGROUPFILTER = 91;

  private static final int LAYOUT_SERVERLISTITEMGROUPTAGDEFAULT = 92;

  private static final int LAYOUT_SERVERLISTITEMGROUPTAGSELECT = 93;

  private static final int LAYOUT_SERVERLISTITEMGROUPTAGTITLE = 94;

  private static final int LAYOUT_SUBGOOGLELISTITEM = 95;

  private static final int LAYOUT_SUBGOOGLELISTITEML = 96;

  private static final int LAYOUT_SUBPAYMENTDETAILLISTITEM = 97;

  private static final int LAYOUT_SUBPAYMENTDETAILLISTITEMNEW = 98;

  private static final int LAYOUT_SUBPAYPALLISTITEM = 99;

  /**
   * 100 is the highest number, and (100-1)/50 = 1 still selects group two. A 101st layout would
   * compute (101-1)/50 = 2. The switch in getDataBinder has no case for 2, so that layout would
   * get null until a matching branch and factory method exist.
   */
  private static final int LAYOUT_SUBPAYPALLISTITEM1 = 100;

  /**
   * Maps R.layout resource ids to the local numbers above. It is sized for exactly the 100 entries
   * that the static block inserts, and it is public, static and shared by every instance of this
   * mapper.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(100);

  static {
    // Each of the 100 local constants gets exactly one entry in this block. A layout that has a
    // switch case but no entry here can never reach that case, because the lookup would return 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_setting, LAYOUT_ACTIVITYACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_countdown_timer, LAYOUT_ACTIVITYCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices_manage, LAYOUT_ACTIVITYDEVICESMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_new, LAYOUT_ACTIVITYFEEDBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide0, LAYOUT_ACTIVITYGUIDE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_html, LAYOUT_ACTIVITYHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_detail, LAYOUT_ACTIVITYPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy_filter, LAYOUT_ACTIVITYPROXYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy_rule, LAYOUT_ACTIVITYPROXYRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repair, LAYOUT_ACTIVITYREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_list, LAYOUT_ACTIVITYSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_servers, LAYOUT_ACTIVITYSERVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_old, LAYOUT_ACTIVITYSETTINGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_html, LAYOUT_ACTIVITYSUBHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscript, LAYOUT_ACTIVITYSUBSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_success, LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_question_item_list, LAYOUT_BOTTOMDIALOGQUESTIONITEMLIST);
    // This entry links custom_edittext_layout to number 27. Both getDataBinder overloads can
    // resolve it, and the View array overload resolves no other layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_edittext_layout, LAYOUT_CUSTOMEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_password_success, LAYOUT_DIALOGCHANGEPASSWORDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_check_info_loading, LAYOUT_DIALOGCHECKINFOLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_layout, LAYOUT_DIALOGERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_error_layout_new, LAYOUT_DIALOGERRORLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_free_to_premium, LAYOUT_DIALOGHOMEFREETOPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kill_switch, LAYOUT_DIALOGKILLSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_layout, LAYOUT_DIALOGLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_error, LAYOUT_DIALOGSERVERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server_error_two_btn, LAYOUT_DIALOGSERVERERRORTWOBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips_new, LAYOUT_DIALOGTIPSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upgrade, LAYOUT_DIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_restore, LAYOUT_FRAGMENTACCOUNTRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_set_password, LAYOUT_FRAGMENTACCOUNTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_setting, LAYOUT_FRAGMENTACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_ver_code, LAYOUT_FRAGMENTACCOUNTVERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown_timer, LAYOUT_FRAGMENTCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_new, LAYOUT_FRAGMENTFEEDBACKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html, LAYOUT_FRAGMENTHTML);
    // fragment_index, number 50, is the last entry served by createGroupOneBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    // fragment_language, number 51, starts the range served by createGroupTwoBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launcher, LAYOUT_FRAGMENTLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_proxy_filter, LAYOUT_FRAGMENTPROXYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repair_failure, LAYOUT_FRAGMENTREPAIRFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server_list, LAYOUT_FRAGMENTSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_general, LAYOUT_FRAGMENTSETTINGGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_my_account, LAYOUT_FRAGMENTSETTINGMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_network, LAYOUT_FRAGMENTSETTINGNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_udp, LAYOUT_FRAGMENTSETTINGUDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_vpn, LAYOUT_FRAGMENTSETTINGVPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_code, LAYOUT_FRAGMENTSIGNCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_startup, LAYOUT_FRAGMENTSTARTUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_html, LAYOUT_FRAGMENTSUBHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_by_google, LAYOUT_FRAGMENTSUBSCRIPTIONBYGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_by_paypal, LAYOUT_FRAGMENTSUBSCRIPTIONBYPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_payment_details, LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_success, LAYOUT_FRAGMENTSUBSCRIPTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_first, LAYOUT_FRAGMENTWELCOMEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_second, LAYOUT_FRAGMENTWELCOMESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_third, LAYOUT_FRAGMENTWELCOMETHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_ad_block, LAYOUT_INDEXCARDITEMADBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_connected_time, LAYOUT_INDEXCARDITEMCONNECTEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_connected_time_with_chart, LAYOUT_INDEXCARDITEMCONNECTEDTIMEWITHCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_free_limit, LAYOUT_INDEXCARDITEMFREELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_launch, LAYOUT_INDEXCARDITEMLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_launch_new, LAYOUT_INDEXCARDITEMLAUNCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_lunch_app, LAYOUT_INDEXCARDITEMLUNCHAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_privacy, LAYOUT_INDEXCARDITEMPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_question, LAYOUT_INDEXCARDITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.index_card_item_server_list, LAYOUT_INDEXCARDITEMSERVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_text, LAYOUT_ITEMSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_item_group_divider_vertical, LAYOUT_SERVERLISTITEMGROUPDIVIDERVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_item_group_filter, LAYOUT_SERVERLISTITEMGROUPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_item_group_tag_default, LAYOUT_SERVERLISTITEMGROUPTAGDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_item_group_tag_select, LAYOUT_SERVERLISTITEMGROUPTAGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_list_item_group_tag_title, LAYOUT_SERVERLISTITEMGROUPTAGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_google_list_item, LAYOUT_SUBGOOGLELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_google_list_iteml, LAYOUT_SUBGOOGLELISTITEML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_payment_detail_list_item, LAYOUT_SUBPAYMENTDETAILLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_payment_detail_list_item_new, LAYOUT_SUBPAYMENTDETAILLISTITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_paypal_list_item, LAYOUT_SUBPAYPALLISTITEM);
    // The final entry, 100, closes the table, so the local range is exactly 1 to 100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_paypal_list_item1, LAYOUT_SUBPAYPALLISTITEM1);
  }

  /**
   * Resolves a single root view to a binding. The layout id is first converted to a local number,
   * then the root tag is checked for presence, and then the call is dispatched to the factory for
   * that number's group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that this module does not list gives 0. For example,
    // R.layout.fragment_language gives 51, while a layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. For anything else the method skips the tag
    // check entirely and falls through to return null, which tells the caller this mapper has no
    // binding for that layout.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the factory, which compares it to one exact string. It
      // can be any Object, so a non-String tag reaches the comparison and fails there.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root has no tag is treated as an error rather than as an unknown
        // layout. The null check also keeps the factories from ever seeing a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      int group = (localizedLayoutId-1)/50;
      // Worked example: menu_item maps to 89, (89-1)/50 = 88/50 = 1, so createGroupTwoBinding
      // runs. activity_faq maps to 4, (4-1)/50 = 0, so createGroupOneBinding runs.
      switch(group) {
        case 0: {
          return createGroupOneBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createGroupTwoBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts that are not in the table. It is also reached if a factory returns null,
    // which for numbers 1 to 100 sent to the correct group does not happen, since each such number
    // has a case.
    return null;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Every case follows the same pattern: if the tag
   * equals the single expected string, a new binding is constructed from the component and the
   * view. Otherwise an IllegalArgumentException names the layout and the received tag. Numbers
   * outside 1 to 50 match no case and return null.
   */
  public final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the compile-time constants declared above, so renumbering a constant
    // moves its case with it automatically.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTSETTING: {
        // The literal is the receiver of equals, so a tag of any type is compared without a cast.
        // Only the exact string passes; for example "layout/activity_account_setting" without the
        // trailing part fails. The same strings are the keys of InnerLayoutIdLookup, so
        // getLayoutId and this check agree on what a valid tag looks like.
        if ("layout/activity_account_setting_0".equals(tag)) {
          // A fresh binding object is created on every call; nothing is cached, so binding the
          // same view twice yields two objects.
          return new ActivityAccountSettingBindingImpl(component, view);
        }
        // The tag is concatenated into the message through its string form, and it is non-null
        // here because getDataBinder rejects null first.
        throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTDOWNTIMER: {
        if ("layout/activity_countdown_timer_0".equals(tag)) {
          // Each case pairs one layout with one binding class and passes it the same two
          // arguments. To change which class a layout gets, edit only the constructor call inside
          // that layout's case.
          return new SubscribeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_countdown_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESMANAGE: {
        if ("layout/activity_devices_manage_0".equals(tag)) {
          return new ActivityDevicesManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new FaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKNEW: {
        if ("layout/activity_feedback_new_0".equals(tag)) {
          return new ActivityFeedbackNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE: {
        if ("layout/activity_guide_0".equals(tag)) {
          return new GuideLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDE0: {
        if ("layout/activity_guide0_0".equals(tag)) {
          return new ActivityGuide0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide0 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHTML: {
        if ("layout/activity_html_0".equals(tag)) {
          return new ActivityHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_html is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINDEX: {
        if ("layout/activity_index_0".equals(tag)) {
          // The root tag for activity_index must be "layout/activity_index_0" to get this binding;
          // any other value, including another layout's tag, throws.
          return new ContentFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHER: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTDETAIL: {
        if ("layout/activity_payment_detail_0".equals(tag)) {
          return new PaymentDetailContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONAL: {
        if ("layout/activity_personal_0".equals(tag)) {
          return new ActivityPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXYFILTER: {
        if ("layout/activity_proxy_filter_0".equals(tag)) {
          return new ActivityProxyFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROXYRULE: {
        if ("layout/activity_proxy_rule_0".equals(tag)) {
          return new ProxyRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_proxy_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPAIR: {
        if ("layout/activity_repair_0".equals(tag)) {
          return new RepairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERLIST: {
        if ("layout/activity_server_list_0".equals(tag)) {
          return new FrameContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERS: {
        if ("layout/activity_servers_0".equals(tag)) {
          return new ViewPagerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_servers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGOLD: {
        if ("layout/activity_setting_old_0".equals(tag)) {
          // Like every case here, the check compares only the tag string. If a view inflated from
          // a different layout carries this layout's tag, it would still be bound with this class.
          return new ProxySettingFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_old is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new SignContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBHTML: {
        if ("layout/activity_sub_html_0".equals(tag)) {
          return new SubHtmlContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_html is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPT: {
        if ("layout/activity_subscript_0".equals(tag)) {
          return new FrameContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscript is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTIONSUCCESS: {
        if ("layout/activity_subscription_success_0".equals(tag)) {
          return new ContentFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new WelcomeContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGQUESTIONITEMLIST: {
        if ("layout/bottom_dialog_question_item_list_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_question_item_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMEDITTEXTLAYOUT: {
        // Unlike the other cases, this one wraps the single view in a one-element array. That
        // array constructor is the same one the View array overload calls, so both entry points
        // yield the same binding class for layout 27.
        if ("layout/custom_edittext_layout_0".equals(tag)) {
          // The array literal holds just the root view, so a binding built here sees exactly one
          // view, whereas the array overload may pass several.
          return new FixedEditTextBindingImpl(component, new View[]{view,});
        }
        throw new IllegalArgumentException("The tag for custom_edittext_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEPASSWORDSUCCESS: {
        if ("layout/dialog_change_password_success_0".equals(tag)) {
          return new DialogTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_password_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKINFOLOADING: {
        if ("layout/dialog_check_info_loading_0".equals(tag)) {
          return new DialogCheckInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_info_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGERRORLAYOUT: {
        if ("layout/dialog_error_layout_0".equals(tag)) {
          return new DialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_error_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGERRORLAYOUTNEW: {
        if ("layout/dialog_error_layout_new_0".equals(tag)) {
          return new DialogErrorLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_error_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEFREETOPREMIUM: {
        if ("layout/dialog_home_free_to_premium_0".equals(tag)) {
          return new TicketDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_free_to_premium is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGKILLSWITCH: {
        if ("layout/dialog_kill_switch_0".equals(tag)) {
          return new DialogBlurBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kill_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADINGLAYOUT: {
        if ("layout/dialog_loading_layout_0".equals(tag)) {
          return new DialogLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVERERROR: {
        if ("layout/dialog_server_error_0".equals(tag)) {
          return new DialogCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_server_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVERERRORTWOBTN: {
        if ("layout/dialog_server_error_two_btn_0".equals(tag)) {
          return new BlurDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_server_error_two_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPS: {
        if ("layout/dialog_tips_0".equals(tag)) {
          return new DialogTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPSNEW: {
        if ("layout/dialog_tips_new_0".equals(tag)) {
          return new CommonDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPGRADE: {
        if ("layout/dialog_upgrade_0".equals(tag)) {
          return new UpgradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUT: {
        if ("layout/fragment_about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTRESTORE: {
        if ("layout/fragment_account_restore_0".equals(tag)) {
          return new FragmentAccountRestoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_restore is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSETPASSWORD: {
        if ("layout/fragment_account_set_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSETTING: {
        if ("layout/fragment_account_setting_0".equals(tag)) {
          return new SignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTVERCODE: {
        if ("layout/fragment_account_ver_code_0".equals(tag)) {
          return new FindPasswordEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_ver_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTDOWNTIMER: {
        if ("layout/fragment_countdown_timer_0".equals(tag)) {
          return new CountdownTimerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_countdown_timer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FeedbackBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKNEW: {
        if ("layout/fragment_feedback_new_0".equals(tag)) {
          return new FeedbackNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHTML: {
        if ("layout/fragment_html_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_html is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEX: {
        if ("layout/fragment_index_0".equals(tag)) {
          // Number 50, the last case in this method. A direct call with 51 or more matches nothing
          // here.
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
      }
    }
    // Returned for any number this switch lacks, such as 0, a negative number, or 51 to 100 if the
    // method is called directly instead of through getDataBinder.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, with the same tag check and the same exception
   * on mismatch as createGroupOneBinding. It is public and final and can be called directly, but
   * it is meant to receive numbers already routed by getDataBinder.
   */
  public final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first one this method handles; (51-1)/50 = 1 routes it here.
      case  LAYOUT_FRAGMENTLANGUAGE: {
        if ("layout/fragment_language_0".equals(tag)) {
          return new LanguageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAUNCHER: {
        if ("layout/fragment_launcher_0".equals(tag)) {
          return new LauncherFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROXYFILTER: {
        if ("layout/fragment_proxy_filter_0".equals(tag)) {
          return new ProxyFilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_proxy_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPAIRFAILURE: {
        if ("layout/fragment_repair_failure_0".equals(tag)) {
          return new FragmentRepairFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repair_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new FragmentResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVERLIST: {
        if ("layout/fragment_server_list_0".equals(tag)) {
          return new ServerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTING: {
        if ("layout/fragment_setting_0".equals(tag)) {
          return new FragmentSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGGENERAL: {
        if ("layout/fragment_setting_general_0".equals(tag)) {
          return new NotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGMYACCOUNT: {
        if ("layout/fragment_setting_my_account_0".equals(tag)) {
          return new UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_my_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGNETWORK: {
        if ("layout/fragment_setting_network_0".equals(tag)) {
          return new ProxySettingNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_network is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGUDP: {
        if ("layout/fragment_setting_udp_0".equals(tag)) {
          return new FragmentSettingUdpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_udp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGVPN: {
        if ("layout/fragment_setting_vpn_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_vpn is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNCODE: {
        if ("layout/fragment_sign_code_0".equals(tag)) {
          return new VerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_sign_in_0".equals(tag)) {
          return new SignInFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTUP: {
        if ("layout/fragment_startup_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_startup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBHTML: {
        if ("layout/fragment_sub_html_0".equals(tag)) {
          // As in every case, the expected tag is the layout name wrapped in "layout/" and "_0". A
          // tag from any other listed layout throws here instead of being rerouted.
          return new WebErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_html is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTION: {
        if ("layout/fragment_subscription_0".equals(tag)) {
          return new SubscriptionActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONBYGOOGLE: {
        if ("layout/fragment_subscription_by_google_0".equals(tag)) {
          return new IndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_by_google is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONBYPAYPAL: {
        if ("layout/fragment_subscription_by_paypal_0".equals(tag)) {
          return new IndexFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_by_paypal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONPAYMENTDETAILS: {
        if ("layout/fragment_subscription_payment_details_0".equals(tag)) {
          return new SubscriptionPaymentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_payment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONSUCCESS: {
        if ("layout/fragment_subscription_success_0".equals(tag)) {
          return new SubscriptionSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORT: {
        if ("layout/fragment_support_0".equals(tag)) {
          return new BodyFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEFIRST: {
        if ("layout/fragment_welcome_first_0".equals(tag)) {
          return new BranchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_first is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMESECOND: {
        if ("layout/fragment_welcome_second_0".equals(tag)) {
          return new MovieWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_second is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMETHIRD: {
        if ("layout/fragment_welcome_third_0".equals(tag)) {
          return new FragmentWelcomeThirdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_third is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMADBLOCK: {
        if ("layout/index_card_item_ad_block_0".equals(tag)) {
          return new AdCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_ad_block is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMCONNECTEDTIME: {
        if ("layout/index_card_item_connected_time_0".equals(tag)) {
          return new AccountStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_connected_time is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMCONNECTEDTIMEWITHCHART: {
        if ("layout/index_card_item_connected_time_with_chart_0".equals(tag)) {
          return new TrafficBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_connected_time_with_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMFREELIMIT: {
        if ("layout/index_card_item_free_limit_0".equals(tag)) {
          return new TimeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_free_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMLAUNCH: {
        if ("layout/index_card_item_launch_0".equals(tag)) {
          return new IndexCardAppsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_launch is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMLAUNCHNEW: {
        if ("layout/index_card_item_launch_new_0".equals(tag)) {
          return new IndexCardLaunchNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_launch_new is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMLUNCHAPP: {
        if ("layout/index_card_item_lunch_app_0".equals(tag)) {
          return new AppItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_lunch_app is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMPRIVACY: {
        if ("layout/index_card_item_privacy_0".equals(tag)) {
          return new PrivacyCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMQUESTION: {
        if ("layout/index_card_item_question_0".equals(tag)) {
          return new QuestionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_question is invalid. Received: " + tag);
      }
      case  LAYOUT_INDEXCARDITEMSERVERLIST: {
        if ("layout/index_card_item_server_list_0".equals(tag)) {
          return new CityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for index_card_item_server_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIMPLETEXT: {
        if ("layout/item_simple_text_0".equals(tag)) {
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_text is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEM: {
        if ("layout/menu_item_0".equals(tag)) {
          return new MenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTITEMGROUPDIVIDERVERTICAL: {
        if ("layout/server_list_item_group_divider_vertical_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_item_group_divider_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTITEMGROUPFILTER: {
        if ("layout/server_list_item_group_filter_0".equals(tag)) {
          return new ServerGroupFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_item_group_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTITEMGROUPTAGDEFAULT: {
        if ("layout/server_list_item_group_tag_default_0".equals(tag)) {
          return new ServerTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_item_group_tag_default is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTITEMGROUPTAGSELECT: {
        if ("layout/server_list_item_group_tag_select_0".equals(tag)) {
          return new ServerListItemGroupTagSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_item_group_tag_select is invalid. Received: " + tag);
      }
      case  LAYOUT_SERVERLISTITEMGROUPTAGTITLE: {
        if ("layout/server_list_item_group_tag_title_0".equals(tag)) {
          return new ItemNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for server_list_item_group_tag_title is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBGOOGLELISTITEM: {
        if ("layout/sub_google_list_item_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_google_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBGOOGLELISTITEML: {
        if ("layout/sub_google_list_iteml_0".equals(tag)) {
          return new PaymentOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_google_list_iteml is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBPAYMENTDETAILLISTITEM: {
        if ("layout/sub_payment_detail_list_item_0".equals(tag)) {
          return new TicketOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_payment_detail_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBPAYMENTDETAILLISTITEMNEW: {
        if ("layout/sub_payment_detail_list_item_new_0".equals(tag)) {
          return new PaymentDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_payment_detail_list_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBPAYPALLISTITEM: {
        if ("layout/sub_paypal_list_item_0".equals(tag)) {
          return new PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_paypal_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBPAYPALLISTITEM1: {
        // Number 100, the last case; its tag string also ends the key list in InnerLayoutIdLookup.
        if ("layout/sub_paypal_list_item1_0".equals(tag)) {
          return new UpgradeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_paypal_list_item1 is invalid. Received: " + tag);
      }
    }
    // Numbers below 51 or above 100 fall through to null here.
    return null;
  }

  /**
   * Resolves a binding for a layout whose content is supplied as several root views. Only
   * custom_edittext_layout is accepted; any other layout returns null, even when the single-view
   * overload would bind it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view overload. Unknown layouts give 0 and skip straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of views[1] onward are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A listed layout whose first view has no tag fails here, matching the single-view
        // overload.
        throw new RuntimeException("view must have a tag");
      }
      // Of the hundred local numbers, only 27 has a case in this switch. A known layout such as
      // fragment_about, number 40, passes the tag check and then falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMEDITTEXTLAYOUT: {
          if ("layout/custom_edittext_layout_0".equals(tag)) {
            // The whole array, not just views[0], goes to the binding constructor.
            return new FixedEditTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for custom_edittext_layout is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown layouts and for every known layout other than number 27.
    return null;
  }

  /**
   * Converts a root-view tag string back to its R.layout id. A null tag, or any tag not among the
   * hundred keys, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null before touching the map, so the holder class is not initialised by a null
    // lookup.
    if (tag == null) {
      return 0;
    }
    // The match is exact and case-sensitive. "layout/menu_item_0" gives R.layout.menu_item, while
    // "layout/menu_item" or "LAYOUT/menu_item_0" give null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException for an unknown tag; the
    // result is 0, the same value the layout table uses for "absent".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only ids 0 and 1 are registered; any other id yields
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 0 gives "_all", 1 gives "m", 2 gives null. The method adds no default or check of
    // its own.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the other mappers to be consulted alongside this one. Each call builds a new list and
   * new mapper instances, so callers that repeat the call get fresh objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from the androidx data-binding base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.drake.brv package, fully qualified because it has the same simple
    // name as this class.
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder that is never instantiated; the abstract modifier blocks construction. By Java's
   * class-initialisation rules, its static block runs on the first read of sKeys, so the names are
   * filled before convertBrIdToString reads them.
   */
  public abstract static class InnerBrLookup {
    /**
     * Public and mutable, sized for the two entries below. A later put with an existing key would
     * replace that name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all".
      sKeys.put(0, "_all");
      // Id 1 maps to "m", the only other variable id known here.
      sKeys.put(1, "m");
    }
  }

  /**
   * Same holder pattern as InnerBrLookup. The map is filled on the first getLayoutId call with a
   * non-null tag, since that is the first read of sKeys.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the factory methods compare, and values are R.layout
     * ids. The two tables chain: "layout/fragment_language_0" maps to R.layout.fragment_language
     * here, and INTERNAL_LAYOUT_ID_LOOKUP then maps that id to local number 51.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(100);

    static {
      // One entry per listed layout, 100 in all and in the same order as the local numbering.
      // Every key string must equal the literal in that layout's factory case, or getLayoutId and
      // getDataBinder will disagree about which tag is valid.
      sKeys.put("layout/activity_account_setting_0", R.layout.activity_account_setting);
      sKeys.put("layout/activity_countdown_timer_0", R.layout.activity_countdown_timer);
      sKeys.put("layout/activity_devices_manage_0", R.layout.activity_devices_manage);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback_new_0", R.layout.activity_feedback_new);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_guide0_0", R.layout.activity_guide0);
      sKeys.put("layout/activity_html_0", R.layout.activity_html);
      sKeys.put("layout/activity_index_0", R.layout.activity_index);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_payment_detail_0", R.layout.activity_payment_detail);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_proxy_filter_0", R.layout.activity_proxy_filter);
      sKeys.put("layout/activity_proxy_rule_0", R.layout.activity_proxy_rule);
      sKeys.put("layout/activity_repair_0", R.layout.activity_repair);
      sKeys.put("layout/activity_server_list_0", R.layout.activity_server_list);
      sKeys.put("layout/activity_servers_0", R.layout.activity_servers);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_old_0", R.layout.activity_setting_old);
      sKeys.put("layout/activity_sign_0", R.layout.activity_sign);
      sKeys.put("layout/activity_sub_html_0", R.layout.activity_sub_html);
      sKeys.put("layout/activity_subscript_0", R.layout.activity_subscript);
      sKeys.put("layout/activity_subscription_success_0", R.layout.activity_subscription_success);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/bottom_dialog_question_item_list_0", R.layout.bottom_dialog_question_item_list);
      // The tag for custom_edittext_layout, the one layout that both getDataBinder overloads
      // accept.
      sKeys.put("layout/custom_edittext_layout_0", R.layout.custom_edittext_layout);
      sKeys.put("layout/dialog_change_password_success_0", R.layout.dialog_change_password_success);
      sKeys.put("layout/dialog_check_info_loading_0", R.layout.dialog_check_info_loading);
      sKeys.put("layout/dialog_error_layout_0", R.layout.dialog_error_layout);
      sKeys.put("layout/dialog_error_layout_new_0", R.layout.dialog_error_layout_new);
      sKeys.put("layout/dialog_home_free_to_premium_0", R.layout.dialog_home_free_to_premium);
      sKeys.put("layout/dialog_kill_switch_0", R.layout.dialog_kill_switch);
      sKeys.put("layout/dialog_loading_layout_0", R.layout.dialog_loading_layout);
      sKeys.put("layout/dialog_server_error_0", R.layout.dialog_server_error);
      sKeys.put("layout/dialog_server_error_two_btn_0", R.layout.dialog_server_error_two_btn);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/dialog_tips_new_0", R.layout.dialog_tips_new);
      sKeys.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_account_restore_0", R.layout.fragment_account_restore);
      sKeys.put("layout/fragment_account_set_password_0", R.layout.fragment_account_set_password);
      sKeys.put("layout/fragment_account_setting_0", R.layout.fragment_account_setting);
      sKeys.put("layout/fragment_account_ver_code_0", R.layout.fragment_account_ver_code);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_countdown_timer_0", R.layout.fragment_countdown_timer);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_new_0", R.layout.fragment_feedback_new);
      sKeys.put("layout/fragment_html_0", R.layout.fragment_html);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_launcher_0", R.layout.fragment_launcher);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
      sKeys.put("layout/fragment_proxy_filter_0", R.layout.fragment_proxy_filter);
      sKeys.put("layout/fragment_repair_failure_0", R.layout.fragment_repair_failure);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_server_list_0", R.layout.fragment_server_list);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_general_0", R.layout.fragment_setting_general);
      sKeys.put("layout/fragment_setting_my_account_0", R.layout.fragment_setting_my_account);
      sKeys.put("layout/fragment_setting_network_0", R.layout.fragment_setting_network);
      sKeys.put("layout/fragment_setting_udp_0", R.layout.fragment_setting_udp);
      sKeys.put("layout/fragment_setting_vpn_0", R.layout.fragment_setting_vpn);
      sKeys.put("layout/fragment_sign_code_0", R.layout.fragment_sign_code);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_startup_0", R.layout.fragment_startup);
      sKeys.put("layout/fragment_sub_html_0", R.layout.fragment_sub_html);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_subscription_by_google_0", R.layout.fragment_subscription_by_google);
      sKeys.put("layout/fragment_subscription_by_paypal_0", R.layout.fragment_subscription_by_paypal);
      sKeys.put("layout/fragment_subscription_payment_details_0", R.layout.fragment_subscription_payment_details);
      sKeys.put("layout/fragment_subscription_success_0", R.layout.fragment_subscription_success);
      sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
      sKeys.put("layout/fragment_welcome_first_0", R.layout.fragment_welcome_first);
      sKeys.put("layout/fragment_welcome_second_0", R.layout.fragment_welcome_second);
      sKeys.put("layout/fragment_welcome_third_0", R.layout.fragment_welcome_third);
      sKeys.put("layout/index_card_item_ad_block_0", R.layout.index_card_item_ad_block);
      sKeys.put("layout/index_card_item_connected_time_0", R.layout.index_card_item_connected_time);
      sKeys.put("layout/index_card_item_connected_time_with_chart_0", R.layout.index_card_item_connected_time_with_chart);
      sKeys.put("layout/index_card_item_free_limit_0", R.layout.index_card_item_free_limit);
      sKeys.put("layout/index_card_item_launch_0", R.layout.index_card_item_launch);
      sKeys.put("layout/index_card_item_launch_new_0", R.layout.index_card_item_launch_new);
      sKeys.put("layout/index_card_item_lunch_app_0", R.layout.index_card_item_lunch_app);
      sKeys.put("layout/index_card_item_privacy_0", R.layout.index_card_item_privacy);
      sKeys.put("layout/index_card_item_question_0", R.layout.index_card_item_question);
      sKeys.put("layout/index_card_item_server_list_0", R.layout.index_card_item_server_list);
      sKeys.put("layout/item_simple_text_0", R.layout.item_simple_text);
      sKeys.put("layout/menu_item_0", R.layout.menu_item);
      sKeys.put("layout/server_list_item_group_divider_vertical_0", R.layout.server_list_item_group_divider_vertical);
      sKeys.put("layout/server_list_item_group_filter_0", R.layout.server_list_item_group_filter);
      sKeys.put("layout/server_list_item_group_tag_default_0", R.layout.server_list_item_group_tag_default);
      sKeys.put("layout/server_list_item_group_tag_select_0", R.layout.server_list_item_group_tag_select);
      sKeys.put("layout/server_list_item_group_tag_title_0", R.layout.server_list_item_group_tag_title);
      sKeys.put("layout/sub_google_list_item_0", R.layout.sub_google_list_item);
      sKeys.put("layout/sub_google_list_iteml_0", R.layout.sub_google_list_iteml);
      sKeys.put("layout/sub_payment_detail_list_item_0", R.layout.sub_payment_detail_list_item);
      sKeys.put("layout/sub_payment_detail_list_item_new_0", R.layout.sub_payment_detail_list_item_new);
      sKeys.put("layout/sub_paypal_list_item_0", R.layout.sub_paypal_list_item);
      // The last key, for layout number 100. A new layout needs an entry here as well as in
      // INTERNAL_LAYOUT_ID_LOOKUP and a case in the matching factory.
      sKeys.put("layout/sub_paypal_list_item1_0", R.layout.sub_paypal_list_item1);
    }
  }
}
