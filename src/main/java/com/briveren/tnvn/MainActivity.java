/*
 * The main screen of the app. It hosts a 15-page pager that cannot be swiped, a header TabLayout
 * and two bottom navigation bars, one for the main sections and one for chat. It binds the music
 * service and wires several view models through LiveData observers. Notifications, deep links and
 * EventBus messages are routed to detail activities from here. Login runs through an activity
 * started with request code 101, whose tokens go to loginWithTokens. State is shared through
 * AppSession statics and JsonUtils preferences. initBottomTabs fills tabIndexMap, which the pager
 * adapter, the refresh listener and both bottom bars use to turn menu ids into page positions.
 * startOttService sets isOttSynced and AppSession.sessionActive, which gate the chat pages, the
 * chat button and the unread badges.
 */
package com.briveren.tnvn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.CacheFragmentStatePagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.briveren.media.congress.model.entities.EventObject;
import com.briveren.media.congress.model.entities.LibraryCongressModel;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.NotifyModel;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.LoginPostModel;
import com.briveren.tnvn.model.request.RequestCountNotifyModel;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.music.playback.MusicService;
import com.briveren.tnvn.ui.activity.ClipDetailActivity;
import com.briveren.tnvn.ui.activity.ConferenceActivity;
import com.briveren.tnvn.ui.activity.EBookActivity;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;
import com.briveren.tnvn.ui.activity.EntertainmentActivity;
import com.briveren.tnvn.ui.activity.LibraryActivity;
import com.briveren.tnvn.ui.activity.MovieDetailActivity;
import com.briveren.tnvn.ui.activity.MovieDetailSeriesActivity;
import com.briveren.tnvn.ui.activity.NewsActivity;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.briveren.tnvn.ui.activity.NotifyDetailActivity;
import com.briveren.tnvn.ui.activity.OnlineDetailActivity;
import com.briveren.tnvn.ui.activity.QnADetailActivity;
import com.briveren.tnvn.ui.activity.SearchAvtivity;
import com.briveren.tnvn.ui.activity.SendQuestionActivity;
import com.briveren.tnvn.ui.activity.SettingActivity;
import com.briveren.tnvn.ui.activity.WebViewActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiDaKetThucActivity;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiKhongNopBaiThi;
import com.briveren.tnvn.ui.activity.event.ChiTietCuocThiSapDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa1Activity;
import com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;
import com.briveren.tnvn.ui.activity.music.MVMusicDetailActivity;
import com.briveren.tnvn.ui.activity.music.PlayDetailMusicActivity;
import com.briveren.tnvn.ui.fragments.HomeFragment;
import com.briveren.tnvn.ui.fragments.LibraryFragment;
import com.briveren.tnvn.ui.fragments.NewsFragment;
import com.briveren.tnvn.ui.fragments.OnlineFragment;
import com.briveren.tnvn.ui.fragments.QnAFragment;
import com.briveren.tnvn.utils.widgets.CustomSwipeToRefresh;
import com.briveren.tnvn.utils.widgets.CustomViewPager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.ActionClickListener;
import app.main.LoginResultCallback;
import app.main.OnlineStudyTokenCallback;
import app.main.BooleanResultObserver;
import app.main.ChatTabSelector;
import app.main.EventResultObserver;
import app.main.EventStatusObserver;
import app.main.LoginConfirmListener;
import app.main.MainCallbackLogout;
import app.main.MainCallbackSync;
import app.main.NotifyClickListener;
import app.main.NotifyCountObserver;
import app.main.OttTabSwitcher;
import app.main.ProfileAltClickListener;
import app.main.ProfileClickListener;
import app.client.main.SubmissionLoginCallback;
import app.main.SubmissionObserver;
import app.ui.base.CoreActivity;
import app.ui.base.ScrollableFragment;
import app.player.MusicPlayerImpl;
import app.player.NotificationFactory;
import app.player.MusicPlayer;
import app.ui.dialog2.RequireLoginDialog;
import app.client.main.ui.fragment.EmptyFragment;
import app.viewmodel.EKycViewModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.EventViewModel3;
import app.viewmodel.NotifyViewModel;
import app.dialog.IntHolder;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.client.main.util.DialogUtils;
import app.util2.AppConfig;
import app.util2.WalletUtils;
import app.data.local.prefs.JsonUtils;
import badge.view.core.Badge;
import app.core.service.ContextService;
import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.Constants;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.UserLogin;
import vn.briveren.ott.newcomponent.presenter.calllist.CallListFragmentNew;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListFragmentNew;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactListFragmentNew;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.GetProfileEvent;
import vn.briveren.ott.pubsub.event.OttUnreadCallEvent;
import vn.briveren.ott.pubsub.event.OttUnreadEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.GetProfileViewSubscriber;
import vn.briveren.ott.utils.dialog.ConfirmDialog;

public class MainActivity extends CoreActivity implements ObservableScrollViewCallbacks {

    /**
     * Header position a guest tapped on a login-only tab just before onTabSelected sent them to
     * the login screen. It is static, so it outlives this activity instance.
     */
    public static int pendingGuestTab;
    /**
     * False from the start of each startOttService call until its OTT start callback reports
     * success. createItem shows chat, call and contact lists only when this is true, and the
     * pull-to-refresh listener restarts the OTT service while it is false.
     */
    public static boolean isOttSynced;

    /**
     * Filled by musicConnection once the bound MusicService connects. Until then it and
     * musicPlayer stay null, so openMusicDetail checks musicPlayer before playing anything.
     */
    public MusicService musicService;
    public MusicPlayer musicPlayer;
    public NotificationFactory notificationHelper;

    //home
    public HomeFragment homeFragment;
    /**
     * The fragment fields are read by the refresh listener and the user-info observer to reload
     * the visible section. createItem assigns and reuses homeFragment, onlineFragment and
     * qnaFragment so that each of those pages keeps one instance.
     */
    public NewsFragment newsFragment;
    public OnlineFragment onlineFragment;
    public QnAFragment qnaFragment;
    public LibraryFragment libraryFragment;

    /**
     * Event chosen in openEventDetail just before loadProfileSubmission is called. The
     * profile-submission observer in onCreate writes its submit status into this object and passes
     * it on, so it must be set before that request's result arrives.
     */
    public EventModel selectedEvent;
    /**
     * Besides building pages, the adapter carries the scrollY that new pages receive as
     * ARG_SCROLL_Y, so a page made later opens in line with the header state.
     */
    public MainPagerAdapter pagerAdapter;
    public HomeViewModel submissionViewModel;
    public View headerSearch;
    public ImageView ic_noti;
    public ImageView imgAvartar;
    public View viewBoundInBottom;
    public BottomNavigationViewEx bottomNavMain;
    public BottomNavigationViewEx bottomNavOtt;
    public CustomSwipeToRefresh lnRefresh;
    public Badge badgeChat;
    public View mHeaderView;
    public CustomViewPager mPager;
    public View mToolbarView;
    public View mfooderView;
    public Badge badgeOttUnread;
    public Badge badgeOttCall;
    /**
     * Supplies loading state, the notification count, submissions and the two event lookups used
     * by deep links and notifications. Each result is handled by the observer objects attached in
     * onCreate.
     */
    public EventViewModel3 mainViewModel;
    /**
     * Read by openSubmissionDetail to decide between the voting and the detail screen. That method
     * dereferences it directly, so it must be set before the method is called.
     */
    public EventModel currentDeepLinkEvent;
    public String deepLinkSubmitId;
    public RelativeLayout rlAvartar;
    public RelativeLayout rlNotification;
    public RelativeLayout rltSearch;
    public View rltTabLayout;
    public RelativeLayout root;
    /**
     * Maps bottom-bar and header menu ids to pager positions and is filled in initBottomTabs.
     * SparseIntArray.get returns 0 for an id it does not hold, so an unmapped id such as
     * fooder_chat resolves to the home page 0.
     */
    public SparseIntArray tabIndexMap;
    /**
     * Pager position the user last chose. Other methods test fixed numbers against it: 12 shows
     * the send-question button, 7 disables refresh in showToolbar, 8 disables it in
     * onScrollChanged, and 6 or 8 to 11 reset to home in onResume.
     */
    public int currentTab;
    public TabLayout tabHeader;
    public TextView tvNumberNotification;
    public TextView tvUserName;
    public TextView tv_sendquestion;
    /**
     * Written in onTabSelected just before currentTab changes, so it keeps the position that was
     * active before the last header selection.
     */
    public int previousTab;
    public EKycViewModel userViewModel;
    public NotifyViewModel notifyViewModel;
    public String appPackageName = "com.briveren.tnvn";
    public boolean scrollEnabled = true;
    public boolean headerVisible = true;
    /**
     * Set from isImportConfirmed on the first profile event; when true, the permission
     * confirmation dialog is shown instead of importing contacts.
     */
    public boolean isFirstLogin = false;
    /**
     * Raw notification payload as a JSON string, taken from the FIRE_BASE_DATA extra in onCreate
     * and onNewIntent. openNotifyFromData parses it and does nothing when it is empty.
     */
    public String fireBaseData = "";
    public boolean openLoginOnStart = false;
    public boolean openUpdateProfileOnStart = false;
    public String deepLinkEventId = "";
    /**
     * True after showSelectedTabIcons and false after showStateTabIcons has switched the icons.
     * The two methods swap header tabs 6 to 12 between their two icon sets, and this flag stops
     * showStateTabIcons from repeating the swap.
     */
    public boolean selectedIconsShown = true;

