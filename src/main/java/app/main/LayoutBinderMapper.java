/*
 * Resolves data-binding layouts to their binding classes for this module. A layout resource id is
 * first turned into a local index by layoutIds, and getDataBinder then checks the root view's tag
 * against the expected "layout/<name>_0" string before constructing the binding. LayoutIdLookup
 * runs the other way, from tag to resource id, and BrIdLookup turns binding variable ids into
 * names. Layouts unknown here yield null or 0, and collectDependencies names the other mappers the
 * data-binding runtime also asks. All tables are filled in static initializers when their classes
 * load.
 */
package app.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briveren.tnvn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AppDataBinderMapper;
import app.ui.binding2.ActivitySubmissionVotingBindingImpl;
import app.ui.binding2.ActivityVideoFullScreenLandscapeBindingImpl;
import app.ui.binding2.AlertDialogBindingImpl;
import app.ui.binding2.ArticleInfoBindingImpl;
import app.ui.binding2.AudioPlayerBinding;
import app.ui.binding2.ChapterListBindingImpl;
import app.ui.binding2.ConfirmDialogBinding;
import app.ui.binding2.ConfirmDialogBindingImpl;
import app.ui.binding2.ConfirmDialogBindingImpl2;
import app.ui.binding2.EBookListBindingImpl;
import app.ui.binding2.EbookDetailBindingImpl;
import app.ui.binding2.HomeBinding;
import app.ui.binding2.IdCardBinding;
import app.ui.binding2.LibraryBinding2;
import app.ui.binding2.LibraryBindingImpl;
import app.ui.binding2.MainBinding;
import app.ui.binding2.MainTabsBindingImpl;
import app.ui.binding2.NewsListBindingImpl;
import app.ui.binding2.NoticeDialogBinding;
import app.ui.binding2.PlayerBindingImpl;
import app.ui.binding2.PostActionBinding;
import app.ui.binding2.PostActionBindingImpl;
import app.ui.binding2.PostEditBindingImpl;
import app.ui.binding2.ProfileItemBindingImpl;
import app.ui.binding2.ShareContactBindingImpl;
import app.ui.binding2.ShareInfoBindingImpl;
import app.ui.binding2.ShareSheetBindingImpl;
import app.ui.binding2.SimpleDialogBindingImpl;
import app.ui.binding2.SubmissionDetailBindingImpl;
import app.ui.binding2.SubmissionSearchBindingImpl;
import app.ui.binding2.TimeListBinding;
import app.ui.binding2.ToolbarPagerBindingImpl;
import app.ui.binding2.VideoAvatarBindingImpl;
import app.ui.binding2.VoteSuccessDialogBindingImpl;
import app.ui.binding2.WarningDialogBindingImpl;
import app.ui.binding2.WebViewBindingImpl;
import app.util.AppHelper;

import vn.briveren.ott.DataBinderMapperImpl;

/**
 * Extends DataBinderMapper, so the data-binding runtime calls these overrides; every lookup goes
 * through static tables keyed by int or String, and instances hold no state of their own.
 */
