/*
 * Maps this module's data-binding layouts to their generated binding classes for the androidx data
 * binding runtime. Each of the 27 layouts is known three ways: its R.layout id, a private local
 * number from 1 to 27, and the root-view tag string such as layout/act_main_0. getDataBinder turns
 * the layout id into the local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag and
 * builds the matching BindingImpl, while getLayoutId goes the other way, from tag to layout id.
 * Layouts from other modules are left to the mappers listed by collectDependencies, so adding a
 * layout here means keeping both tables, the constants and the switch in step.
 */
package com.evrevik.ttidiom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevik.ttidiom.databinding.ActCardDetailBindingImpl;
import com.evrevik.ttidiom.databinding.ActCompleteCollectBindingImpl;
import com.evrevik.ttidiom.databinding.ActExchangeBindingImpl;
import com.evrevik.ttidiom.databinding.ActGuidePageBindingImpl;
import com.evrevik.ttidiom.databinding.ActInviteBindingImpl;
import com.evrevik.ttidiom.databinding.ActLearnOneBindingImpl;
import com.evrevik.ttidiom.databinding.ActLearnThreeBindingImpl;
import com.evrevik.ttidiom.databinding.ActLearnTwoBindingImpl;
import com.evrevik.ttidiom.databinding.ActLoginBindingImpl;
import com.evrevik.ttidiom.databinding.ActLoginFirstBindingImpl;
import com.evrevik.ttidiom.databinding.ActMainBindingImpl;
import com.evrevik.ttidiom.databinding.ActMissionBindingImpl;
import com.evrevik.ttidiom.databinding.ActMyCardBindingImpl;
import com.evrevik.ttidiom.databinding.ActMyCenterBindingImpl;
import com.evrevik.ttidiom.databinding.ActReportBindingImpl;
import com.evrevik.ttidiom.databinding.ActSettingBindingImpl;
import com.evrevik.ttidiom.databinding.ActStageBindingImpl;
import com.evrevik.ttidiom.databinding.ActStartViewBindingImpl;
import com.evrevik.ttidiom.databinding.ActTestBindingImpl;
import com.evrevik.ttidiom.databinding.ActVipBindingImpl;
import com.evrevik.ttidiom.databinding.ActVoiceBindingImpl;
import com.evrevik.ttidiom.databinding.ActWebviewBindingImpl;
import com.evrevik.ttidiom.databinding.FragIdiomPicBindingImpl;
import com.evrevik.ttidiom.databinding.ItemStageCardBindingImpl;
import com.evrevik.ttidiom.databinding.ItemStageCardTopBindingImpl;
import com.evrevik.ttidiom.databinding.TopTitleBindingImpl;
import com.evrevik.ttidiom.databinding.ViewAudioPlayBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout that is not one of this module's; each constant must stay unique and
   * positive.
   */
  private static final int LAYOUT_ACTCARDDETAIL = 1;

  private static final int LAYOUT_ACTCOMPLETECOLLECT = 2;

  private static final int LAYOUT_ACTEXCHANGE = 3;

  private static final int LAYOUT_ACTGUIDEPAGE = 4;

  private static final int LAYOUT_ACTINVITE = 5;

  private static final int LAYOUT_ACTLEARNONE = 6;

  private static final int LAYOUT_ACTLEARNTHREE = 7;

  private static final int LAYOUT_ACTLEARNTWO = 8;

  private static final int LAYOUT_ACTLOGIN = 9;

  private static final int LAYOUT_ACTLOGINFIRST = 10;

  private static final int LAYOUT_ACTMAIN = 11;

  private static final int LAYOUT_ACTMISSION = 12;

  private static final int LAYOUT_ACTMYCARD = 13;

  private static final int LAYOUT_ACTMYCENTER = 14;

  private static final int LAYOUT_ACTREPORT = 15;

  private static final int LAYOUT_ACTSETTING = 16;

  private static final int LAYOUT_ACTSTAGE = 17;

  private static final int LAYOUT_ACTSTARTVIEW = 18;

  private static final int LAYOUT_ACTTEST = 19;

  private static final int LAYOUT_ACTVIP = 20;

  private static final int LAYOUT_ACTVOICE = 21;

  private static final int LAYOUT_ACTWEBVIEW = 22;

  private static final int LAYOUT_FRAGIDIOMPIC = 23;

  private static final int LAYOUT_ITEMSTAGECARD = 24;

  private static final int LAYOUT_ITEMSTAGECARDTOP = 25;

  private static final int LAYOUT_TOPTITLE = 26;

  private static final int LAYOUT_VIEWAUDIOPLAY = 27;

  /**
   * Keyed by R.layout id and valued by local number; the capacity of 27 matches the entries put in
   * below and is only a starting size.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Filled once when the class loads, before any getDataBinder call can read it; a layout left
    // out here is treated as foreign and gets null, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_card_detail, LAYOUT_ACTCARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_complete_collect, LAYOUT_ACTCOMPLETECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_exchange, LAYOUT_ACTEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_guide_page, LAYOUT_ACTGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_invite, LAYOUT_ACTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_one, LAYOUT_ACTLEARNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_three, LAYOUT_ACTLEARNTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_two, LAYOUT_ACTLEARNTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_first, LAYOUT_ACTLOGINFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_mission, LAYOUT_ACTMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_card, LAYOUT_ACTMYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_center, LAYOUT_ACTMYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_report, LAYOUT_ACTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_stage, LAYOUT_ACTSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_start_view, LAYOUT_ACTSTARTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_test, LAYOUT_ACTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip, LAYOUT_ACTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_voice, LAYOUT_ACTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_webview, LAYOUT_ACTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_idiom_pic, LAYOUT_FRAGIDIOMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_card, LAYOUT_ITEMSTAGECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stage_card_top, LAYOUT_ITEMSTAGECARDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_title, LAYOUT_TOPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_audio_play, LAYOUT_VIEWAUDIOPLAY);
  }

  /**
   * Builds the binding for a single-root layout view. Example: layoutId R.layout.act_main maps to
   * 11, the tag must equal layout/act_main_0, and an ActMainBindingImpl is returned for that view;
   * an id not in the table maps to 0, and the method returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the view to a layout variant; with no tag the view cannot
      // be matched, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout; any other tag, for instance one
      // belonging to a different layout, fails with an IllegalArgumentException that names the
      // expected layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTCARDDETAIL: {
          // Calling equals on the constant means a tag that is not a String simply fails the
          // match, with no ClassCastException.
          if ("layout/act_card_detail_0".equals(tag)) {
            return new ActCardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOMPLETECOLLECT: {
          if ("layout/act_complete_collect_0".equals(tag)) {
            return new ActCompleteCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_complete_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXCHANGE: {
          if ("layout/act_exchange_0".equals(tag)) {
            return new ActExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGUIDEPAGE: {
          if ("layout/act_guide_page_0".equals(tag)) {
            return new ActGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTINVITE: {
          if ("layout/act_invite_0".equals(tag)) {
            return new ActInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNONE: {
          if ("layout/act_learn_one_0".equals(tag)) {
            return new ActLearnOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNTHREE: {
          if ("layout/act_learn_three_0".equals(tag)) {
            return new ActLearnThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNTWO: {
          if ("layout/act_learn_two_0".equals(tag)) {
            return new ActLearnTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGINFIRST: {
          if ("layout/act_login_first_0".equals(tag)) {
            return new ActLoginFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMISSION: {
          if ("layout/act_mission_0".equals(tag)) {
            return new ActMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMYCARD: {
          if ("layout/act_my_card_0".equals(tag)) {
            return new ActMyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_my_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMYCENTER: {
          if ("layout/act_my_center_0".equals(tag)) {
            return new ActMyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_my_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREPORT: {
          if ("layout/act_report_0".equals(tag)) {
            return new ActReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSTAGE: {
          if ("layout/act_stage_0".equals(tag)) {
            return new ActStageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_stage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSTARTVIEW: {
          if ("layout/act_start_view_0".equals(tag)) {
            return new ActStartViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_start_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTEST: {
          if ("layout/act_test_0".equals(tag)) {
            return new ActTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIP: {
          if ("layout/act_vip_0".equals(tag)) {
            return new ActVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVOICE: {
          if ("layout/act_voice_0".equals(tag)) {
            return new ActVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEBVIEW: {
          if ("layout/act_webview_0".equals(tag)) {
            return new ActWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGIDIOMPIC: {
          if ("layout/frag_idiom_pic_0".equals(tag)) {
            return new FragIdiomPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_idiom_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAGECARD: {
          if ("layout/item_stage_card_0".equals(tag)) {
            return new ItemStageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stage_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTAGECARDTOP: {
          if ("layout/item_stage_card_top_0".equals(tag)) {
            return new ItemStageCardTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stage_card_top is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPTITLE: {
          if ("layout/top_title_0".equals(tag)) {
            return new TopTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUDIOPLAY: {
          if ("layout/view_audio_play_0".equals(tag)) {
            return new ViewAudioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_audio_play is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws; null lets the runtime try the other mappers for that layout.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. For a known layout it requires the first
   * view to carry a tag and throws otherwise, but it creates no binding in any case: a null or
   * empty array, an unknown id and a tagged first view all end in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can neither index an empty array nor dereference a null
    // one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; only the tag check follows, and its result does not
    // pick a binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. Example: layout/act_login_0 gives
   * R.layout.act_login; a null tag, or a tag not in the table such as a variant other than _0,
   * gives 0, meaning no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here is what first initialises that class, so its map is built
    // on the first getLayoutId call rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id back into its name; 0 gives _all, and every other id gives null,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, so the runtime can resolve their layouts
   * as well; a fresh list and fresh mapper instances are made on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrenex.coms.DataBinderMapperImpl());
    result.add(new com.garrenex.logic.coms.DataBinderMapperImpl());
    result.add(new com.garrenex.ttidiom.appcommon.DataBinderMapperImpl());
    result.add(new com.garrenex.ttidiom.common.DataBinderMapperImpl());
    result.add(new com.garrenex.ttidiom.payshare.DataBinderMapperImpl());
    result.add(new com.garrenex.ttidiom.play.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name, built on first use; it holds the one id defined in BR, so it
   * has to change together with BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Must equal BR._all, which is also 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId; every tag here must be spelled exactly as in the
   * matching switch case, or the two directions of the mapping disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/act_card_detail_0", R.layout.act_card_detail);
      sKeys.put("layout/act_complete_collect_0", R.layout.act_complete_collect);
      sKeys.put("layout/act_exchange_0", R.layout.act_exchange);
      sKeys.put("layout/act_guide_page_0", R.layout.act_guide_page);
      sKeys.put("layout/act_invite_0", R.layout.act_invite);
      sKeys.put("layout/act_learn_one_0", R.layout.act_learn_one);
      sKeys.put("layout/act_learn_three_0", R.layout.act_learn_three);
      sKeys.put("layout/act_learn_two_0", R.layout.act_learn_two);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_login_first_0", R.layout.act_login_first);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_mission_0", R.layout.act_mission);
      sKeys.put("layout/act_my_card_0", R.layout.act_my_card);
      sKeys.put("layout/act_my_center_0", R.layout.act_my_center);
      sKeys.put("layout/act_report_0", R.layout.act_report);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_stage_0", R.layout.act_stage);
      sKeys.put("layout/act_start_view_0", R.layout.act_start_view);
      sKeys.put("layout/act_test_0", R.layout.act_test);
      sKeys.put("layout/act_vip_0", R.layout.act_vip);
      sKeys.put("layout/act_voice_0", R.layout.act_voice);
      sKeys.put("layout/act_webview_0", R.layout.act_webview);
      sKeys.put("layout/frag_idiom_pic_0", R.layout.frag_idiom_pic);
      sKeys.put("layout/item_stage_card_0", R.layout.item_stage_card);
      sKeys.put("layout/item_stage_card_top_0", R.layout.item_stage_card_top);
      sKeys.put("layout/top_title_0", R.layout.top_title);
      sKeys.put("layout/view_audio_play_0", R.layout.view_audio_play);
    }
  }
}
