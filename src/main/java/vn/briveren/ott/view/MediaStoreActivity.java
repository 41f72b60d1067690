/*
 * Shows a chat's media in three tabs (images and videos, files, links) inside a ViewPager and runs
 * a multi-select mode over them. The selection itself lives in the ChatManager singleton.
 * ListSelectMessageChangeEvent posted on the EventBus switches the header and bottom bar between
 * title mode and a selected-count mode. Bottom-bar actions copy the current selection, act on it,
 * then mostly leave selecting mode through clearSelectingView. A download posts
 * RequestDownloadFileEvent, which this activity's own subscriber receives and routes through a
 * storage permission check, parking the messages in messageDownloads until the permission result
 * arrives.
 */
package vn.briveren.ott.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.download.DownloadStarter;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.MessageAction;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.pubsub.event.ChatMoreDeleteEvent;
import vn.briveren.ott.pubsub.event.DisConnectedEvent;
import vn.briveren.ott.pubsub.event.ListSelectMessageChangeEvent;
import vn.briveren.ott.pubsub.event.RequestDownloadFileEvent;
import vn.briveren.ott.pubsub.event.ShowChatBottomSheetDialogEvent;
import vn.briveren.ott.pubsub.event.ShowOriginalMessageEvent;
import vn.briveren.ott.pubsub.subscriber.DisConnectedEventSubscriber;
import vn.briveren.ott.pubsub.subscriber.ListSelectMessageSubscriber;
import vn.briveren.ott.pubsub.subscriber.RequestDownloadFileSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowChatBottomSheetDialogSubscriber;
import vn.briveren.ott.pubsub.subscriber.ShowOriginalMessageSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.dialog.DeleteMessageDialog;
import vn.briveren.ott.utils.dialog.MediaStoreSheetDialog;
import vn.briveren.ott.utils.dialog.NotificationDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.OnNotificationDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.view.activity.BaseChatToolbarActivity;
import vn.briveren.ott.view.adapter.ViewPagerAdapter;
import vn.briveren.ott.view.fragment.mediastore.FileFragment;
import vn.briveren.ott.view.fragment.mediastore.ImageVideoFragment;
import vn.briveren.ott.view.fragment.mediastore.LinkFragment;

public class MediaStoreActivity extends BaseChatToolbarActivity implements View.OnClickListener {

    public static final String TAG = MediaStoreActivity.class.getName();
    public static final int IMAGE_TAB_INDEX = 0;
    public static final int FILE_TAB_INDEX = 1;
    public static final int LINK_TAB_INDEX = 2;
    /**
     * Request code passed to both requestPermissions calls and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;
    public TabLayout tabLayout;
    public ViewPager viewPagerMediaStore;
    public TextView tvTitle, tvHeaderBtn, tvSelectedNumber;
    public ImageView imvBack;

    //Bottom bar
    public View bottomBar;
    public TextView tvBtmDownload, tvBtmForward, tvBtmShowOriginal, tvBtmDelete;

    /**
     * Messages waiting for a storage permission result. It is set just before each permission
     * request, and set back to null once onGranted has started their downloads.
     */
    public List<Message> messageDownloads;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Each of these ids must exist in the current content view. A missing one leaves the field
        // null, and the setText or setOnClickListener call below then fails.
        imvBack = findViewById(R.id.imvBack);
        tvTitle = findViewById(R.id.title);
        tvHeaderBtn = findViewById(R.id.done);
        tvSelectedNumber = findViewById(R.id.tvSelectedNumber);

        //Init header
        tvTitle.setText(R.string.media_store_title);
        tvHeaderBtn.setText(getString(R.string.cancel));

        tabLayout = findViewById(R.id.tab_layout);
        viewPagerMediaStore = findViewById(R.id.viewpager_media_store);
        bottomBar = findViewById(R.id.bottom_bar);