public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * Local indices run from 1 to 35 in alphabetical order of the layout names. Index 0 is never
   * used because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any
   * index not above 0 as an unknown layout. A new layout can take 36 without renumbering, but it
   * needs a constant, a layoutIds entry, a switch case and a tagToLayoutId entry.
   */
  private static final int LAYOUT_ACTIVITYEBOOK = 1;

  private static final int LAYOUT_ACTIVITYGUIBAITHI = 2;

  private static final int LAYOUT_ACTIVITYLIBRARY = 3;

  private static final int LAYOUT_ACTIVITYLIBRARYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYNEWS = 5;

  private static final int LAYOUT_ACTIVITYSHARECONTEST = 6;

  private static final int LAYOUT_ACTIVITYSUBMISSIONDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSUBMISSIONSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSUBMISSIONVOTING = 9;

  private static final int LAYOUT_ACTIVITYVIDEOFULLSCREENLANDSCAPE = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEWTITLE = 11;

  private static final int LAYOUT_DIALOGCONFIRM = 12;

  private static final int LAYOUT_DIALOGCONFIRMV2 = 13;

  private static final int LAYOUT_DIALOGEKYCFAIL = 14;

  private static final int LAYOUT_DIALOGEKYCSUCCESS = 15;

  private static final int LAYOUT_DIALOGFRAGMENTSHARINGCONTEST = 16;

  private static final int LAYOUT_DIALOGIDCARDTYPE = 17;

  private static final int LAYOUT_DIALOGNOTIFYSUBMITTEDPROFILE = 18;

  private static final int LAYOUT_DIALOGPROFILECONFIRM = 19;

  private static final int LAYOUT_DIALOGSUBMISSIONSHARE = 20;

  private static final int LAYOUT_DIALOGVOTESUCCESS = 21;

  private static final int LAYOUT_DIALOGYUMCONFIRM = 22;

  /**
   * Each constant is used in two places, its layoutIds entry and its case label; if they disagree,
   * a layout either builds another layout's binding or throws on its own valid tag.
   */
  private static final int LAYOUT_FRAGMENTALLEBOOKLIST = 23;

  private static final int LAYOUT_FRAGMENTEBOOKCHAPTERLIST = 24;

  private static final int LAYOUT_FRAGMENTEBOOKDETAIL = 25;

  private static final int LAYOUT_FRAGMENTEBOOKINTRO = 26;

  private static final int LAYOUT_FRAGMENTEBOOKLIST = 27;

  private static final int LAYOUT_FRAGMENTEBOOKMAIN = 28;

  private static final int LAYOUT_FRAGMENTEBOOKPLAYER = 29;

  private static final int LAYOUT_FRAGMENTEBOOKSPOTLIGHT = 30;

  private static final int LAYOUT_FRAGMENTEBOOKTIMERBOTTOMSHEET = 31;

  private static final int LAYOUT_FRAGMENTNEWS1 = 32;

  private static final int LAYOUT_LAYOUTVOTING = 33;

  private static final int LAYOUT_PROFILESUBMISSIONIMAGEITEM = 34;

  private static final int LAYOUT_PROFILESUBMISSIONVIDEOITEM = 35;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The capacity of 35
   * equals the number of puts below and is only an initial size, so adding entries still works.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // Trace: R.layout.activity_ebook maps to 1, so getDataBinder takes the LAYOUT_ACTIVITYEBOOK
    // case and, given the tag "layout/activity_ebook_0", builds PlayerBindingImpl.
    layoutIds.put(R.layout.activity_ebook, LAYOUT_ACTIVITYEBOOK);
    layoutIds.put(R.layout.activity_gui_bai_thi, LAYOUT_ACTIVITYGUIBAITHI);
    layoutIds.put(R.layout.activity_library, LAYOUT_ACTIVITYLIBRARY);
    layoutIds.put(R.layout.activity_library_detail, LAYOUT_ACTIVITYLIBRARYDETAIL);
    layoutIds.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    layoutIds.put(R.layout.activity_share_contest, LAYOUT_ACTIVITYSHARECONTEST);
    layoutIds.put(R.layout.activity_submission_detail, LAYOUT_ACTIVITYSUBMISSIONDETAIL);
    layoutIds.put(R.layout.activity_submission_search, LAYOUT_ACTIVITYSUBMISSIONSEARCH);
    layoutIds.put(R.layout.activity_submission_voting, LAYOUT_ACTIVITYSUBMISSIONVOTING);
    layoutIds.put(R.layout.activity_video_full_screen_landscape, LAYOUT_ACTIVITYVIDEOFULLSCREENLANDSCAPE);
    layoutIds.put(R.layout.activity_webview_title, LAYOUT_ACTIVITYWEBVIEWTITLE);
    layoutIds.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    layoutIds.put(R.layout.dialog_confirm_v2, LAYOUT_DIALOGCONFIRMV2);
    layoutIds.put(R.layout.dialog_ekyc_fail, LAYOUT_DIALOGEKYCFAIL);
    layoutIds.put(R.layout.dialog_ekyc_success, LAYOUT_DIALOGEKYCSUCCESS);
    layoutIds.put(R.layout.dialog_fragment_sharing_contest, LAYOUT_DIALOGFRAGMENTSHARINGCONTEST);
    layoutIds.put(R.layout.dialog_id_card_type, LAYOUT_DIALOGIDCARDTYPE);
    layoutIds.put(R.layout.dialog_notify_submitted_profile, LAYOUT_DIALOGNOTIFYSUBMITTEDPROFILE);
    layoutIds.put(R.layout.dialog_profile_confirm, LAYOUT_DIALOGPROFILECONFIRM);
    layoutIds.put(R.layout.dialog_submission_share, LAYOUT_DIALOGSUBMISSIONSHARE);
    layoutIds.put(R.layout.dialog_vote_success, LAYOUT_DIALOGVOTESUCCESS);
    layoutIds.put(R.layout.dialog_yum_confirm, LAYOUT_DIALOGYUMCONFIRM);
    layoutIds.put(R.layout.fragment_all_ebook_list, LAYOUT_FRAGMENTALLEBOOKLIST);
    layoutIds.put(R.layout.fragment_ebook_chapter_list, LAYOUT_FRAGMENTEBOOKCHAPTERLIST);
    layoutIds.put(R.layout.fragment_ebook_detail, LAYOUT_FRAGMENTEBOOKDETAIL);
    layoutIds.put(R.layout.fragment_ebook_intro, LAYOUT_FRAGMENTEBOOKINTRO);
    layoutIds.put(R.layout.fragment_ebook_list, LAYOUT_FRAGMENTEBOOKLIST);
    layoutIds.put(R.layout.fragment_ebook_main, LAYOUT_FRAGMENTEBOOKMAIN);
    layoutIds.put(R.layout.fragment_ebook_player, LAYOUT_FRAGMENTEBOOKPLAYER);
    layoutIds.put(R.layout.fragment_ebook_spotlight, LAYOUT_FRAGMENTEBOOKSPOTLIGHT);
    layoutIds.put(R.layout.fragment_ebook_timer_bottom_sheet, LAYOUT_FRAGMENTEBOOKTIMERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_news_1, LAYOUT_FRAGMENTNEWS1);
    layoutIds.put(R.layout.layout_voting, LAYOUT_LAYOUTVOTING);
    layoutIds.put(R.layout.profile_submission_image_item, LAYOUT_PROFILESUBMISSIONIMAGEITEM);
    layoutIds.put(R.layout.profile_submission_video_item, LAYOUT_PROFILESUBMISSIONVIDEOITEM);
  }

  /**
   * Builds a new list of three new mapper instances on every call, and layouts or variable ids not
   * handled here are looked up in them. The first, the library's base-adapters mapper, must be
   * named in full because the simple name DataBinderMapperImpl refers to the class imported from
   * vn.briveren.ott, which is the third entry; AppDataBinderMapper is the second.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new AppDataBinderMapper());
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup. An id missing from layoutIds gives index 0 and returns null, leaving the
   * layout to another mapper. For a known id the root view must carry a tag equal to that layout's
   * "layout/<name>_0" string; a missing tag throws RuntimeException and any other tag throws
   * IllegalArgumentException, so a known layout never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every index above 0 in layoutIds has a case below, and each case either returns or throws.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked here; the same view is then handed to the binding
      // constructor.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag throws RuntimeException, while a present but wrong tag throws
        // IllegalArgumentException in the cases below, so the two failures can be told apart.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag for its own layout, so a tag with any other suffix or
      // prefix is rejected. Binding class names do not follow layout names (activity_ebook builds
      // PlayerBindingImpl, activity_news builds MainBinding), so the pairing has to be read from
      // each case rather than inferred.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEBOOK: {
          if("layout/activity_ebook_0".equals(tag)) {
            return new PlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_ebook is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYGUIBAITHI: {
          if("layout/activity_gui_bai_thi_0".equals(tag)) {
            return new PostEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_gui_bai_thi is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLIBRARY: {
          if("layout/activity_library_0".equals(tag)) {
            return new LibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_library is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLIBRARYDETAIL: {
          if("layout/activity_library_detail_0".equals(tag)) {
            return new LibraryBinding2(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_library_detail is invalid. Received: ", tag));
        }
        // Trace: R.layout.activity_news maps to 5; a root tagged "layout/activity_news_0" gets
        // MainBinding, while one tagged "layout/activity_news_1" throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYNEWS: {
          if("layout/activity_news_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_news is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSHARECONTEST: {
          if("layout/activity_share_contest_0".equals(tag)) {
            return new ShareContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_share_contest is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSUBMISSIONDETAIL: {
          if("layout/activity_submission_detail_0".equals(tag)) {
            return new SubmissionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_submission_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSUBMISSIONSEARCH: {
          if("layout/activity_submission_search_0".equals(tag)) {
            return new SubmissionSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_submission_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSUBMISSIONVOTING: {
          if("layout/activity_submission_voting_0".equals(tag)) {
            return new ActivitySubmissionVotingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_submission_voting is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOFULLSCREENLANDSCAPE: {
          if("layout/activity_video_full_screen_landscape_0".equals(tag)) {
            return new ActivityVideoFullScreenLandscapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_video_full_screen_landscape is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWEBVIEWTITLE: {
          if("layout/activity_webview_title_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for activity_webview_title is invalid. Received: ", tag));
        }
        // Three confirm layouts use three different classes: dialog_confirm builds
        // ConfirmDialogBindingImpl2, dialog_profile_confirm builds ConfirmDialogBinding and
        // dialog_yum_confirm builds ConfirmDialogBindingImpl. Swapping them would hand a binding
        // the wrong view tree.
        case  LAYOUT_DIALOGCONFIRM: {
          if("layout/dialog_confirm_0".equals(tag)) {
            return new ConfirmDialogBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGCONFIRMV2: {
          if("layout/dialog_confirm_v2_0".equals(tag)) {
            return new AlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_confirm_v2 is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGEKYCFAIL: {
          if("layout/dialog_ekyc_fail_0".equals(tag)) {
            return new WarningDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_ekyc_fail is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGEKYCSUCCESS: {
          if("layout/dialog_ekyc_success_0".equals(tag)) {
            return new SimpleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_ekyc_success is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGFRAGMENTSHARINGCONTEST: {
          if("layout/dialog_fragment_sharing_contest_0".equals(tag)) {
            return new ShareSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_fragment_sharing_contest is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGIDCARDTYPE: {
          if("layout/dialog_id_card_type_0".equals(tag)) {
            return new IdCardBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_id_card_type is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGNOTIFYSUBMITTEDPROFILE: {
          if("layout/dialog_notify_submitted_profile_0".equals(tag)) {
            return new NoticeDialogBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_notify_submitted_profile is invalid. Received: ", tag));
        }
        // Trace: index 19 with the tag "layout/dialog_profile_confirm_0" builds
        // ConfirmDialogBinding, a class without the Impl suffix that is constructed here the same
        // way as the Impl classes.
        case  LAYOUT_DIALOGPROFILECONFIRM: {
          if("layout/dialog_profile_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_profile_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGSUBMISSIONSHARE: {
          if("layout/dialog_submission_share_0".equals(tag)) {
            return new ShareInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_submission_share is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGVOTESUCCESS: {
          if("layout/dialog_vote_success_0".equals(tag)) {
            return new VoteSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_vote_success is invalid. Received: ", tag));
        }
        case  LAYOUT_DIALOGYUMCONFIRM: {
          if("layout/dialog_yum_confirm_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for dialog_yum_confirm is invalid. Received: ", tag));
        }
        // fragment_all_ebook_list builds ToolbarPagerBindingImpl while fragment_ebook_list builds
        // EBookListBindingImpl, so the two similar layout names map to unrelated classes.
        case  LAYOUT_FRAGMENTALLEBOOKLIST: {
          if("layout/fragment_all_ebook_list_0".equals(tag)) {
            return new ToolbarPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_all_ebook_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKCHAPTERLIST: {
          if("layout/fragment_ebook_chapter_list_0".equals(tag)) {
            return new ChapterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_chapter_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKDETAIL: {
          if("layout/fragment_ebook_detail_0".equals(tag)) {
            return new EbookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKINTRO: {
          if("layout/fragment_ebook_intro_0".equals(tag)) {
            return new ArticleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_intro is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKLIST: {
          if("layout/fragment_ebook_list_0".equals(tag)) {
            return new EBookListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKMAIN: {
          if("layout/fragment_ebook_main_0".equals(tag)) {
            return new MainTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_main is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKPLAYER: {
          if("layout/fragment_ebook_player_0".equals(tag)) {
            return new AudioPlayerBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_player is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKSPOTLIGHT: {
          if("layout/fragment_ebook_spotlight_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_spotlight is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEBOOKTIMERBOTTOMSHEET: {
          if("layout/fragment_ebook_timer_bottom_sheet_0".equals(tag)) {
            return new TimeListBinding(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_ebook_timer_bottom_sheet is invalid. Received: ", tag));
        }
        // The "_1" belongs to the layout name fragment_news_1, so the expected tag ends in "_1_0";
        // only the trailing "_0" is the suffix every tag here carries.
        case  LAYOUT_FRAGMENTNEWS1: {
          if("layout/fragment_news_1_0".equals(tag)) {
            return new NewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for fragment_news_1 is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTVOTING: {
          if("layout/layout_voting_0".equals(tag)) {
            return new PostActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for layout_voting is invalid. Received: ", tag));
        }
        case  LAYOUT_PROFILESUBMISSIONIMAGEITEM: {
          if("layout/profile_submission_image_item_0".equals(tag)) {
            return new ProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for profile_submission_image_item is invalid. Received: ", tag));
        }
        // Index 35 is the last case, matching the 35 entries and capacity of layoutIds.
        case  LAYOUT_PROFILESUBMISSIONVIDEOITEM: {
          if("layout/profile_submission_video_item_0".equals(tag)) {
            return new VideoAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppHelper.concatObject("The tag for profile_submission_video_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, since every known index returns or
    // throws inside the switch; null tells the caller this mapper does not own the layout.
    return null;
  }

  /**
   * Multi-root overload. A null or empty array returns null before any lookup. For a known layout
   * it only checks that the first view has a tag, throwing if not; there is no case table here, so
   * every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local lookup as the single-view overload; an unknown id skips the tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag back to its resource id. A null tag returns 0 without touching the map, and an
   * unknown tag also returns 0. Example: "layout/fragment_news_1_0" returns
   * R.layout.fragment_news_1.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // The null check is needed before unboxing, because HashMap.get returns null for a missing key
    // and unboxing null throws NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a data-binding variable id, or null for any id outside 0 to 7,
   * since SparseArray.get returns null when no entry exists. Example: 3 returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Keeps the variable-id names in a static table that is built once, when the nested class loads.
   */
  public static class BrIdLookup {
    /**
     * The capacity of 9 is only an initial size; eight ids, 0 to 7, are filled.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(9);

    static {
      // Id 0 is "_all", the id the data-binding library uses to mean that every property changed.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "chat");
      brIdNames.put(2, "vm");
      brIdNames.put(3, "viewModel");
      brIdNames.put(4, "unUse");
      brIdNames.put(5, "title");
      brIdNames.put(6, "url");
      brIdNames.put(7, "submission");
    }
  }

  public static class LayoutIdLookup {
    /**
     * Keys must be exactly the tag strings that getDataBinder compares against, and each value
     * must be the resource id whose layoutIds index leads to that same case. If the three tables
     * disagree, a tag can resolve to a layout whose case then rejects it.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(35);

    static {
      // Example: the tag "layout/activity_ebook_0" gives R.layout.activity_ebook, which layoutIds
      // maps back to index 1.
      tagToLayoutId.put("layout/activity_ebook_0", R.layout.activity_ebook);
      tagToLayoutId.put("layout/activity_gui_bai_thi_0", R.layout.activity_gui_bai_thi);
      tagToLayoutId.put("layout/activity_library_0", R.layout.activity_library);
      tagToLayoutId.put("layout/activity_library_detail_0", R.layout.activity_library_detail);
      tagToLayoutId.put("layout/activity_news_0", R.layout.activity_news);
      tagToLayoutId.put("layout/activity_share_contest_0", R.layout.activity_share_contest);
      tagToLayoutId.put("layout/activity_submission_detail_0", R.layout.activity_submission_detail);
      tagToLayoutId.put("layout/activity_submission_search_0", R.layout.activity_submission_search);
      tagToLayoutId.put("layout/activity_submission_voting_0", R.layout.activity_submission_voting);
      tagToLayoutId.put("layout/activity_video_full_screen_landscape_0", R.layout.activity_video_full_screen_landscape);
      tagToLayoutId.put("layout/activity_webview_title_0", R.layout.activity_webview_title);
      tagToLayoutId.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      tagToLayoutId.put("layout/dialog_confirm_v2_0", R.layout.dialog_confirm_v2);
      tagToLayoutId.put("layout/dialog_ekyc_fail_0", R.layout.dialog_ekyc_fail);
      tagToLayoutId.put("layout/dialog_ekyc_success_0", R.layout.dialog_ekyc_success);
      tagToLayoutId.put("layout/dialog_fragment_sharing_contest_0", R.layout.dialog_fragment_sharing_contest);
      tagToLayoutId.put("layout/dialog_id_card_type_0", R.layout.dialog_id_card_type);
      tagToLayoutId.put("layout/dialog_notify_submitted_profile_0", R.layout.dialog_notify_submitted_profile);
      tagToLayoutId.put("layout/dialog_profile_confirm_0", R.layout.dialog_profile_confirm);
      tagToLayoutId.put("layout/dialog_submission_share_0", R.layout.dialog_submission_share);
      tagToLayoutId.put("layout/dialog_vote_success_0", R.layout.dialog_vote_success);
      tagToLayoutId.put("layout/dialog_yum_confirm_0", R.layout.dialog_yum_confirm);
      tagToLayoutId.put("layout/fragment_all_ebook_list_0", R.layout.fragment_all_ebook_list);
      tagToLayoutId.put("layout/fragment_ebook_chapter_list_0", R.layout.fragment_ebook_chapter_list);
      tagToLayoutId.put("layout/fragment_ebook_detail_0", R.layout.fragment_ebook_detail);
      tagToLayoutId.put("layout/fragment_ebook_intro_0", R.layout.fragment_ebook_intro);
      tagToLayoutId.put("layout/fragment_ebook_list_0", R.layout.fragment_ebook_list);
      tagToLayoutId.put("layout/fragment_ebook_main_0", R.layout.fragment_ebook_main);
      tagToLayoutId.put("layout/fragment_ebook_player_0", R.layout.fragment_ebook_player);
      tagToLayoutId.put("layout/fragment_ebook_spotlight_0", R.layout.fragment_ebook_spotlight);
      tagToLayoutId.put("layout/fragment_ebook_timer_bottom_sheet_0", R.layout.fragment_ebook_timer_bottom_sheet);
      tagToLayoutId.put("layout/fragment_news_1_0", R.layout.fragment_news_1);
      tagToLayoutId.put("layout/layout_voting_0", R.layout.layout_voting);
      tagToLayoutId.put("layout/profile_submission_image_item_0", R.layout.profile_submission_image_item);
      tagToLayoutId.put("layout/profile_submission_video_item_0", R.layout.profile_submission_video_item);
    }
  }
}