    /**
     * Connection for the bindService call in onCreate. It takes the service from the
     * PlaybackBinder and then its player and notification helper.
     */
    public final ServiceConnection musicConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof MusicService.PlaybackBinder) {
                // get service
                musicService = ((MusicService.PlaybackBinder) service).getService();
            }
            // The player and helper are read outside the instanceof check, so they are taken from
            // whatever musicService already holds.
            musicPlayer = musicService.getPlayer();
            notificationHelper = musicService.getNotificationHelper();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the service reference is cleared on disconnect. musicPlayer and
            // notificationHelper keep their last values.
            musicService = null;
        }
    };

    /**
     * Reacts to profile events from the OTT layer, on the main thread. The work runs once, while
     * SessionManager.isFirstTime is true, and the flag is cleared at once so later events skip it.
     * It then takes the first branch that applies: show the contact-permission confirmation, ask
     * for READ_CONTACTS, or import contacts.
     */
    public GetProfileViewSubscriber profileViewSubscriber = new GetProfileViewSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleUpdateProfileView(GetProfileEvent event) {
            if (SessionManager.getInstance().isFirstTime) {
                AppLog.tagApp().e("MainActivityMedia handleUpdateProfileView: GetProfileViewSubscriber");
                SessionManager.getInstance().isFirstTime = false;
                ContactManager.getInstance().loadUserLogin();
                MainActivity activity = MainActivity.this;
                // isImportConfirmed decides the branch. A true result shows the ConfirmDialog with
                // LoginConfirmListener and stops, leaving the contact import to that listener.
                activity.isFirstLogin = activity.isImportConfirmed();
                if (MainActivity.this.isFirstLogin) {
                    AppLog.tagApp().e("MainActivityMedia handleUpdateProfileView: isFirstLogin");
                    ConfirmDialog.init(activity.getString(R.string.show_grand_permission),
                            activity.getString(R.string.btn_ok), activity.getString(R.string.deny_permissions), "",
                            new LoginConfirmListener(activity))
                            .show(activity.getSupportFragmentManager(), "checkPermissionReadContact");
                    return;
                }
                UserLogin userLogin = ContactManager.getInstance().getUserLogin();
                AppLog.tagApp().e("MainActivityMedia",
                        "isSynContact = " + userLogin.isSynContact() + " tel " + userLogin.getTel());
                // The user wants contacts synced but READ_CONTACTS is not granted, so the runtime
                // request goes out with code 122. onRequestPermissionsResult passes that result to
                // OttApi, and no import happens here.
                if (!MainActivity.this.hasContactPermission() && userLogin.isSynContact()) {
                    AppLog.tagApp().e("MainActivityMedia",
                            "handleUpdateProfileView: checkPermissionReadContact isSynContact = "
                                    + userLogin.isSynContact() + " tel " + userLogin.getTel());
                    MainActivity.this.requestContactPermission();
                    return;
                }
                // Reached only with the permission granted, or with no sync wanted. In the second
                // case nothing is imported.
                if (userLogin.isSynContact()) {
                    AppLog.tagApp().e("MainActivityMedia", "handleUpdateProfileView: isSynContact");
                    ContactManager.getInstance().importContacts();
                }
            }
        }
    };

    // Home's chat row (OttApi.showChat) creates a missing peer chat behind this activity's progress dialog; the new
    // chat opens here. The contacts page waits without that dialog and opens its own chat.
    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            // A chat-created event that arrives with no progress dialog showing is ignored. This
            // is how the two callers are told apart.
            if (progressDialog == null || !progressDialog.isShowing()) {
                return;
            }
            // The dialog is hidden even when the event carries no chat, so a failed creation still
            // ends the wait.
            hideProgressDialog();
            if (event.getChat() != null) {
                OttApi.showChat(MainActivity.this, event.getChat());
            }
        }
    };

    // Switches the header tabs 6..12 to their state-list icons once
    public static void showStateTabIcons(MainActivity activity) {
        // Runs only while the selected icons are showing. On success the flag flips, so repeated
        // calls from onTabReselected and onTabSelected skip the rework.
        if (activity.selectedIconsShown) {
            // The catch covers a tabHeader that is not bound yet. In that case the flag stays true
            // and a later call tries again.
            try {
                activity.setupTabView(activity.tabHeader.getTabAt(6), "", R.drawable.tab_home_news, false);
                activity.setupTabView(activity.tabHeader.getTabAt(7), "", R.drawable.ic_study_states, false);
                activity.setupTabView(activity.tabHeader.getTabAt(8), "", R.drawable.ic_entertain_states, false);
                activity.setupTabView(activity.tabHeader.getTabAt(9), "", R.drawable.ic_ebook_states, false);
                activity.setupTabView(activity.tabHeader.getTabAt(10), "", R.drawable.ic_lib_states, false);
                activity.setupTabView(activity.tabHeader.getTabAt(11), "", R.drawable.ic_form_states, true);
                activity.setupTabView(activity.tabHeader.getTabAt(12), "", R.drawable.ic_qna_states, false);
                activity.selectedIconsShown = false;
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Asks the user view model for the full profile. The result is handled by the getProfile
     * observer set up in onCreate.
     */
    public static void requestUserProfile(MainActivity activity) {
        activity.userViewModel.loadProfile(new RequestGetInfoUser());
    }

    /**
     * Updates the custom tab view installed in onCreate. The title changes only when it is not
     * blank, and the icon only when iconRes is not 0, so a call passing "" and 0 leaves that part
     * as it was. With enlarge set, the icon is scaled to 1.4 on both axes, and this method does
     * not scale it back.
     */
    public final void setupTabView(TabLayout.Tab tab, String title, int iconRes, boolean enlarge) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView titleView = (AppCompatTextView) customView.findViewById(R.id.title);
                if (titleView != null && title.trim().length() > 0) {
                    titleView.setText(title);
                }
                AppCompatImageView iconView = (AppCompatImageView) customView.findViewById(R.id.icon);
                if (iconView != null && iconRes != 0) {
                    if (enlarge) {
                        iconView.setScaleX(1.4F);
                        iconView.setScaleY(1.4F);
                    }
                    iconView.setImageResource(iconRes);
                }
            }
        }
    }

    /**
     * Takes one of three paths. With a user in session it refreshes the avatar, the stored ids and
     * the name. With only a stored login token it asks the server for the user through
     * loadUserInfo, and the getUserInfo observer applies the answer. With neither, the screen is a
     * guest's: it requests the notification count and subscribes to the guest topic.
     */
    public void refreshUserProfile() {
        //show login information
        AppUtils.doNothing();
        // The preference writes and loadNotifyCount below run only when the avatar URL is not
        // empty. A user without an avatar therefore keeps the earlier stored ids.
        if (AppSession.currentUser != null) {

            String link_img = "";
            if (AppSession.currentUser.getAvartarUrl() != null && !AppSession.currentUser.getAvartarUrl().equalsIgnoreCase("")) {
                link_img = AppSession.currentUser.getAvartarUrl();
                JsonUtils.loadAvatar(MainActivity.this, link_img, imgAvartar);
                JsonUtils.putString("link_avatar_user", link_img);
                // The notification setting is stored per account id. For an id "42" whose
                // notification value is "1", the key "setting_notify_key42" becomes true; a
                // missing value also gives true.
                AppSession.deviceId = AppSession.currentUser.getId();
                JsonUtils.putString("account_id_user", AppSession.currentUser.getId());
                AppSession.emptyCode = AppSession.currentUser.getAccountName();
                JsonUtils.putString("account_name", AppSession.currentUser.getAccountName());
                if (AppSession.currentUser.getNotification() != null) {
                    JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, AppSession.currentUser.getNotification().equals("1"));
                } else {
                    JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, true);
                }

                loadNotifyCount();

            }
            String name = "";
            if (AppSession.currentUser.getFullName() != null) {
                name = AppSession.currentUser.getFullName();
                tvUserName.setText(name);
            } else if (AppSession.currentUser.getPhoneNumber() != null) {
                name = AppSession.currentUser.getPhoneNumber();
                tvUserName.setText(name);
            }

            registerGuestTopic();
            return;
        }
        // Without a session user, a non-empty "login_token" preference means the user logged in
        // before, so the user info is fetched and applied later by the observer.
        if (JsonUtils.getString("login_token", "").length() > 0) {
            loadUserInfo();
        } else {
            loadNotifyCount();
            registerGuestTopic();
        }
    }

    /**
     * Returns the screen to a logged-out state. It clears all three badges, selects the first item
     * of both bottom bars, reloads the tokens from preferences, resets AppConfig, clears the
     * avatar and shows the login label. After 250 ms, in a task posted on the pager, it switches
     * to tabIndex and refreshes the profile and home data.
     */
    public final void resetToTab(int tabIndex) {
        ScrollableFragment scrollable = homeFragment;
        if (scrollable != null) {
            scrollable.scrollView2.scrollTo(0, 0);
        }
        if (badgeChat != null) {
            badgeChat.setBadgeNumber(0);
        }
        if (badgeOttUnread != null) {
            badgeOttUnread.setBadgeNumber(0);
        }
        if (badgeOttCall != null) {
            badgeOttCall.setBadgeNumber(0);
        }
        if (bottomNavMain != null)
            bottomNavMain.setCurrentItem(0);
        if (bottomNavOtt != null)
            bottomNavOtt.setCurrentItem(0);
        // The tokens are read again from preferences, so any value cleared there before this call,
        // for example by AppUtils.clearSession, empties the session copies too.
        AppSession.loginToken = JsonUtils.getString("login_token", "");
        AppSession.loginTokenOtt = JsonUtils.getString("login_msisdn", "");

        updateNotificationBadge(0);
        AppConfig.instance.reset();
        WalletUtils.homeActivity = MainActivity.class;
        AppConfig.instance.ottAccount = AppUtils.normalizePhoneNumber(AppSession.loginTokenOtt);

        JsonUtils.loadAvatar(MainActivity.this, "", imgAvartar);
        JsonUtils.putString("link_avatar_user", "");

        String loginStr = getString(R.string.login);
        tvUserName.setText(loginStr);
        // currentTab is written together with the page change, so checks on currentTab after the
        // delay match the page shown.
        mPager.postDelayed(() -> {
            currentTab = tabIndex;
            mPager.setCurrentItem(tabIndex);

            refreshUserProfile();

            if (homeFragment != null) {
                homeFragment.refreshData();
            }

        }, 250L);

    }

    /**
     * Setup follows a fixed order. It binds and starts the music service, normalises the launch
     * extras, attaches all view-model observers, then builds the pager, the tabs and both bottom
     * bars through initBottomTabs. After that it starts OTT, attaches the click and refresh
     * listeners, loads the session from preferences, and finally handles the login flags, a deep
     * link or a notification payload.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.doNothing();
        setupUI(findViewById(R.id.root));

        Log.d("abcde", "doBindService -- MainActivity");
        // Binding gives this activity the service's player. The separate startService call keeps
        // the service running on its own, independent of the binding.
        Intent bindIntent = new Intent(this, MusicService.class);
        this.bindService(bindIntent, musicConnection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, MusicService.class));
        Intent intent = getIntent();
        if (intent.hasExtra("FIRE_BASE_DATA")) {
            fireBaseData = intent.getStringExtra("FIRE_BASE_DATA");
        }

        // Every extra is read with getString and put into one JSON object, which is stored back on
        // the same intent under FIRE_BASE_DATA and replaces any earlier value there.
        if (intent.getExtras() != null) {
            JSONObject jsonObject = null;
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                String log = "Key: " + key + " Value: " + value;
                try {
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put(key, (Object) value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                intent.putExtra("FIRE_BASE_DATA", jsonObject.toString());
            }

        }

        // Both launch flags default to false and are cleared again once used further down, so each
        // one triggers its screen at most once per onCreate.
        if (intent.hasExtra("OPEN_LOGIN_KEY")) {
            openLoginOnStart = intent.getBooleanExtra("OPEN_LOGIN_KEY", false);
        } else {
            openLoginOnStart = false;
        }
        if (intent.hasExtra("OPEN_UPDATE_PROFIE")) {
            openUpdateProfileOnStart = intent.getBooleanExtra("OPEN_UPDATE_PROFIE", false);
        } else {
            openUpdateProfileOnStart = false;
        }

        // Observers are bound to this activity's lifecycle, so results are delivered only while
        // the activity is at least started.
        mainViewModel = new ViewModelProvider(this).get(EventViewModel3.class);

        mainViewModel.getLoading().observe(this, new BooleanResultObserver(this));
        mainViewModel.getCountNotify().observe(this, new NotifyCountObserver(this));
        mainViewModel.getSubmission().observe(this, new SubmissionObserver(this));
        userViewModel = new ViewModelProvider(this).get(EKycViewModel.class);
        userViewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) showProgressDialog();
            else hideProgressDialog();
        });

        notifyViewModel = new ViewModelProvider(this).get(NotifyViewModel.class);

        // Status "-1" shows the app-update dialog and "-999" asks for a new login with
        // MainCallbackLogout. Status "1" with a first entry makes that entry the session user,
        // stores its ids and notification setting, shows the avatar and name, updates the Firebase
        // registration, restarts OTT and reloads the home, QnA and library content. Any other
        // status does nothing.
        userViewModel.getUserInfo().observe(this, userInfoResponse -> {
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-1")) {
                showAppUpdateDialogNow();
                return;
            }
            // Only the first element of the returned list is used; an empty or null list leaves
            // the session unchanged.
            if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("1")) {

                if (userInfoResponse.getData() != null &&
                        userInfoResponse.getData().size() > 0 &&
                        userInfoResponse.getData().get(0) != null) {
                    AppSession.currentUser = userInfoResponse.getData().get(0);
                    MainCongressActivity.userAvatarUrl = AppSession.currentUser.getAvartarUrl();
                    AppSession.deviceId = AppSession.currentUser.getId();
                    AppSession.emptyCode = AppSession.currentUser.getAccountName();
                    JsonUtils.putString("account_id_user", AppSession.currentUser.getId());
                    JsonUtils.putString("account_name", AppSession.currentUser.getAccountName());
                    if (AppSession.currentUser.getNotification() != null) {
                        JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, AppSession.currentUser.getNotification().equals("1"));
                    } else {
                        JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, true);
                    }

                    loadNotifyCount();

                    if (userInfoResponse.getData().get(0).getAvartarUrl() != null) {
                        JsonUtils.loadAvatar(MainActivity.this, userInfoResponse.getData().get(0).getAvartarUrl(), imgAvartar);
                        JsonUtils.putString("link_avatar_user", userInfoResponse.getData().get(0).getAvartarUrl());

                    }
                    if (userInfoResponse.getData().get(0).getFullName() != null) {
                        tvUserName.setText(userInfoResponse.getData().get(0).getFullName());
                    } else if (userInfoResponse.getData().get(0).getPhoneNumber() != null) {
                        tvUserName.setText(userInfoResponse.getData().get(0).getPhoneNumber());
                    }

                    mainViewModel.updateFirebase(this);
                    startOttService();

                    registerGuestTopic();
                    if (homeFragment != null) {
                        homeFragment.refreshData();
                    }
                    if (qnaFragment != null) {
                        qnaFragment.refreshList();
                    }
                    if (libraryFragment != null) {
                        libraryFragment.loadData();
                    }
                }

            } else if (userInfoResponse.getStatus() != null && userInfoResponse.getStatus().equals("-999")) {
                // The session expired on the server, so a fresh login is requested and
                // MainCallbackLogout handles its outcome.
                AppUtils.requestLogin(new MainCallbackLogout(this));
            }
        });

        // Status "-1" is ignored here, unlike the user-info observer. For status "1", the user may
        // study online only if at least one of their activities has a motherId equal to
        // AppSession.typeCodeZeroOne. That answer is stored as "boolean_permission_online_study".
        userViewModel.getProfile().observe(this, profile -> {
            if (profile.getStatus() != null && profile.getStatus().equals("-1")) {
                return;
            }
            if (profile.getStatus() != null && profile.getStatus().equals("1")
                    && profile.getData() != null && profile.getData().size() > 0) {
                UserInfo userInfo = profile.getData().get(0);
                List<LocationModel> activitiesItems = new ArrayList<>();
                // For example, activities whose motherIds are null, the typeCodeZeroOne value, and
                // another value leave one match, which is enough for access.
                if (userInfo.getActivities() != null) {
                    for (int ii = 0; ii < userInfo.getActivities().size(); ii++) {
                        if (userInfo.getActivities().get(ii).getMotherId() != null &&
                                userInfo.getActivities().get(ii).getMotherId().equals(AppSession.typeCodeZeroOne)) {
                            activitiesItems.add(userInfo.getActivities().get(ii));
                        }
                    }
                }

                boolean isTypeOnline;
                if (activitiesItems.size() > 0) {
                    isTypeOnline = true;
                } else {
                    isTypeOnline = false;
                }
                Log.d("abcde", "isTypeOnline: " + isTypeOnline);

                if (isTypeOnline) {
                    JsonUtils.putBoolean("boolean_permission_online_study", true);
                } else {
                    JsonUtils.putBoolean("boolean_permission_online_study", false);
                }

                // With access granted, a token is fetched asynchronously and handled by
                // OnlineStudyTokenCallback. Without it, a dialog is shown whose positive button
                // opens EditProfileNewActivity through updateToolbarForTab2.
                if (isTypeOnline) {
                    TNVNApps.apiService.getTokenForVivas().enqueue(new OnlineStudyTokenCallback(this));

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Thông báo!");
                    builder.setMessage(R.string.str_update_doan);
                    builder.setPositiveButton("Đồng ý ", (dialog, id) -> updateToolbarForTab2());
                    builder.setNegativeButton("Từ chối", (dialog, id) -> dialog.cancel());

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
            if (profile.getStatus() != null && profile.getStatus().equals("-999")) {
                AppUtils.requestLogin(new MainCallbackSync(this));
            }
        });
        // Answers the movie lookup that openNotifyFromData starts for typeCodeNine. A result opens
        // the movie or series detail; a null response or result shows an error toast.
        notifyViewModel.getMovies().observe(this, responseListMovie -> {
            if (responseListMovie != null && responseListMovie.getResult() != null) {
                openMovieDetail(responseListMovie
                        .getResult());

            } else {
                es.dmoral.toasty.Toasty.error(MainActivity.this, getString(R.string.sErrorConnectServer)).show();

            }
        });

        mainViewModel.getEvent().observe(this, new EventResultObserver(this));
        mainViewModel.getSecondEvent().observe(this, new EventStatusObserver(this));
        submissionViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        submissionViewModel.getLoading().observe(this, aBoolean -> {
            if (aBoolean) {
                showProgressDialog();
            } else {
                hideProgressDialog();
            }
        });

        // Result of loadProfileSubmission, started from openEventDetail for a logged-in user.
        // Status -1, -2 and -4 post IntHolder codes 105, 103 and 108, which onEvent turns into the
        // update dialog, logout with login, and the profile editor. Status -999 requests login.
        // Status 309 opens the running-contest screen with submit status "0". Any other status
        // except 1 does nothing.
        submissionViewModel.getProfileSubmission().observe(this, submission -> {
            if (submission.getStatus() == -1) {
                EventBus.getDefault().post(new IntHolder(105));
                return;
            }
            // For status 1, the inner model decides. Model status 0 or 1 gives submit status "2";
            // status 2 or -1, or a null model, gives "0"; any other value returns without opening.
            // For example, a model status of 1 opens CuocThiDangDienRa1Activity with "2" and
            // openFromHome "1".
            Intent eventIntent;
            if (submission.getStatus() != 1) {
                if (submission.getStatus() == -2) {
                    EventBus.getDefault().post(new IntHolder(103));
                    return;
                }
                if (submission.getStatus() != 309) {
                    if (submission.getStatus() != -4) {
                        if (submission.getStatus() == -999) {
                            AppUtils.requestLogin(new SubmissionLoginCallback(this));
                        }
                        return;
                    }
                    EventBus.getDefault().post(new IntHolder(108));
                    return;
                }
                eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                selectedEvent.setStatusSubmit("0");
            } else {
                if (submission.getModel() != null) {
                    if (submission.getModel().getStatus() != -1) {
                        if (submission.getModel().getStatus() == 0) {
                            eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                            selectedEvent.setStatusSubmit("2");
                        } else if (submission.getModel().getStatus() != 1) {
                            if (submission.getModel().getStatus() != 2) {
                                return;
                            }
                            eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                            selectedEvent.setStatusSubmit("0");
                        } else {
                            eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                            selectedEvent.setStatusSubmit("2");
                        }
                    } else {
                        eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                        selectedEvent.setStatusSubmit("0");
                    }
                } else {
                    eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    selectedEvent.setStatusSubmit("0");
                }
                selectedEvent.setOpenFromHome("1");
            }
            eventIntent.putExtra("KEY_EVENT_MODEL", selectedEvent);
            startActivity(eventIntent);
        });
        // Stays empty unless the deep-link branch below finds an OPEN_DETAIL_SUBMIT_ID extra.
        String submitId = "";
        AppSession.loginToken = JsonUtils.getString("login_token", "");
        AppSession.loginTokenOtt = JsonUtils.getString("login_msisdn", "");

        // Control Header Shadow EveryWhere
        ViewCompat.setElevation(mHeaderView, getResources().getDimension(R.dimen.toolbar_elevation));

        // Paging is disabled, so pages change only through setCurrentItem calls from the tabs and
        // bottom bars. A programmatic scroll takes 300 ms.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mPager.setPagingEnabled(false);
        mPager.setActivated(false);
        mPager.setAdapter(pagerAdapter);
        mPager.setScrollDuration(300);

        // setupWithViewPager creates one tab for each of the adapter's 15 pages. The loop then
        // gives every tab the custom layout whose title and icon views setupTabView fills in.
        tabHeader.setupWithViewPager(mPager);

        for (int i = 0; i < tabHeader.getTabCount(); i++) {
            TabLayout.Tab tabR = tabHeader.getTabAt(i);
            if (tabR != null) {
                tabR.setCustomView(R.layout.custom_tab_layout);
            }
        }

        // The wallet configuration is reset and its account set from the normalised OTT phone
        // number. WalletUtils.homeActivity is pointed at this class.
        AppConfig.instance.reset();
        WalletUtils.homeActivity = MainActivity.class;
        AppConfig.instance.ottAccount = AppUtils.normalizePhoneNumber(AppSession.loginTokenOtt);

        initBottomTabs();

        startOttService();

        //on user avatar click
        rlAvartar.setOnClickListener(new ProfileClickListener(this));

        tvUserName.setOnClickListener(new ProfileAltClickListener(this));
        // The spinner is stopped at once, and only the fragment for the current page reloads. The
        // page is found through tabIndexMap, and pages with no branch refresh nothing. If OTT has
        // not synced yet, the pull also retries startOttService.
        lnRefresh.setOnRefreshListener(() -> {
            lnRefresh.setRefreshing(false);
            if (mPager.getCurrentItem() == tabIndexMap.get(R.id.fooder_home)) {
                homeFragment.refreshData();
            } else if (mPager.getCurrentItem() == tabIndexMap.get(R.id.header_tintuc)) {
                newsFragment.refreshAll();
            } else if (mPager.getCurrentItem() == tabIndexMap.get(R.id.header_thi_truc_tuyen)) {
                onlineFragment.refresh();
            } else if (mPager.getCurrentItem() == tabIndexMap.get(R.id.header_thu_vien)) {
                libraryFragment.loadData();
            } else if (mPager.getCurrentItem() == tabIndexMap.get(R.id.header_hoi_dap)) {
                qnaFragment.refreshList();
            }
            if (!isOttSynced)
                startOttService();

        });

        rlNotification.setOnClickListener(new NotifyClickListener(this));
        rltSearch.setOnClickListener(new ActionClickListener(this));

        tv_sendquestion.setOnClickListener(v -> {
            QnAFragment temp = qnaFragment;

            if (temp != null) {
                temp.openSendQuestion();
            }

        });

        // The session is loaded from preferences, and the notification setting for the stored
        // account id is set to true on every creation.
        AppSession.loginToken = JsonUtils.getString("login_token", "");
        AppSession.loginTokenOtt = JsonUtils.getString("login_msisdn", "");
        AppSession.deviceId = JsonUtils.getString("account_id_user", "");
        AppSession.emptyCode = JsonUtils.getString("account_name", "");
        JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, true);

        // Both reference preferences are cleared right after being read, so a stored reference is
        // seen by a single launch only.
        String refID = JsonUtils.getString("ref_object_id", "");
        String refTYPE = JsonUtils.getString("ref_object_type", "");
        JsonUtils.putString("ref_object_id", "");
        JsonUtils.putString("ref_object_type", "");
        String refIdLog = "in main refID:()" + refID;
        String refTypeLog = "in main refTYPE:()" + refTYPE;
        if (!refTYPE.equals("") && AppSession.onlineStudyPermission && !refTYPE.equals("MOVIE") &&
                !refTYPE.equals("CLIP") && !refTYPE.equals("NEWS") && !refTYPE.equals("MUSIC")) {
            refTYPE.equals("FITNESS");
        }

        // A logged-in user gets the numeric count from updateNotificationBadge, so the guest dot
        // icon starts hidden.
        if (JsonUtils.getString("login_token", "").length() > 0) {
            ic_noti.setVisibility(View.GONE);
        }

        mainViewModel.updateFirebase(this);

        //-- xu ly login
        if (openLoginOnStart) {
            openLoginOnStart = false;
            openLoginScreen();
        }

        // This launch flag opens EditProfileNewActivity through updateToolbarForTab2.
        if (openUpdateProfileOnStart) {
            openUpdateProfileOnStart = false;
            updateToolbarForTab2();
        }
        // OPEN_DETAIL_TYPE "1" needs both an event id and a submit id. It stores them and loads
        // the event, and EventStatusObserver handles the result. Type "2" loads the event for
        // EventResultObserver. Type "3" opens a news article by id. The notification payload is
        // handled only when this extra is absent.
        if (intent.hasExtra("OPEN_DETAIL_TYPE")) {
            String openDetailType = intent.getStringExtra("OPEN_DETAIL_TYPE");

            if (openDetailType != null && openDetailType.equals("1")) {
                String openDetailEventId;

                if (intent.hasExtra("OPEN_DETAIL_EVENT_ID")) {
                    openDetailEventId = intent.getStringExtra("OPEN_DETAIL_EVENT_ID");
                } else {
                    openDetailEventId = "";
                }
                if (intent.hasExtra("OPEN_DETAIL_SUBMIT_ID")) {
                    submitId = intent.getStringExtra("OPEN_DETAIL_SUBMIT_ID");
                }
                if (openDetailEventId.length() > 0 && submitId.length() > 0) {
                    Log.d("abcde", "deeplink -- bai thi -- event_id: " + openDetailEventId + " -- submit_id: " + submitId);
                    deepLinkEventId = openDetailEventId;
                    deepLinkSubmitId = submitId;
                    if (mainViewModel != null) {
                        mainViewModel.loadSecondEvent(openDetailEventId);
                    }
                }
            } else if (openDetailType != null && openDetailType.equals("2")) {
                if (intent.hasExtra("OPEN_DETAIL_EVENT_ID")) {
                    String openDetailEventId = intent.getStringExtra("OPEN_DETAIL_EVENT_ID");
                    Log.d("abcde", "deeplink -- su kien -- event_id: " + openDetailEventId);
                    if (mainViewModel != null) {
                        mainViewModel.loadEvent(openDetailEventId);
                    }

                }
            } else if (openDetailType != null && openDetailType.equals("3")) {
                if (intent.hasExtra("OPEN_DETAIL_NEWS_ID")) {
                    String openDetailNewsId = intent.getStringExtra("OPEN_DETAIL_NEWS_ID");
                    Log.d("abcde", "deeplink -- openDetailNewsId " + openDetailNewsId);
                    openNewsById(openDetailNewsId);

                }
            }

        } else {
            // Without a deep-link type, the payload stored from FIRE_BASE_DATA decides what opens.
            openNotifyFromData();
        }

    }

    /**
     * Passes the stored "my_id_byte_string" preference and the OTT profile's phone number to
     * ContactManager.importConfirm and returns its answer. profileViewSubscriber treats true as a
     * reason to show the permission dialog.
     */
    public final boolean isImportConfirmed() {
        String myId = PreferenceProvider.getInstance(ContextService.getInstance().context).getString("my_id_byte_string");
        return ContactManager.getInstance().importConfirm(myId, SessionManager.getInstance().getProfile().getTel());
    }

    /**
     * Builds a NotifyModel from the JSON payload, then routes it. A link in the body wins first.
     * Otherwise the content type picks the screen, and at the end the notification is marked read
     * when it has a notifyId. Any parse or runtime error is caught and printed, so a malformed
     * payload opens nothing.
     */
    public final void openNotifyFromData() {
        Log.d("abcde", "openDataNotify ");
        if (fireBaseData != null && fireBaseData.length() > 0) {
            try {
                Log.d("abcde", "dataNotify " + fireBaseData.toString());
                // Missing text keys default to "" and isRead to false. id and notifyId stay unset
                // when absent, so later null checks on them decide whether the lookup and
                // read-marking steps run.
                JSONObject jsonObject = new JSONObject(fireBaseData.trim());
                NotifyModel detail = new NotifyModel();
                if (jsonObject.has("bodyModel")) {
                    String bodyModel = jsonObject.getString("bodyModel");
                    detail.setBodyModel(bodyModel);
                } else {
                    detail.setBodyModel("");
                }
                if (jsonObject.has("id")) {
                    detail.setId(jsonObject.getString("id"));
                }
                if (jsonObject.has("notifyId")) {
                    detail.setNotifyId(jsonObject.getLong("notifyId"));
                }
                if (jsonObject.has("title")) {
                    String title = jsonObject.getString("title");
                    detail.setTitle(title);
                } else {
                    detail.setTitle("");
                }
                if (jsonObject.has("body")) {
                    String body = jsonObject.getString("body");
                    detail.setBody(body);
                } else {
                    detail.setBody("");
                }
                if (jsonObject.has("createTime")) {
                    String createTime = jsonObject.getString("createTime");
                    detail.setCreateTime(createTime);
                } else {
                    detail.setCreateTime("");
                }
                if (jsonObject.has("contentType")) {
                    String contentType = jsonObject.getString("contentType");
                    detail.setContentType(contentType);
                } else {
                    detail.setContentType("");
                }
                if (jsonObject.has("imagePath")) {
                    String imagePath = jsonObject.getString("imagePath");
                    detail.setImagePath(imagePath);
                } else {
                    detail.setImagePath("");
                }
                if (jsonObject.has("isRead")) {
                    boolean isRead = jsonObject.getBoolean("isRead");
                    detail.setRead(isRead);
                } else {
                    detail.setRead(false);
                }

                // When a link opens, the method returns here, so the read-marking at the end is
                // skipped. openLinkFromNotify marks the read itself for logged-in users.
                if (openLinkFromNotify(detail)) {
                    return;
                }
                String contentTypeLog = "dataModel.getContentType() " + detail.getContentType();

                AppUtils.doNothing();

                // Every branch that calls openLoginScreen returns before the read mark, so a
                // guest's notification stays unread. For typeCodeOne and typeCodeTwo, a logged-in
                // user is not sent to any screen; only the read mark follows.
                if (detail.getContentType().equals(AppSession.typeCodeOne)) {
                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }
                } else if (detail.getContentType().equals(AppSession.typeCodeTwo)) {
                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeThree)) {
                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }

                    Intent intent = new Intent(MainActivity.this, QnADetailActivity.class);
                    intent.putExtra("OBJECT_ID", detail.getId());
                    startActivity(intent);

                    animateSlideIn();

                } else if (detail.getContentType().equals(AppSession.typeCodeFour)) {
                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }

                    userViewModel.loadProfile(new RequestGetInfoUser());

                } else if (detail.getContentType().equals(AppSession.typeCodeFive)) {
                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }

                    Intent intent = new Intent(MainActivity.this, OnlineDetailActivity.class);
                    intent.putExtra("TYPE_DATA", 1);

                    startActivity(intent);

                    animateSlideIn();

                } else if (detail.getContentType().equals(AppSession.typeCodeSeven)) {

                    if (AppSession.loginToken.equalsIgnoreCase("")) {
                        openLoginScreen();
                        return;
                    }

                    Intent intent = new Intent(MainActivity.this, OnlineDetailActivity.class);
                    intent.putExtra("TYPE_DATA", 3);

                    startActivity(intent);

                    animateSlideIn();

                } else if (detail.getContentType().equals(AppSession.typeCodeSix) || detail.getContentType().equals(AppSession.typeCodeTwenty)) {
                    // An id of null or "0" means there is no article, so the whole notification
                    // opens in NotifyDetailActivity. A non-numeric id such as "abc" fails
                    // parseInt, is only logged, and still reaches the read mark.
                    if (detail.getId() != null && !detail.getId().equals("0")) {
                        try {
                            ContentItemNews model = new ContentItemNews();
                            model.setId(Integer.parseInt(detail.getId()));

                            if (detail.getTitle() != null) {
                                model.setTitle(detail.getTitle());

                            }
                            if (detail.getImagePath() != null) {

                                model.setImage(detail.getImagePath());
                            }
                            Intent intent = new Intent(getApplicationContext(), NewsTextDetailActivity.class);
                            intent.putExtra("KEY_NEWS_DETAIL", model);
                            startActivity(intent);

                            animateSlideIn();

                        } catch (NumberFormatException e) {
                            Log.d("abcde", "NumberFormatException");

                        }
                    } else {
                        Log.d("abcde", "showDialogDetail");
                        Intent intent = new Intent(getApplicationContext(), NotifyDetailActivity.class);
                        intent.putExtra("KEY_DETAIL_NOTIFY", detail);

                        startActivity(intent);

                        animateSlideIn();

                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeEight)) {
                    if (detail.getId() != null) {
                        ContentClipModel clipSearch = new ContentClipModel(detail.getId());
                        openClipDetail(clipSearch);

                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeNine)) {
                    if (detail.getId() != null) {

                        RequestListClipDeXuat request = new RequestListClipDeXuat(String.valueOf(detail.getId()));
                        notifyViewModel.loadMovies(request);

                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeTen)) {
                    if (detail.getBodyModel() != null) {
                        String json = detail.getBodyModel();
                        // The body is Gson-decoded into a Song, then cast through JsonUtils.wrap
                        // before being handed to openMusicDetail.
                        Object parsed = new Gson().fromJson(json, (Type) Song.class);

                        openMusicDetail(JsonUtils.wrap(Song.class).cast(parsed));

                    }
                } else if (detail.getContentType().equals(AppSession.typeCodeThirty)) {
                    if (detail.getId() != null && mainViewModel != null) {
                        mainViewModel.loadEvent(detail.getId());
                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeThirtyOne)) {

                    if (detail.getId() != null) {
                        SubmissionModel submission = new SubmissionModel();
                        submission.setId(detail.getId());
                        openSubmissionPreview(submission);

                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeThirtyTwo)) {

                    if (detail.getId() != null && detail.getBodyModel() != null) {
                        SubmissionModel submission = new SubmissionModel();
                        submission.setId(detail.getId());
                        // The event id is the second "_"-separated part of the body. "vote_57_x"
                        // gives "57", while a body without "_" gives "", which is set as the event
                        // id.
                        String[] eventIdSplit = detail.getBodyModel().split("_");
                        String eventId = "";
                        if (eventIdSplit.length > 1) {
                            eventId = eventIdSplit[1];
                        }
                        submission.setTblEventId(eventId);
                        openVotingPreview(submission);

                    }

                } else if (detail.getContentType().equals(AppSession.typeCodeFifteen)) {
                    selectEntertainmentTab();
                }
                // Reached by every content type that did not return early, including unmatched
                // types, so such notifications are still marked read on the server.
                if (detail.getNotifyId() != null) {
                    ArrayList<Long> list = new ArrayList<>();
                    list.add(detail.getNotifyId());
                    RequestReadNotifyByIdsModel model = new RequestReadNotifyByIdsModel(list);
                    notifyViewModel.markNotifyRead(model);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Runs when a touch on a page ends, and decides from the scroll state whether the header
     * collapses, reappears or stays. It needs the current page's fragment, its view and an
     * ObservableScrollView with id scroll; if any is missing it returns without changing anything.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollEnabled) {
            if (pagerAdapter.getItemAt(mPager.getCurrentItem()) == null) {
                return;
            }
            View view = pagerAdapter.getItemAt(mPager.getCurrentItem()).getView();
            if (view == null) {
                return;
            }
            // For example, with a toolbar 150 px tall, an UP gesture at scrollY 200 collapses the
            // header, while at scrollY 100 it falls through to showToolbar.
            int toolbarHeight = mToolbarView.getHeight();
            ObservableScrollView scrollView = (ObservableScrollView) view.findViewById(R.id.scroll);
            if (scrollView == null) {
                return;
            }
            int scrollY = scrollView.getCurrentScrollY();
            // DOWN falls straight through to showToolbar. Any state other than UP and DOWN takes
            // the else branch, which only syncs the other pages when the tab row rests fully shown
            // or fully hidden.
            if (scrollState != ScrollState.DOWN) {
                if (scrollState == ScrollState.UP) {
                    if (toolbarHeight <= scrollY) {
                        // hide the header while scrolling up past the toolbar
                        if (scrollEnabled) {
                            if (viewBoundInBottom != null) {
                                viewBoundInBottom.setPadding(0, 0, 0, 0);
                            }
                            rltTabLayout.setVisibility(View.GONE);
                            mHeaderView.setBackgroundColor(getColor(R.color.transparent));
                            ViewHelper.getTranslationY(rltTabLayout);
                            tabHeader.getHeight();
                            mfooderView.getHeight();
                            if (currentTab == 12) {
                                tv_sendquestion.setVisibility(View.VISIBLE);
                            } else {
                                tv_sendquestion.setVisibility(View.GONE);
                            }
                            headerVisible = false;
                        }
                        return;
                    }
                } else {
                    // Fully shown means a translation of 0, and fully hidden means minus the
                    // toolbar height. The value is stored in the adapter's scrollY so that pages
                    // built later start at the same offset.
                    float translationY = ViewHelper.getTranslationY(rltTabLayout);
                    if (translationY == 0.0F || ViewHelper.getTranslationY(rltTabLayout) == -mToolbarView.getHeight()) {
                        boolean toolbarIsShown = ViewHelper.getTranslationY(rltTabLayout) == 0.0F;
                        int height = mToolbarView.getHeight();
                        // With the toolbar shown, other pages scrolled down return to 0. With it
                        // hidden, pages above the toolbar height move to that height, so switching
                        // pages does not jump the header.
                        pagerAdapter.scrollY = toolbarIsShown ? 0 : height;
                        // sync the scroll position of the other pages with the toolbar state
                        for (int i = 0; i < pagerAdapter.getCount(); i++) {
                            if (i != mPager.getCurrentItem()) {
                                Fragment fragment = pagerAdapter.getItemAt(i);
                                if (fragment != null) {
                                    View pageView = fragment.getView();
                                    if (pageView != null) {
                                        ObservableScrollView pageScroll = (ObservableScrollView) pageView.findViewById(R.id.scroll);
                                        int pageScrollY = pageScroll.getCurrentScrollY();
                                        if (toolbarIsShown) {
                                            if (pageScrollY > 0) {
                                                pageScroll.scrollTo(0, 0);
                                            }
                                        } else if (pageScrollY < height) {
                                            pageScroll.scrollTo(0, height);
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
            // Reached for DOWN, for UP short of the toolbar height, and for the other states while
            // the tab row is mid-animation.
            showToolbar();
        }
    }

    /**
     * The send-question button shows only on pager position 12, the page createItem fills with the
     * QnA fragment.
     */
    public final void updateSendQuestionVisibility() {
        TextView sendQuestionView;
        int visibility;
        if (currentTab == 12) {
            sendQuestionView = this.tv_sendquestion;
            visibility = View.VISIBLE;
        } else {
            sendQuestionView = this.tv_sendquestion;
            visibility = View.GONE;
        }
        sendQuestionView.setVisibility(visibility);
    }

    /**
     * Shows the blocking update prompt. Accepting opens this app's store page with an ACTION_VIEW
     * intent built from appPackageName, and dismissing does nothing. Server status "-1" and
     * IntHolder 105 lead here.
     */
    public final void showAppUpdateDialogNow() {
        DialogUtils.showConfirm(this,
                "C\u00f3 phi\u00ean b\u1ea3n \u1ee9ng d\u1ee5ng m\u1edbi. Vui l\u00f2ng c\u1eadp nh\u1eadt \u1ee9ng d\u1ee5ng",
                Boolean.valueOf(false), "\u0110\u1ebfn Play Store", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onAccept() {
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.appPackageName)));
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    /**
     * Undoes the collapse from onUpOrCancelMotionEvent. It restores the bottom padding to
     * tab_height, shows the avatar, search and tab row, sets the header background, and animates
     * the tab row back to translation 0 over 200 ms if it was moved. The animation is cancelled
     * first so two calls do not fight.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void showToolbar() {
        if (scrollEnabled) {
            if (viewBoundInBottom != null) {
                int padding = (int) getResources().getDimension(R.dimen.tab_height);
                viewBoundInBottom.setPadding(0, 0, 0, padding);
            }
            imgAvartar.setVisibility(View.VISIBLE);
            headerSearch.setVisibility(View.VISIBLE);
            rltTabLayout.setVisibility(View.VISIBLE);
            mHeaderView.setBackground(getDrawable(R.drawable.bg_home_header));
            float translationY = ViewHelper.getTranslationY(rltTabLayout);
            mfooderView.getHeight();
            if (translationY != 0.0F) {
                ViewPropertyAnimator.animate(rltTabLayout).cancel();
                ViewPropertyAnimator.animate(rltTabLayout).translationY(0.0F).setDuration(200L).start();
            }
            if (currentTab == 12) {
                tv_sendquestion.setVisibility(View.VISIBLE);
            } else {
                tv_sendquestion.setVisibility(View.GONE);
            }
            headerVisible = true;
        }
        // Applied even when scrolling is disabled: pull-to-refresh is off on position 7 and on
        // everywhere else.
        if (currentTab == 7) {
            lnRefresh.setEnabled(false);
        } else {
            lnRefresh.setEnabled(true);
        }
    }

    /**
     * Subscribes this device to the Firebase guest notification topic, choosing the staging topic
     * when AppSession.debugMode is set. The success listeners do nothing, so the outcome is not
     * checked.
     */
    public final void registerGuestTopic() {
        Task<Void> task;
        OnSuccessListener<Void> listener;
        if (AppSession.debugMode) {
            task = FirebaseMessaging.getInstance().subscribeToTopic("TNVN_GUEST_NOTIFY_STAGING");
            listener = new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                }
            };
        } else {
            task = FirebaseMessaging.getInstance().subscribeToTopic("TNVN_GUEST_NOTIFY");
            listener = new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                }
            };
        }
        task.addOnSuccessListener(listener);
    }

    public final void openEBook() {
        startActivity(new Intent(this, EBookActivity.class));
    }

    public final void openNews() {
        startActivity(new Intent(this, NewsActivity.class));
    }

    /**
     * A guest gets RequireLoginDialog. A logged-in user triggers checkDeputy, and its answer
     * chooses the screen.
     */
    public final void openCongress() {
        if (AppSession.loginToken.equalsIgnoreCase("")) {
            new RequireLoginDialog(this, new LoginDialogListener(this)).show();
            return;
        }
        // Status "-1" shows the update prompt. Status "1" with a province id and a delegation id
        // opens MainCongressActivity with the tokens, ids and names it takes as extras. Any other
        // answer opens ConferenceActivity.
        mainViewModel.checkDeputy(true, response -> {
            String status = response.status;
            if (status != null && status.equals("-1")) {
                showAppUpdateDialogNow();
                return;
            }
            String deputyStatus = response.status;
            Intent intent;
            // The extras include AppSession.currentUser.getId(), so this branch needs a session
            // user.
            if (deputyStatus != null && deputyStatus.equals("1") && response.getData() != null
                    && response.getData().getProvinceId() != null && response.getData().getDelegationId() != null) {
                intent = new Intent(this, MainCongressActivity.class);
                intent.putExtra("app_token", AppSession.loginToken);
                intent.putExtra("device_id", AppUtils.getDeviceId());
                intent.putExtra("secure_key", AppSession.idToken);
                intent.putExtra("version_api", "80");
                intent.putExtra("province_id", response.getData().getProvinceId());
                intent.putExtra("province_name", response.getData().getProvinceName());
                intent.putExtra("user_name", response.data.getFullName());
                intent.putExtra("deputy_name", response.getData().getDeputyGroupName());
                intent.putExtra("delegationId", response.getData().getDelegationId());
                intent.putExtra("avatar_user", response.getData().getAvatar());
                intent.putExtra("user_id", AppSession.currentUser.getId());
                intent.putExtra("phone_number", response.data.getPhoneNumber());
                intent.putExtra("img_daihoi", response.data.getImageDH());
                intent.putExtra("id_daihoi", response.data.getDaihoiId());
            } else {
                intent = new Intent(this, ConferenceActivity.class);
            }
            startActivity(intent);
        });
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Sets the missed-call badge on the chat bar. Events are ignored until the OTT session is
     * active, and any exception while setting the badge is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OttUnreadCallEvent(OttUnreadCallEvent event) {
        if (!AppSession.sessionActive) {
            return;
        }
        try {
            if (badgeOttCall != null) {
                Log.e("MainActivityMedia", "OttUnreadCallEvent: ");
                badgeOttCall.setBadgeNumber(event.countUnread);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Pull-to-refresh is enabled only when the page is at the top and the header is visible.
     * Scrolling away disables it, and position 8 keeps it off at all times.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (currentTab == 8) {
            lnRefresh.setEnabled(false);
            return;
        }
        if (scrollY == 0) {
            if (headerVisible) {
                lnRefresh.setEnabled(true);
            }
        } else {
            lnRefresh.setEnabled(false);
        }
    }

    /**
     * Opens the screen that matches an event's status and type. Status "1" with type "0" compares
     * times, using server systemTime or, when that is null, the device clock. Status "2" and "3"
     * choose by type, any other status opens nothing, and non-"0" types use
     * ChiTietCuocThiKhongNopBaiThi.
     */
    public final void openEventDetail(EventModel model, int openRanking) {
        Log.d("abcde", "openDetailEvent -- model: " + model.getStatusEvent());
        Intent intent;
        if (model.getStatusEvent() != null && model.getStatusEvent().equals("1")) {
            if (model.getEventType() != null && model.getEventType().equals("0")) {
                String systemTime = model.getSystemTime();
                long startVoteMillis = 0L;
                long currentMillis;
                // A time string that fails to parse becomes 0. A null voting start also stays 0,
                // and since any positive current time is greater than 0, such an event goes to the
                // voting screen.
                if (systemTime != null) {
                    try {
                        if (false) {
                            throw (ParseException) null;
                        }
                        currentMillis = AppUtils.parseTimeMillis(model.getSystemTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        currentMillis = 0L;
                    }
                } else {
                    currentMillis = System.currentTimeMillis();
                }
                long endSubmitMillis;
                if (model.getSubmitEndTime() != null) {
                    try {
                        if (false) {
                            throw (ParseException) null;
                        }
                        endSubmitMillis = AppUtils.parseTimeMillis(model.getSubmitEndTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        endSubmitMillis = 0L;
                    }
                } else {
                    endSubmitMillis = 0L;
                }
                if (model.getVotingStartTime() != null) {
                    try {
                        if (false) {
                            throw (ParseException) null;
                        }
                        startVoteMillis = AppUtils.parseTimeMillis(model.getVotingStartTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("abcde", "milliSecondsCurrent: " + currentMillis + " --milliSecondsEndSubmit: " + endSubmitMillis
                        + " --milliSecondsStartVote: " + startVoteMillis);
                // With submission ending at 1000 and voting starting at 2000, a current time of
                // 1500 opens CuocThiDangDienRa1Activity with submit status "1", 2500 opens
                // CuocThiDangDienRa2Activity, and 800 falls through to the submission check below.
                if (currentMillis > endSubmitMillis && currentMillis < startVoteMillis) {
                    Intent eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                    model.setStatusSubmit("1");
                    model.setOpenFromHome("1");
                    eventIntent.putExtra("KEY_EVENT_MODEL", model);
                    startActivity(eventIntent);
                    return;
                }
                // openRanking 1 sets the ranking flag to "1" and any other value sets "0".
                if (currentMillis > startVoteMillis) {
                    Intent eventIntent = new Intent(this, CuocThiDangDienRa2Activity.class);
                    eventIntent.putExtra("KEY_EVENT_MODEL", model);
                    if (openRanking == 1) {
                        model.setOpenScreenBXH("1");
                    } else {
                        model.setOpenScreenBXH("0");
                    }
                    startActivity(eventIntent);
                    return;
                }
                // A logged-in user's submission is fetched first, and the profile-submission
                // observer opens the screen. This is why selectedEvent is set before the request.
                // A guest goes straight to CuocThiDangDienRa1Activity with status "0".
                int length = AppSession.loginToken.length();
                selectedEvent = model;
                if (length > 0) {
                    submissionViewModel.loadProfileSubmission(selectedEvent.getId(), AppSession.currentUser.getUserName());
                    return;
                }
                Intent eventIntent = new Intent(this, CuocThiDangDienRa1Activity.class);
                selectedEvent.setStatusSubmit("0");
                selectedEvent.setOpenFromHome("1");
                eventIntent.putExtra("KEY_EVENT_MODEL", selectedEvent);
                startActivity(eventIntent);
                return;
            }
            intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
        } else if (model.getStatusEvent() != null && model.getStatusEvent().equals("2")) {
            // An upcoming event with type "0" opens ChiTietCuocThiSapDienRa1Activity marked as
            // opened from home.
            if (model.getEventType() != null && model.getEventType().equals("0")) {
                intent = new Intent(this, ChiTietCuocThiSapDienRa1Activity.class);
                model.setOpenFromHome("1");
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        } else {
            // Only status "3" continues; any other status, or a null one, leaves without opening a
            // screen.
            if (model.getStatusEvent() == null || !model.getStatusEvent().equals("3")) {
                return;
            }
            if (model.getEventType() != null && model.getEventType().equals("0")) {
                intent = new Intent(this, ChiTietCuocThiDaKetThucActivity.class);
            } else {
                intent = new Intent(this, ChiTietCuocThiKhongNopBaiThi.class);
            }
        }
        intent.putExtra("KEY_EVENT_MODEL", model);
        startActivity(intent);
    }

    /**
     * A content type of "SERIES" opens the series screen; any other type, or none, opens the
     * single-movie screen. A null model opens nothing.
     */
    public void openMovieDetail(PhimModel model) {
        if (model != null) {
            Intent intent;
            if (model.getContentType() != null && model.getContentType().equals("SERIES")) {
                intent = new Intent(this, MovieDetailSeriesActivity.class);
            } else {
                intent = new Intent(this, MovieDetailActivity.class);
            }
            intent.putExtra("KEY_MOVIE", model);
            startActivity(intent);
            animateSlideIn();
        }
    }

    /**
     * Passes the caller's flag, library model and province id through to LibraryActivity. The
     * header library tab calls it with false and nulls, and the congress "documentFragment"
     * message calls it with true.
     */
    public final void openLibrary(boolean fromCongress, LibraryCongressModel model, String provinceId) {
        Intent intent = new Intent(this, LibraryActivity.class);
        intent.putExtra("from_congress_fragment", fromCongress);
        intent.putExtra("data_library", model);
        intent.putExtra("province_id", provinceId);
        startActivity(intent);
    }

    // Opens the first http link found in the notification body, if any
    public final boolean openLinkFromNotify(NotifyModel model) {
        String body = model.getBody();
        boolean blank = org.apache.commons.lang3.StringUtils.isBlank(body);
        boolean opened = false;
        if (blank) {
            return false;
        }
        // The body is split on single spaces and the first word starting with "http" is taken as
        // the URL, with any trailing punctuation kept as part of the word.
        String[] words = body.split(" ");
        String url = null;
        for (String word : words) {
            if (word.startsWith("http")) {
                url = word;
                break;
            }
        }
        if (url != null) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("key_url", url);
            // The method returns true for a guest as well, but the read request and the local read
            // flag are set only with a login token.
            boolean notLoggedIn = AppSession.loginToken.equalsIgnoreCase("");
            opened = true;
            if (!notLoggedIn) {
                ArrayList<Long> list = new ArrayList<>();
                list.add(model.getNotifyId());
                RequestReadNotifyByIdsModel request = new RequestReadNotifyByIdsModel(list);
                notifyViewModel.markNotifyRead(request);
                model.setRead(true);
            }
            startActivity(intent);
        }
        return opened;
    }

    public void openClipDetail(ContentClipModel model) {
        if (model != null) {
            Intent intent = new Intent(this, ClipDetailActivity.class);
            intent.putExtra("KEY_CLIP", model);
            startActivity(intent);
            animateSlideIn();
        }
    }

    /**
     * Sends the three tokens from the login activity to the app server. A random "unique_id"
     * preference is created first if none is stored. The progress dialog stays up until
     * LoginResultCallback handles the reply.
     */
    public void loginWithTokens(String idToken, String refreshToken, String accessToken) {
        LoginPostModel model = new LoginPostModel(idToken, refreshToken, accessToken);
        if (JsonUtils.getString("unique_id", "").equals("")) {
            JsonUtils.putString("unique_id", "" + UUID.randomUUID().toString());
        }
        showProgressDialog();
        String tokensLog = model.getJwt() + "   " + model.getRefreshToken() + "    " + model.getAccessToken();
        AppUtils.doNothing();
        TNVNApps.apiService.login(model).enqueue(new LoginResultCallback(this, idToken, refreshToken, accessToken));
    }

    /**
     * Type 0 is played in the app's player and every other type opens the music-video screen. Both
     * paths expect a non-null type.
     */
    public final void openMusicDetail(Song song) {
        if (song.getType().intValue() == 0) {
            showProgressDialog();
            // After a 1000 ms wait on a main-thread Handler, the song becomes a one-item playlist,
            // plays, the repeat preference resets to 0 and the player screen opens. If the service
            // has not connected by then, nothing opens. The dialog is hidden either way.
            new Handler().postDelayed(() -> {
                if (musicPlayer != null) {
                    Log.d("abcde", "mPlayerAdapter != null ");
                    List<Song> list = new ArrayList<>();
                    list.add(song);
                    ((MusicPlayerImpl) musicPlayer).setPlaylist(song, list);
                    ((MusicPlayerImpl) musicPlayer).play();
                    JsonUtils.putInteger("key_status_repeat", Integer.valueOf(0));
                    Intent intent = new Intent(this, PlayDetailMusicActivity.class);
                    intent.putExtra("KEY_DETAIL_MUSIC", song);
                    startActivity(intent);
                    animateSlideIn();
                } else {
                    Log.d("abcde", "mPlayerAdapter == null ");
                }
                hideProgressDialog();
            }, 1000L);
        } else {
            // Audio from the in-app player is paused before the video screen opens.
            MusicPlayer player = musicPlayer;
            if (player != null) {
                ((MusicPlayerImpl) player).pause();
            }
            Intent intent = new Intent(this, MVMusicDetailActivity.class);
            intent.putExtra("KEY_MV", song);
            startActivity(intent);
            animateSlideIn();
        }
    }

    /**
     * A deep-linked event with status "1" opens the voting screen and "3" the submission detail.
     * Any other status opens nothing.
     */
    public final void openSubmissionDetail(SubmissionModel model) {
        Log.d("abcde", "openDetailSubmit -- mCurrentEventDeepLink.getStatusEvent(): " + currentDeepLinkEvent.getStatusEvent());
        Intent intent;
        if (currentDeepLinkEvent.getStatusEvent() != null && currentDeepLinkEvent.getStatusEvent().equals("1")) {
            intent = new Intent(this, SubmissionVotingActivity.class);
        } else {
            if (currentDeepLinkEvent.getStatusEvent() == null || !currentDeepLinkEvent.getStatusEvent().equals("3")) {
                return;
            }
            intent = new Intent(this, SubmissionDetailActivity.class);
        }
        intent.putExtra("key_event_model", currentDeepLinkEvent);
        intent.putExtra("key_submission_model", model);
        startActivity(intent);
    }

    /**
     * Opens the submission screen in preview mode with a model that may carry only an id, as built
     * by the notification handler.
     */
    public final void openSubmissionPreview(SubmissionModel model) {
        Log.d("abcde", "openDetailSubmitPreView -- model: " + model.getId());
        Intent intent = new Intent(this, SubmissionDetailActivity.class);
        intent.putExtra("key_submission_model", model);
        intent.putExtra("key_preview", true);
        startActivity(intent);
    }

    /**
     * Like openSubmissionPreview but for the voting screen. The model's event id comes from the
     * notification body.
     */
    public final void openVotingPreview(SubmissionModel model) {
        Log.d("abcde", "openDetailSubmitPreView -- model: " + model.getId());
        Intent intent = new Intent(this, SubmissionVotingActivity.class);
        intent.putExtra("key_submission_model", model);
        intent.putExtra("key_preview", true);
        startActivity(intent);
    }

    public final void openEntertainment(String type) {
        Intent intent = new Intent(this, EntertainmentActivity.class);
        intent.putExtra("ENTERTAINMENT_TYPE", type);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * A newsId that is not a number is only logged and opens nothing. Otherwise an article holding
     * just the id is passed to the detail screen.
     */
    public final void openNewsById(String newsId) {
        try {
            ContentItemNews news = new ContentItemNews();
            news.setId(Integer.parseInt(newsId));
            Intent intent = new Intent(getApplicationContext(), NewsTextDetailActivity.class);
            intent.putExtra("KEY_NEWS_DETAIL", news);
            startActivity(intent);
            animateSlideIn();
        } catch (NumberFormatException e) {
            Log.d("abcde", "NumberFormatException");
        }
    }

    /**
     * TYPE_DATA 2 carries the fetched token. Notifications use 1 and 3 for the same screen without
     * a token.
     */
    public final void openOnlineWithToken(String token) {
        Intent intent = new Intent(this, OnlineDetailActivity.class);
        intent.putExtra("TYPE_DATA", 2);
        intent.putExtra("TOKEN_VIVAS", token);
        startActivity(intent);
        animateSlideIn();
    }

    public final boolean hasContactPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Skipped while AppSession.idToken is empty. Otherwise the count for the current device id is
     * requested, and NotifyCountObserver applies the reply.
     */
    public final void loadNotifyCount() {
        if (AppSession.idToken.length() <= 0) {
            return;
        }
        RequestCountNotifyModel model = new RequestCountNotifyModel(AppSession.deviceId);
        mainViewModel.loadCountNotify(model, false);
    }

    public final void loadOnlineStudyToken() {
        TNVNApps.apiService.getTokenForVivas().enqueue(new OnlineStudyTokenCallback(this));
    }

    public void setCurrentPage(int page) {
        ViewPager pager = this.mPager;
        if (pager != null) {
            pager.setCurrentItem(page);
        }
    }

    public void loadUserInfo() {
        userViewModel.loadUserInfo(new RequestGetInfoUser());
    }

    /**
     * A logged-in user sees the number and no dot; a guest sees a dot only when the count is
     * positive. For example, a count of 3 shows "3" when logged in, but only the dot for a guest.
     */
    public final void updateNotificationBadge(int count) {
        String loginToken = JsonUtils.getString("login_token", "");
        String badgeLog = "updateNumberNotify - strLogin: " + loginToken;
        AppUtils.doNothing();
        if (loginToken.length() > 0) {
            ic_noti.setVisibility(View.GONE);
            if (count > 0) {
                tvNumberNotification.setText(Integer.toString(count));
                tvNumberNotification.setVisibility(View.VISIBLE);
            } else {
                tvNumberNotification.setText("");
                tvNumberNotification.setVisibility(View.GONE);
            }
        } else {
            tvNumberNotification.setText("");
            tvNumberNotification.setVisibility(View.GONE);
            if (count > 0) {
                ic_noti.setVisibility(View.VISIBLE);
            } else {
                ic_noti.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the OTT core with the stored msisdn and OTT token. Both flags are cleared first, so
     * chat stays gated until the callback reports success. With either value empty the core is not
     * started and the flags stay false, so the chat button shows its waiting toast and tries
     * again.
     */
    public final void startOttService() {
        isOttSynced = false;
        AppSession.sessionActive = false;
        String ottToken = JsonUtils.getString("login_token_ott", "");
        String startLog = "Constants.APP_MSISDN = " + AppSession.loginTokenOtt + ", token = " + ottToken;
        AppUtils.doNothing();
        FirebaseInstanceId.getInstance().getInstanceId();
        // The callback updates the OTT profile only for a newly created session with a session
        // user, then opens whatever chat target the launch intent's extras name.
        if (!ottToken.equals("") && !AppSession.loginTokenOtt.equals("")) {
            OttCore.getInstance().start(this, AppSession.loginTokenOtt, ottToken, response -> {
                String successLog = "response.isSuccess" + response.isSuccess;
                AppUtils.doNothing();
                String sessionLog = "SessionManager.getInstance().getSession().isNewCreated() = "
                        + SessionManager.getInstance().getSession().isNewCreated();
                if (response.isSuccess) {
                    if (AppSession.currentUser != null && SessionManager.getInstance().getSession().isNewCreated()) {
                        LocationModel locationTinh = AppSession.currentUser.getLocationTinh();
                        String birthday = null;
                        String address;
                        // The address joins the names from getLocationTinh, getLocationQuan and
                        // getLocationXa, in that order, with ", " and skips nulls. Names "A" and
                        // "B" give "A, B", and only the third name "C" gives "C".
                        if (locationTinh != null && AppSession.currentUser.getLocationTinh().getName() != null) {
                            address = AppSession.currentUser.getLocationTinh().getName();
                        } else {
                            address = null;
                        }
                        if (AppSession.currentUser.getLocationQuan() != null && AppSession.currentUser.getLocationQuan().getName() != null) {
                            if (address != null && address.length() > 0) {
                                address = address + ", " + AppSession.currentUser.getLocationQuan().getName();
                            } else {
                                address = AppSession.currentUser.getLocationQuan().getName();
                            }
                        }
                        if (AppSession.currentUser.getLocationXa() != null && AppSession.currentUser.getLocationXa().getName() != null) {
                            if (address != null && address.length() > 0) {
                                address = address + ", " + AppSession.currentUser.getLocationXa().getName();
                            } else {
                                address = AppSession.currentUser.getLocationXa().getName();
                            }
                        }
                        // The birthday is converted from dd-MM-yyyy to dd/MM/yyyy; if it is
                        // missing or empty, null is sent.
                        String birthdayText = AppSession.currentUser.getBirthday() != null && AppSession.currentUser.getBirthday().length() > 0
                                ? AppUtils.convertDateFormat(AppSession.currentUser.getBirthday(), "dd-MM-yyyy", "dd/MM/yyyy") : birthday;
                        // Marital status is sent as 2 when null, 0 for "SINGLE" in any case, and 1
                        // otherwise. Sex is sent as 2 when null, 1 for "1", and 0 otherwise.
                        OttApi.getInstance()
                                .updateProfile(AppSession.currentUser.getFullName(), AppSession.currentUser.getAvartarUrl(),
                                        AppSession.currentUser.getAccountName(), AppSession.loginTokenOtt, address, birthdayText,
                                        AppSession.currentUser.getMARITAL_STATUS() == null ? 2
                                                : AppSession.currentUser.getMARITAL_STATUS().equalsIgnoreCase("SINGLE") ? 0 : 1,
                                        AppSession.currentUser.getSex() == null ? 2
                                                : AppSession.currentUser.getSex().equalsIgnoreCase("1") ? 1 : 0);
                    }
                    // The flags are raised only on success, which unlocks chat pages built
                    // afterwards and the unread badges.
                    isOttSynced = true;
                    AppSession.sessionActive = true;
                    // getIntent() still returns the launch intent, since onNewIntent does not
                    // replace it. Only the first matching extra is acted on: a chat id, then a
                    // missed-call push, then the open-chat flag, then a group join.
                    if (getIntent().getExtras() != null) {
                        Intent intent = getIntent();
                        if (intent.hasExtra("EXTRA_CHAT_ID")
                                && !intent.getExtras().getString("EXTRA_CHAT_ID", "").equals("")) {
                            Log.e("MainActivityMedia", "processIntent: showChat ");
                            OttApi.getInstance().showChat(this, intent);
                        } else if (intent.hasExtra("EXTRA_PUSH_MISS_CALL") && intent.getExtras()
                                .get("EXTRA_PUSH_MISS_CALL").toString().equals(Constants.PushMissCall.TYPE_MISS_CALL)) {
                            Log.e("MainActivityMedia", "processIntent: showListCallHistory ");
                            runOnUiThread(new OttTabSwitcher(this));
                        } else if (intent.getBooleanExtra("EXTRA_OPEN_CHAT", false)) {
                            Log.e("MainActivityMedia",
                                    "processIntent: chatId" + intent.getBooleanExtra("EXTRA_OPEN_CHAT", false));
                            runOnUiThread(new ChatTabSelector(this));
                        } else if (intent.hasExtra("EXTRA_JOIN_GROUP_ID")) {
                            Log.e("MainActivityMedia", "processIntent: EXTRA_JOIN_GROUP_ID ");
                            OttApi.getInstance().joinGroup(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Request 101 is the login activity started by openLoginScreen. A successful result stores the
     * three tokens, marks the login as successful and calls loginWithTokens. A cancelled result
     * returns to the home tab logged out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                String logoutResult = intent.getStringExtra("LOGOUT_SDK_RESULT");
                // A LOGOUT_SDK_RESULT extra that is present but not equal to its own key name
                // sends the user back to the login screen instead of logging in.
                if (logoutResult != null && !logoutResult.equalsIgnoreCase("LOGOUT_SDK_RESULT")) {
                    openLoginScreen();
                    return;
                }
                String refreshToken = intent.getStringExtra("GET_REFRESH_TOKEN_RESULT");
                String idToken = intent.getStringExtra("GET_ID_TOKEN_RESULT");
                String accessToken = intent.getStringExtra("GET_ACCESS_TOKEN_RESULT");
                JsonUtils.putString("refresh_token", "" + refreshToken);
                JsonUtils.putString("token_result", "" + idToken);
                JsonUtils.putString("token_result", "" + accessToken);
                JsonUtils.putBoolean("is_login_success", true);
                loginWithTokens(idToken, refreshToken, accessToken);
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling the login also resets the screen, so a guest who backed out lands on
                // page 0.
                resetToTab(0);
            }
        }
    }

    /**
     * The OTT core is stopped and the stored reference cleared only when
     * AppSession.onlineStudyPermission is false.
     */
    @Override
    public void onDestroy() {
        if (!AppSession.onlineStudyPermission) {
            OttCore.getInstance().stop(this);
            JsonUtils.putString("ref_object_id", "");
            JsonUtils.putString("ref_object_type", "");
        }
        super.onDestroy();
    }

    /**
     * Handles the integer codes posted on EventBus. 101 and 109 reset to the home tab. 103 clears
     * the session, resets and opens login, and 110 resets and opens login. 104 zeroes the badge
     * and reloads the count, and 105 shows the update prompt. 106 shows the toolbar if hidden, and
     * 108 opens the profile editor. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntHolder event) {
        Log.d("abcde", "onEvent -- MainActivity : " + event.value);
        int type = event.value;
        if (type != 101) {
            if (type == 103) {
                AppUtils.clearSession();
                resetToTab(0);
                openLoginScreen();
                return;
            }
            if (type != 109) {
                if (type == 104) {
                    updateNotificationBadge(0);
                    loadNotifyCount();
                    return;
                }
                if (type == 105) {
                    showAppUpdateDialogNow();
                    return;
                }
                if (type == 106) {
                    if (headerVisible) {
                        return;
                    }
                    showToolbar();
                    return;
                }
                if (type == 108) {
                    updateToolbarForTab2();
                    return;
                }
                if (type != 110) {
                    return;
                }
                resetToTab(0);
                openLoginScreen();
                return;
            }
        }
        resetToTab(0);
    }

    /**
     * Routes congress-screen messages by their start value. "chatBotFragment" opens
     * SendQuestionActivity with FOCUS_DHD 1, "diaryFragment" opens the news item, and
     * "documentFragment" opens the congress library. Anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObject object) {
        String start = object.getStart();
        switch (start) {
            case "chatBotFragment": {
                Intent intent = new Intent(this, SendQuestionActivity.class);
                intent.putExtra("FOCUS_DHD", 1);
                startActivity(intent);
                break;
            }
            case "diaryFragment":
                openNewsById(String.valueOf(object.getContent().getId()));
                break;
            case "documentFragment":
                openLibrary(true, object.getLibraryCongressModel(), object.getProvinceId());
                break;
            default:
                break;
        }
    }

    /**
     * fireBaseData is replaced only when the new intent carries the extra. Otherwise the previous
     * payload is parsed and routed again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent.hasExtra("FIRE_BASE_DATA")) {
            fireBaseData = intent.getStringExtra("FIRE_BASE_DATA");
        }
        String newIntentLog = "onNewIntent   " + fireBaseData;
        AppUtils.doNothing();
        openNotifyFromData();
        super.onNewIntent(intent);
    }

    /**
     * Only code 122, from requestContactPermission, is passed on to OttApi.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 122) {
            OttApi.getInstance().onRequestContactPermission(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Reloads the profile on every return to the screen. If the last chosen position was 6, 8, 9,
     * 10 or 11, the user is reset to home with the selected icons.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.doNothing();
        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            Log.d("abcde", "onResume -- MainActivity param -- intentDeepLink: " + getIntent().getDataString());
        }
        refreshUserProfile();
        int tab = this.currentTab;
        // For example, after opening the library from position 10 and pressing back, the screen
        // shows the home page again, not an empty page.
        if (tab == 8 || tab == 6 || tab == 10 || tab == 9 || tab == 11) {
            resetToTab(0);
            showSelectedTabIcons();
        }
    }

    /**
     * The subscribers are registered here and removed in onStop, so OTT profile and chat events
     * reach this screen only while it is started.
     */
    @Override
    public void onStart() {
        if (EventService.getInstance() != null) {
            EventService.getInstance().register(profileViewSubscriber);
        }
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        super.onStart();
    }

    /**
     * Mirrors onStart; removing either unregister call would leave a subscriber that points at a
     * stopped activity.
     */
    @Override
    public void onStop() {
        EventService.getInstance().unregister(profileViewSubscriber);
        EventService.getSharedInstance().unsubscribe(createChatSubcriber);
        super.onStop();
    }

    /**
     * Sets the same unread count on the main bar's chat badge and the OTT bar's badge. The event
     * is ignored before the OTT session is active, and exceptions are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnrreadtEvent(OttUnreadEvent event) {
        if (!AppSession.sessionActive) {
            return;
        }
        try {
            if (badgeChat != null) {
                badgeChat.setBadgeNumber(event.countUnread);
            }
            if (badgeOttUnread != null) {
                badgeOttUnread.setBadgeNumber(event.countUnread);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds both bottom bars, their badges, the menu-id to page map and the header tabs, and
     * attaches the selection listeners. It must run after the pager and tabs are set up in
     * onCreate, because it indexes tabs 0 to 14.
     */
    public void initBottomTabs() {
        Log.d("abcde", "initTab");
        bottomNavMain = (BottomNavigationViewEx) findViewById(R.id.tabChild);
        bottomNavOtt = (BottomNavigationViewEx) findViewById(R.id.tabFooderOtt);
        bottomNavMain.setVisibility(View.VISIBLE);
        bottomNavOtt.setVisibility(View.GONE);
        // The main bar's chat item carries badgeChat. The OTT bar carries the unread badge on item
        // 1 and the call badge on item 2.
        badgeChat = createHomeTabBar(1, bottomNavMain);
        badgeOttUnread = createTabBar(1, bottomNavOtt);
        badgeOttCall = createHomeTabBar(2, bottomNavOtt);
        // Twelve ids are mapped; the capacity of 5 is only the starting size. Position 15, for
        // fooder_khac, lies outside the 15 pages and is used only to detect the settings item.
        tabIndexMap = new SparseIntArray(5);
        tabIndexMap.put(R.id.fooder_home, 0);
        tabIndexMap.put(R.id.fooder_ott1, 2);
        tabIndexMap.put(R.id.fooder_ott2, 3);
        tabIndexMap.put(R.id.fooder_ott3, 4);
        tabIndexMap.put(R.id.fooder_thanh_toan, 5);
        tabIndexMap.put(R.id.header_tintuc, 6);
        tabIndexMap.put(R.id.header_thi_truc_tuyen, 7);
        tabIndexMap.put(R.id.header_tien_ich, 8);
        tabIndexMap.put(R.id.header_thu_vien, 10);
        tabIndexMap.put(R.id.header_hoi_dap, 12);
        tabIndexMap.put(R.id.fooder_khac_ott, 14);
        tabIndexMap.put(R.id.fooder_khac, 15);
        bottomNavMain.enableAnimation(false);
        bottomNavMain.enableShiftingMode(false);
        bottomNavMain.enableItemShiftingMode(false);
        bottomNavMain.setItemIconTintList(null);
        // The page is looked up and stored as currentTab before the login gate, so a guest tapping
        // a gated item still changes currentTab. fooder_chat is not in the map and resolves to 0.
        bottomNavMain.setOnNavigationItemSelectedListener(item -> {
            int page = tabIndexMap.get(item.getItemId());
            this.currentTab = page;
            int tab = this.currentTab;
            // chat and the member-only pages need a login
            if ((item.getItemId() == R.id.fooder_chat || tab == 1 || tab == 2 || tab == 3 || tab == 4 || tab == 5
                    || tab == 7 || tab == 12) && AppSession.loginToken.length() <= 0) {
                openLoginScreen();
                return false;
            }
            lnRefresh.setEnabled(true);
            // With an active session, the chat item swaps in the OTT bar and selects its first
            // item, whose own listener moves the pager to position 2. Without a session it shows a
            // toast, retries startOttService and keeps the current selection.
            if (item.getItemId() == R.id.fooder_chat) {
                if (AppSession.sessionActive) {
                    bottomNavMain.setVisibility(View.GONE);
                    bottomNavOtt.setVisibility(View.VISIBLE);
                    bottomNavOtt.setSelectedItemId(R.id.fooder_ott1);
                    this.tabHeader.clearDisappearingChildren();
                    return false;
                }
                es.dmoral.toasty.Toasty.success(this,
                        "\u0110ang \u0111\u1ed3ng b\u1ed9 d\u1eef li\u1ec7u, xin h\u00e3y th\u1eed l\u1ea1i sau", 0,
                        true).show();
                startOttService();
                return false;
            }
            // The settings items open SettingActivity instead of a page. Any other item switches
            // the pager without animation, and the home item also scrolls the home page to the
            // top.
            updateSendQuestionVisibility();
            if (page != tabIndexMap.get(R.id.fooder_khac) && page != tabIndexMap.get(R.id.fooder_khac_ott)) {
                mPager.setCurrentItem(page, false);
                if (page == 0) {
                    ScrollableFragment scrollable = homeFragment;
                    if (scrollable != null) {
                        scrollable.scrollView2.scrollTo(0, 0);
                    }
                }
            } else {
                if (AppSession.loginToken.length() <= 0) {
                    openLoginScreen();
                    return false;
                }
                startActivity(new Intent(this, SettingActivity.class));
            }
            showToolbar();
            return true;
        });
        bottomNavOtt.enableAnimation(false);
        bottomNavOtt.enableShiftingMode(false);
        bottomNavOtt.enableItemShiftingMode(false);
        bottomNavOtt.setItemIconTintList(null);
        // The home item swaps back to the main bar, then follows the same login gate and routing
        // as the main bar for the mapped page.
        bottomNavOtt.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.fooder_home) {
                bottomNavMain.setVisibility(View.VISIBLE);
                bottomNavOtt.setVisibility(View.GONE);
            }
            int page = tabIndexMap.get(item.getItemId());
            this.currentTab = page;
            int tab = this.currentTab;
            // Guests may reach every position except 1 to 5, 7 and 12; a logged-in user passes for
            // all.
            if (tab != 1 && tab != 2 && tab != 3 && tab != 4 && tab != 5 && tab != 7 && tab != 12
                    || AppSession.loginToken.length() > 0) {
                updateSendQuestionVisibility();
                if (page != tabIndexMap.get(R.id.fooder_khac) && page != tabIndexMap.get(R.id.fooder_khac_ott)) {
                    mPager.setCurrentItem(page, false);
                } else {
                    if (AppSession.loginToken.length() <= 0) {
                        openLoginScreen();
                        return false;
                    }
                    startActivity(new Intent(this, SettingActivity.class));
                }
                showToolbar();
                return true;
            }
            openLoginScreen();
            return false;
        });
        // Header positions 0 to 5 get a placeholder icon and are hidden with 13 and 14. Positions
        // 6 to 12 get their titles, with 11 enlarged.
        TabLayout header = this.tabHeader;
        if (header != null) {
            header.getTabAt(0).setIcon(R.drawable.ic_newss);
            this.tabHeader.getTabAt(1).setIcon(R.drawable.ic_newss);
            this.tabHeader.getTabAt(2).setIcon(R.drawable.ic_newss);
            this.tabHeader.getTabAt(3).setIcon(R.drawable.ic_newss);
            this.tabHeader.getTabAt(4).setIcon(R.drawable.ic_newss);
            this.tabHeader.getTabAt(5).setIcon(R.drawable.ic_newss);
            showSelectedTabIcons();
            setupTabView(this.tabHeader.getTabAt(6), getResources().getString(R.string.home_header_tin_tuc), 0, false);
            setupTabView(this.tabHeader.getTabAt(7), getResources().getString(R.string.home_header_study), 0, false);
            setupTabView(this.tabHeader.getTabAt(8), getResources().getString(R.string.home_header_entertainment), 0, false);
            setupTabView(this.tabHeader.getTabAt(9), getResources().getString(R.string.home_header_ebook), 0, false);
            setupTabView(this.tabHeader.getTabAt(10), getResources().getString(R.string.home_header_thu_vien), 0, false);
            setupTabView(this.tabHeader.getTabAt(11), "\u0110\u1ea1i h\u1ed9i", 0, true);
            setupTabView(this.tabHeader.getTabAt(12), getResources().getString(R.string.home_header_hoi_dap), 0, false);
            // only header tabs 6..12 are shown
            this.tabHeader.getTabAt(0).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(1).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(2).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(3).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(4).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(5).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(6).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(7).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(8).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(9).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(10).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(11).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(12).view.setVisibility(View.VISIBLE);
            this.tabHeader.getTabAt(13).view.setVisibility(View.GONE);
            this.tabHeader.getTabAt(14).view.setVisibility(View.GONE);
            // Header tabs 6, 9, 10 and 11 open separate activities instead of pages, and 8 opens
            // EntertainmentActivity. The selection listener launches them, and the reselect path
            // launches 6, 8, 9 and 10 again on a second tap, so the same tab can be used twice in
            // a row.
            this.tabHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    MainActivity.showStateTabIcons(MainActivity.this);
                    int position = tab.getPosition();
                    if (position == 8) {
                        MainActivity activity = MainActivity.this;
                        activity.currentTab = position;
                        activity.openEntertainment("MOVIE");
                        return;
                    }
                    if (position == 6) {
                        MainActivity activity = MainActivity.this;
                        activity.currentTab = position;
                        activity.openEBook();
                        return;
                    }
                    if (position == 9) {
                        MainActivity activity = MainActivity.this;
                        activity.currentTab = position;
                        activity.openNews();
                        return;
                    }
                    if (position == 10) {
                        MainActivity activity = MainActivity.this;
                        activity.currentTab = position;
                        activity.openLibrary(false, null, null);
                        return;
                    }
                    MainActivity activity = MainActivity.this;
                    if (activity.currentTab == 11) {
                        activity.currentTab = position;
                        activity.openCongress();
                    }
                }

                // Tabs below 6 restore the selected icon set, all others switch to the state-list
                // icons, and the chosen tab's icon is tinted with selected_color.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null && tab.getPosition() < 6) {
                        MainActivity.this.showSelectedTabIcons();
                    } else {
                        MainActivity.showStateTabIcons(MainActivity.this);
                    }
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        ((AppCompatImageView) customView.findViewById(R.id.icon))
                                .setColorFilter(MainActivity.this.getResources().getColor(R.color.selected_color),
                                        PorterDuff.Mode.SRC_IN);
                    }
                    int position = tab.getPosition();
                    if (position == 8) {
                        MainActivity activity = MainActivity.this;
                        activity.currentTab = position;
                        activity.openEntertainment("MOVIE");
                        return;
                    }
                    // The header gate covers positions 1 to 5 and 12, but not 7. Allowed taps
                    // record previousTab, clear both bottom bars and either launch an activity for
                    // 6, 9, 10 or 11 or switch the pager.
                    if (position != 1 && position != 2 && position != 3 && position != 4 && position != 5 && position != 12
                            || AppSession.loginToken.length() > 0) {
                        MainActivity activity = MainActivity.this;
                        activity.previousTab = activity.currentTab;
                        activity.currentTab = tab.getPosition();
                        activity.bottomNavMain.clearSelection();
                        MainActivity.this.bottomNavOtt.clearSelection();
                        MainActivity selected = MainActivity.this;
                        int current = selected.currentTab;
                        if (current == 6) {
                            selected.openNews();
                            return;
                        }
                        if (current == 9) {
                            selected.openEBook();
                            return;
                        }
                        if (current == 10) {
                            selected.openLibrary(false, null, null);
                            return;
                        }
                        if (current == 11) {
                            selected.openCongress();
                            return;
                        }
                        selected.mPager.setCurrentItem(tab.getPosition(), false);
                        MainActivity.this.showToolbar();
                        MainActivity.this.updateSendQuestionVisibility();
                        return;
                    }
                    // A guest on a gated tab is sent to login, and the tab they wanted is kept in
                    // pendingGuestTab.
                    MainActivity.pendingGuestTab = tab.getPosition();
                    MainActivity.this.openLoginScreen();
                }

                // Removes the tint that onTabSelected set, so only the current tab's icon stays
                // coloured.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        ((AppCompatImageView) customView.findViewById(R.id.icon)).clearColorFilter();
                    }
                }
            });
        }
    }

    /**
     * Moves the pager to position 6, which createItem fills with an EmptyFragment.
     */
    public void selectNewsPage() {
        ViewPager pager = this.mPager;
        if (pager != null) {
            pager.setCurrentItem(6);
        }
    }

    public void setViewBoundInBottom(View viewBoundInBottom) {
        this.viewBoundInBottom = viewBoundInBottom;
    }

    /**
     * Moves the pager to position 7, the page createItem fills with the shared OnlineFragment.
     */
    public void selectEntertainmentTab() {
        ViewPager pager = this.mPager;
        if (pager != null) {
            pager.setCurrentItem(7);
        }
    }

    public final void openSearch() {
        Intent intent = new Intent(getApplicationContext(), SearchAvtivity.class);
        intent.putExtra("KEYWORD_SEARCH", "");
        startActivity(intent);
        animateSlideIn();
    }

    /**
     * Opens EditProfileNewActivity. Profile prompts and IntHolder code 108 lead here.
     */
    public final void updateToolbarForTab2() {
        startActivity(new Intent(this, EditProfileNewActivity.class));
        animateSlideIn();
    }

    /**
     * Clears the session ids, so the notification setting written next uses the bare
     * "setting_notify_key" key. It then starts the login web activity, named by a string, with
     * request code 101. If that class cannot be loaded, the error is printed and no login opens.
     */
    public void openLoginScreen() {
        AppSession.deviceId = "";
        AppSession.emptyCode = "";
        JsonUtils.putBoolean("setting_notify_key" + AppSession.deviceId, true);
        try {
            // The activity is looked up at run time, so this module compiles without a direct
            // reference to the login library.
            Intent intent = new Intent(this, Class.forName("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity"));
            intent.putExtra("CLIENT_INFO", AppSession.clientKey);
            intent.putExtra("GET_ID_TOKEN", true);
            intent.putExtra("GET_REFRESH_TOKEN", true);
            intent.putExtra("GET_ACCESS_TOKEN", true);
            intent.putExtra("RELOGIN", true);
            startActivityForResult(intent, 101);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back through onRequestPermissionsResult with code 122.
     */
    public final void requestContactPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 122);
    }

    /**
     * Puts the selected icons on header tabs 6 to 12 and sets selectedIconsShown so the next
     * showStateTabIcons call swaps them back. A tabHeader that is not yet bound is caught and
     * leaves the flag unchanged.
     */
    public final void showSelectedTabIcons() {
        try {
            setupTabView(tabHeader.getTabAt(6), "", R.drawable.ic_newss_selected, false);
            setupTabView(tabHeader.getTabAt(7), "", R.drawable.ic_study_selected, false);
            setupTabView(tabHeader.getTabAt(8), "", R.drawable.ic_entertainment_selected, false);
            setupTabView(tabHeader.getTabAt(9), "", R.drawable.ic_ebook, false);
            setupTabView(tabHeader.getTabAt(10), "", R.drawable.ic_lib_selected, false);
            setupTabView(tabHeader.getTabAt(11), "", R.drawable.ic_logo_color, true);
            setupTabView(tabHeader.getTabAt(12), "", R.drawable.ic_qa_selected, false);
            selectedIconsShown = true;
        } catch (NullPointerException e) {
        }
    }

    /** The listener RequireLoginDialog expects: it reaches this screen to sign in or go back to tab 0. */
    public static class LoginDialogListener implements RequireLoginDialog.DialogListener {
        public final MainActivity mainActivity;

        public LoginDialogListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }

    /**
     * Builds the 15 pages on demand through CacheFragmentStatePagerAdapter, whose getItemAt
     * returns null for a page that has not been created. Only positions 0, 2, 3, 4, 5, 7 and 12
     * get real content. Positions 2 to 4 get it only when OTT has synced at creation time; every
     * other position gets an EmptyFragment.
     */
    public class MainPagerAdapter extends CacheFragmentStatePagerAdapter {
        /**
         * Starts at 0 and is set by onUpOrCancelMotionEvent to 0 or the toolbar height. createItem
         * passes it to each new page as ARG_SCROLL_Y.
         */
        public int scrollY;

        /**
         * Home, online and QnA fragments are kept on the activity and reused, so the refresh
         * listener and observers can reach them.
         */
        @Override
        public Fragment createItem(int position) {
            Fragment fragment;
            if (position == MainActivity.this.tabIndexMap.get(R.id.fooder_home)) {
                MainActivity activity = MainActivity.this;
                if (activity.homeFragment == null) {
                    activity.homeFragment = new HomeFragment();
                }
                fragment = MainActivity.this.homeFragment;
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.fooder_thanh_toan)) {
                fragment = new FragmentHomeUIV3();
                Bundle bundle = new Bundle();
                bundle.putBoolean("allowScroll", true);
                bundle.putBoolean("loadUserVisible", false);
                fragment.setArguments(bundle);
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.fooder_ott1)) {
                // The chat, call and contact lists are chosen only at creation time. A page built
                // before OTT synced is an EmptyFragment.
                if (MainActivity.isOttSynced) {
                    fragment = ChatListFragmentNew.newInstance();
                } else {
                    fragment = new EmptyFragment();
                }
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.fooder_ott2)) {
                if (MainActivity.isOttSynced) {
                    fragment = CallListFragmentNew.newInstance();
                } else {
                    fragment = new EmptyFragment();
                }
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.fooder_ott3)) {
                if (MainActivity.isOttSynced) {
                    fragment = ContactListFragmentNew.newInstance();
                } else {
                    fragment = new EmptyFragment();
                }
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.header_tintuc)) {
                fragment = new EmptyFragment();
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.header_thi_truc_tuyen)) {
                MainActivity activity = MainActivity.this;
                if (activity.onlineFragment == null) {
                    activity.onlineFragment = new OnlineFragment();
                }
                fragment = MainActivity.this.onlineFragment;
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.header_thu_vien)) {
                fragment = new EmptyFragment();
            } else if (position == MainActivity.this.tabIndexMap.get(R.id.header_hoi_dap)) {
                MainActivity activity = MainActivity.this;
                if (activity.qnaFragment == null) {
                    activity.qnaFragment = new QnAFragment();
                }
                fragment = MainActivity.this.qnaFragment;
            } else {
                fragment = new EmptyFragment();
            }
            // FragmentHomeUIV3 returns early so that its allowScroll and loadUserVisible arguments
            // are not replaced by the scroll bundle. Every other page gets ARG_SCROLL_Y, which
            // replaces any arguments it already had.
            if (scrollY >= 0) {
                if (fragment instanceof FragmentHomeUIV3) {
                    return fragment;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_SCROLL_Y", scrollY);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Fixes the pager at 15 pages, so the header gets tabs 0 to 14, and initBottomTabs indexes
         * up to tab 14.
         */
        @Override
        public int getCount() {
            return 15;
        }

        /**
         * No page titles are supplied, so the header tab text comes only from the custom views
         * that setupTabView fills in.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