        // The four action buttons are looked up inside the bottom bar view, not across the whole
        // window.
        tvBtmDownload = bottomBar.findViewById(R.id.imvDownload);
        tvBtmForward = bottomBar.findViewById(R.id.imvForward);
        tvBtmShowOriginal = bottomBar.findViewById(R.id.imvShowMessage);
        tvBtmDelete = bottomBar.findViewById(R.id.imvDelete);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());


        ImageVideoFragment imageVideoFragment = new ImageVideoFragment();
        FileFragment fileFragment = new FileFragment();
        LinkFragment linkFragment = new LinkFragment();

        // The order of these calls fixes the tab positions. It must stay in line with
        // IMAGE_TAB_INDEX, FILE_TAB_INDEX and LINK_TAB_INDEX, because setStatusBottomBar and the
        // bottom sheet read the selected tab position.
        adapter.addFragment(imageVideoFragment, "Ảnh & Video");
        adapter.addFragment(fileFragment, "Tập tin");
        adapter.addFragment(linkFragment, "Liên kết");

        viewPagerMediaStore.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPagerMediaStore);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { clearSelectingView(); }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        imvBack.setOnClickListener(this);
        // During selecting mode this header button reads Cancel and exits the mode without acting
        // on the selection.
        tvHeaderBtn.setOnClickListener(v -> {
            clearSelectingView();
        });

        tvBtmDownload.setOnClickListener(v -> {

            // The selection is copied into a new list before clearSelectingView runs, so the event
            // carries the messages chosen at the click. If EventService has no bus, nothing is
            // downloaded but the selection is still cleared.
            List<Message> messages = new ArrayList<>(ChatManager.getInstance().getSelectedMessages());
            org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                // Received by requestDownloadFileSubscriber below, which starts the permission
                // check and then the downloads.
                eventBus.post(new RequestDownloadFileEvent(messages));
            }

            clearSelectingView();
        });

        tvBtmShowOriginal.setOnClickListener(v -> {

            List<Message> messages = new ArrayList<>(ChatManager.getInstance().getSelectedMessages());
            // Acts only when exactly one message is selected; with none or several the click
            // returns and selecting mode stays on. This path resets the ChatManager selection
            // directly instead of calling clearSelectingView, so the header and bottom bar are not
            // reset here.
            if (messages.size() == 1) {
                ChatManager.getInstance().clearDeleteMulti();
                Navigator.showOriginalMessage(this,messages.get(0));
            } else {
                return;
            }
        });

        tvBtmForward.setOnClickListener(v -> {

            List<Message> messages = new ArrayList<>(ChatManager.getInstance().getSelectedMessages());
            // The forward screen gets a copy of the selection, taken before clearSelectingView
            // resets it.
            Navigator.showForwardMessage(messages);

            clearSelectingView();
        });

        tvBtmDelete.setOnClickListener(v -> {

           // A dialog appears only when ChatManager returns at least one MessageAction. Selecting
           // mode is cleared right after either way.
           showDialogDelete();

            clearSelectingView();
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_media_store;
    }

    @Override
    public void onStart() {
        super.onStart();
        //Register all EventSubscribers below
        EventService.getInstance().subscribe(disConnectedEventSubscriber);
        EventService.getInstance().subscribe(requestDownloadFileSubscriber);
        EventService.getInstance().subscribe(selectMessageSubscriber);
        EventService.getInstance().subscribe(showBottomSheetSubscriber);
        EventService.getInstance().subscribe(showOriginalMessageSubscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop passes all five subscribers registered in onStart to dispatchSticky.
        EventService.getInstance().dispatchSticky(disConnectedEventSubscriber);
        EventService.getInstance().dispatchSticky(requestDownloadFileSubscriber);
        EventService.getInstance().dispatchSticky(selectMessageSubscriber);
        EventService.getInstance().dispatchSticky(showBottomSheetSubscriber);
        EventService.getInstance().dispatchSticky(showOriginalMessageSubscriber);
    }

    /**
     * A disabled state keeps the view visible but makes it unclickable and lays a translucent
     * white ColorDrawable over it as foreground. Enabling removes that mask.
     */
    private void setStatusShowOriginalMsg(boolean enable) {
        if (enable) {
            tvBtmShowOriginal.setClickable(true);
            tvBtmShowOriginal.setForeground(null);
        } else {
            tvBtmShowOriginal.setClickable(false);
            tvBtmShowOriginal.setForeground(new ColorDrawable(getColor(R.color.blur_mask_white)));
        }
    }

    private void showDialogDelete() {

        List<MessageAction> actions  = ChatManager.getInstance().getListMessageAction();
        // A null or empty action list shows no dialog at all.
        if(actions != null && actions.size()> 0){
            DeleteMessageDialog deleteMultiMessageDialog = new DeleteMessageDialog();
            deleteMultiMessageDialog.setMessageAction(actions);
            deleteMultiMessageDialog.setChat(ChatManager.getInstance().getChat());
            deleteMultiMessageDialog.show(getSupportFragmentManager(), "delete_dialog");
        }

    }

    /**
     * Same mask-and-clickable pattern as setStatusShowOriginalMsg, applied to the download button.
     */
    private void setStatusDownloadBtn(boolean enable) {

        if (enable) {
            tvBtmDownload.setClickable(true);
            tvBtmDownload.setForeground(null);
        } else {
            tvBtmDownload.setClickable(false);
            tvBtmDownload.setForeground(new ColorDrawable(getColor(R.color.blur_mask_white)));
        }
    }

    /**
     * The download button is hidden on LINK_TAB_INDEX and shown again on the other tabs, before
     * the whole bar's visibility is set. For example, position 2 with isShow true shows the bar
     * with only forward, show-original and delete.
     */
    private void setStatusBottomBar(boolean isShow, int position) {
        if (position == LINK_TAB_INDEX) {
            tvBtmDownload.setVisibility(View.GONE);
        } else {
            tvBtmDownload.setVisibility(View.VISIBLE);
        }
        bottomBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the bottom buttons, the header button signals its state by text color: white and
     * clickable when enabled, color_done and unclickable when disabled.
     */
    private void setStatusHeaderBtn(boolean enable) {
        if (enable) {
            tvHeaderBtn.setClickable(true);
            tvHeaderBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvHeaderBtn.setClickable(false);
            tvHeaderBtn.setTextColor(getResources().getColor(R.color.color_done));
        }
    }

    /**
     * Leaves selecting mode. It resets the ChatManager selection, posts ChatMoreDeleteEvent(false,
     * null) on the bus when one exists, restores the title header and hides the bottom bar.
     */
    private void clearSelectingView() {
        ChatManager.getInstance().clearDeleteMulti();
        org.greenrobot.eventbus.EventBus eventBus = EventService.getInstance().eventBus;
        if (eventBus != null) {
            eventBus.post(new ChatMoreDeleteEvent(false, null));
        }
        hideHeaderSelectingItem();
        hideBottomBar();
    }


    /**
     * Example: with 3 selected, the count text shows 3 and the header and download buttons are
     * enabled, but show-original is masked. With 1, all three are enabled. With 0, all three are
     * disabled.
     */
    private void updateSelectingItemNumber(int numberOfSelectedItems) {

        tvSelectedNumber.setText(getString(R.string.selected_number_message, numberOfSelectedItems));
        setStatusHeaderBtn(numberOfSelectedItems > 0);
        setStatusDownloadBtn(numberOfSelectedItems > 0);
        setStatusShowOriginalMsg(numberOfSelectedItems == 1);
    }

    private void hideHeaderSelectingItem() {
        tvHeaderBtn.setVisibility(View.GONE);
        tvSelectedNumber.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    private void showHeaderSelectingItem() {
        tvHeaderBtn.setVisibility(View.VISIBLE);
        tvSelectedNumber.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    private void hideBottomBar() {
        // Passing the current tab position keeps the download button's visibility right for that
        // tab while the bar is hidden.
        setStatusBottomBar(false, tabLayout.getSelectedTabPosition());
    }

    private void showBottomBar() {
        setStatusBottomBar(true, tabLayout.getSelectedTabPosition());
    }


    @Override
    public void onBackPressed() {
        // The flag is read before clearSelectingView runs. If selecting mode was on, the press
        // only clears the selection and the activity stays open. Otherwise it finishes.
        boolean isSelectingMode = ChatManager.getInstance().isDeleteMulti();
        clearSelectingView();
        if (!isSelectingMode) {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon always clears the selection and finishes, even in selecting mode,
            // unlike the system back press.
            case R.id.imvBack:
                clearSelectingView();
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public final DisConnectedEventSubscriber disConnectedEventSubscriber = new DisConnectedEventSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void disConnectedEvent(DisConnectedEvent event) {
            // On disconnect, shows an error_data notification whose accept action does nothing.
            NotificationDialog notificationDialog = NotificationDialog.init(getString(R.string.error_data), new OnNotificationDialogAction() {
                @Override
                public void onAccept() {

                }
            });
            notificationDialog.show(getSupportFragmentManager(), "ConfirmBlockContact");
        }
    };
    public final ShowOriginalMessageSubscriber showOriginalMessageSubscriber = new ShowOriginalMessageSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onShowOriginalMessage(ShowOriginalMessageEvent event) {
            if (event.isShowDetail) {
                finish();
            }
            EventService.getInstance().unsubscribe(event);
        }
    };

    public final ShowChatBottomSheetDialogSubscriber showBottomSheetSubscriber = new ShowChatBottomSheetDialogSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShowChatBottomSheetDialogEvent(ShowChatBottomSheetDialogEvent event) {
            // A new sheet is built per event from the tapped message, the current tab position and
            // the chat held by ChatManager.
            MediaStoreSheetDialog bottomSheetDialog = new MediaStoreSheetDialog();
            bottomSheetDialog.setMessage(event.message);
            bottomSheetDialog.setTabSelect(tabLayout.getSelectedTabPosition());
            bottomSheetDialog.setChat(ChatManager.getInstance().getChat());
            bottomSheetDialog.show(getSupportFragmentManager(), "buttom_dialog");
        }
    };

    public final ListSelectMessageSubscriber selectMessageSubscriber = new ListSelectMessageSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onListSelectMessageChangeEvent(ListSelectMessageChangeEvent event) {
            // Ignores events that arrive before onCreate has bound the header views.
            if (tvTitle == null) {
                return;
            }
            // A null or empty list leaves selecting mode. Any non-empty list shows the header and
            // bottom bar with its size as the count.
            if (event.getMessages() == null || event.getMessages().size() == 0) {
                clearSelectingView();
            } else {
                showHeaderSelectingItem();
                showBottomBar();
                updateSelectingItemNumber(event.getMessages().size());
            }
        }
    };

    public final RequestDownloadFileSubscriber requestDownloadFileSubscriber = new RequestDownloadFileSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRequestDownloadFileEvent(RequestDownloadFileEvent event) {
            // Every download request, whatever the number of messages, goes through the permission
            // path first.
            requestSendPhotoPermission(event);
        }
    };

    private void startDownload(Message message) {

        // A forwarded message is replaced by the sub-message at index 1 of its NestedMessage,
        // which takes the outer message's id. For example, a FORWARD message with id A downloads
        // its inner message, now carrying id A.
        if (Message.Type.FORWARD == message.getType()) {
            String idMsg = message.getId();
            message = ((NestedMessage) message.getData()).subMessage.get(1);
            message.setId(idMsg);
        }
        // Photos are downloaded by URL through downloadPhoto. Every other type hands the whole
        // message to downloadMessage.
        if (message.getType() == Message.Type.PHOTO) {
            Log.e(TAG, "startDownload: " + message.getType());
            String url = ((PhotoMessage) message.getData()).getUrl();
            DownloadStarter.downloadPhoto(MediaStoreActivity.this, url);
        } else {
            Log.e(TAG, "startDownload: " + message.getType());
            DownloadStarter.downloadMessage(MediaStoreActivity.this, message);
        }
    }
    private void requestSendPhotoPermission(RequestDownloadFileEvent event) {


        // Above Q (API 30 and up), all-files access is checked first. With it, every message
        // downloads at once. Without it, the read and write runtime permissions are requested
        // instead, and the messages are parked for the result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!Environment.isExternalStorageManager()) {
                checkPermissionWriteExternalStorage(event);
            } else {
                for (Message message : event.messages) {
                    startDownload(message);
                }
            }
        } else {

            List<Message> messageList = event.messages;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // On Q and below, downloads wait for the permission result; the messages are
                // parked here for onGranted.
                messageDownloads = messageList;
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_DOWNLOAD_STORAGE_PERMISSION);
            } else {
                for (Message message : event.messages) {
                    startDownload(message);
                }
            }
        }
    }

    private void popup(String message) {
        // Shows the message in a VoiceErrorPopup whose accept and cancel actions do nothing. It is
        // used when the storage permission is denied.
        VoiceErrorPopup popup = VoiceErrorPopup.init(message, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {

            }

            @Override
            public void onCancel() {

            }
        });
        popup.show(getSupportFragmentManager(), "popup-call");
    }
    private void checkPermissionWriteExternalStorage(RequestDownloadFileEvent event) {
        // Overwrites any list still parked from an earlier request, so only the latest request's
        // messages are downloaded on grant.
        messageDownloads = event.messages;
        requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_DOWNLOAD_STORAGE_PERMISSION);
    }
    /**
     * Builds and shows an AlertDialog from any context. The positive button opens this package's
     * all-files-access settings screen. If starting that intent throws, it opens the general
     * all-files-access screen instead. The negative button only dismisses.
     */
    public static void showDialogPermissionWriteExternalStorage(Context context,String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(content);
        builder.setPositiveButton(context.getResources().getString(R.string.go_to_seting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);

                    context.startActivity(intent);

                }
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.go_back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
    public void showDialogWriteExternalPermission(String content) {
        // Delegates to the static builder with this activity as the context.
        showDialogPermissionWriteExternalStorage(MediaStoreActivity.this,content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case REQUEST_DOWNLOAD_STORAGE_PERMISSION: {
                // On grant, the parked messages are downloaded once and the field is nulled, so a
                // repeated grant result starts nothing. On denial, a popup with
                // send_file_not_have_permission is shown and the parked list is kept until the
                // next request overwrites it.
                PermissionUtils.onRequestPermissionResult(
                        permissions,
                        grantResults,
                        new PermissionUtils.RequestResultCallBack() {
                            @Override
                            public void onDenied() {

                                popup(getString(R.string.send_file_not_have_permission));
                            }

                            @Override
                            public void onGranted() {
                                if (messageDownloads != null) {
                                    for (Message message : messageDownloads) {
                                        startDownload(message);
                                    }
                                    messageDownloads = null;
                                }
                            }

                            @Override
                            public void onResult() {

                            }

                        });
                break;
            }
        }
    }


}
