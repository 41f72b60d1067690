/*
 * Shows the call history for one merged id and the actions that can be taken toward the other
 * party: a free call, an outgoing call, chat, invite and add-contact. onCreate reads the "id"
 * extra, binds an adapter over callList, wires the click listeners and hides every action button.
 * onStart subscribes seven event subscribers, and onStop removes them. onResume fires a load whose
 * CallListDetailEvent fills the list, resolves the contact from the entry at index 0, and then
 * picks the buttons by contact type. Call buttons store callType, check connectivity, request
 * permission, and then place the call in onRequestPermissionsResult.
 */
package vn.briveren.ott.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Call;
import vn.briveren.ott.model.CallList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.operation.call.LoadCallListDetailOperation;
import vn.briveren.ott.operation.contact.AddContactOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.operation.contact.InviteContactOperation;
import vn.briveren.ott.provider.ContactProvider;
import vn.briveren.ott.pubsub.event.AddContactEvent;
import vn.briveren.ott.pubsub.event.CallListDetailEvent;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.event.ReMakeCallEvent;
import vn.briveren.ott.pubsub.event.ReceiveCallListViewEvent;
import vn.briveren.ott.pubsub.event.UpdateContactListViewEvent;
import vn.briveren.ott.pubsub.subscriber.AddContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.CallListDetailSubscriber;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.GetContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.RemakeCallSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateCallViewSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.image.ImageOverlayView;
import vn.briveren.ott.utils.image.ImageViewer;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseActivity;

import org.apache.commons.lang3.StringUtils;
import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.list.FilterableItemAdapter;
import app.download.AvatarUtils;

/**
 * The fields below hold the screen's shared state (contact, tel, callName, callType). Every
 * subscriber is annotated with ThreadMode.MAIN, so the event handlers that write these fields run
 * on the main thread alongside the click listeners.
 */
public class CallDetailActivity extends BaseActivity {
    public static final String TAG = "CallDetailActivity";
    /**
     * Stored in callType, these flags tell onRequestPermissionsResult and the re-make handler
     * whether callFree or callOut runs once permission is granted.
     */
    public static final int CALL_FREE_FLAG = 0;
    public static final int CALL_OUT_FLAG = 1;

    // components
    public WalaImageView avatar = null;
    public TextView name = null;
    public TextView phone = null;
    public TextView sms = null;
    public TextView callFree = null;
    public TextView addContact = null;
    public TextView invite = null;
    public TextView callOut = null;
    public ImageView imvBack;
    public TextView title;
    public LinearLayout llHistoryCall;

    public CallDetailAdapter mAdapter = null;
    /**
     * Taken from the "id" extra and required: onCreate finishes when it is missing or empty. Every
     * loadData call sends it to LoadCallListDetailOperation.
     */
    public String mergeId = null;
    /**
     * This instance is handed to the adapter at creation. handleCallListDetail merges new entries
     * into it and then calls mAdapter.refresh.
     */
    public CallList callList = new CallList();
    public ListView callListDetail = null;
    /**
     * Null until the first call list arrives. It is then set from ContactProvider or a placeholder
     * built from the call, and later replaced by GetContactEvent or AddContactEvent results.
     */
    public Contact contact = null;
    /**
     * Number of the other party in the call at index 0. It is used for invites, calls and chat
     * whenever contact is null.
     */
    public String tel = null;
    public String callName = null;
    /**
     * Written by requesCallPermission before any asynchronous step, so the permission callback and
     * the re-make event both act on the button that was pressed last.
     */
    public int callType = CALL_FREE_FLAG;
    /**
     * Request code matched in onRequestPermissionsResult; results carrying other codes are ignored
     * here.
     */
    public final int REQUEST_CALL_PERMISSION = 26;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_myvnpt_detail);
        // get data from caller
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // finish does not stop execution, so the return is needed to skip the view setup that
        // follows.
        if (null == bundle) {
            finish();
            return;
        } else {
            mergeId = bundle.getString("id");
            // An id that is null or empty ends the screen, because loadData has nothing to query
            // without it.
            if (StringUtils.isEmpty(mergeId) || mergeId == null || TextUtils.isEmpty(mergeId) || mergeId.length() <= 0) {
                AppLog.tagApp().detailError("Detail call: id null");
                finish();
                return;
            }
        }

        // components
        callListDetail = (ListView) findViewById(R.id.callListDetail);
        // The adapter's inflater is built from the base context rather than from the activity.
        mAdapter = new CallDetailAdapter(getBaseContext(), callList);
        callListDetail.setAdapter(mAdapter);

        avatar = (WalaImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        sms = (TextView) findViewById(R.id.sms);
        callFree = (TextView) findViewById(R.id.callFree);
        addContact = (TextView) findViewById(R.id.addContact);
        invite = (TextView) findViewById(R.id.invite);
        callOut = (TextView) findViewById(R.id.callOut);
        imvBack = (ImageView) findViewById(R.id.imvBack);
        title = (TextView) findViewById(R.id.title);

        title.setText(getString(R.string.title_detail_call));
        // A failure while reading the profile is only printed; a null profile shows a snackbar,
        // but the screen still loads.
        Profile currentProfile = null;
        try {
            currentProfile = SessionManager.getInstance().getProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == currentProfile) {
            showSnackBar(R.string.system_error);
        }

        // action

        imvBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        avatar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The viewer opens only when the contact has a non-empty avatar URL. It shows that
                // single image starting at position 0.
                if (contact != null && !StringUtils.isEmpty(contact.getAvatar())) {
                    String[] urls = new String[1];
                    urls[0] = contact.getAvatar();

                    ImageViewer.Builder builder = new ImageViewer.Builder<>(CallDetailActivity.this, urls);
                    final ImageOverlayView overlayView = new ImageOverlayView(CallDetailActivity.this, builder);
                    builder.setStartPosition(0);
                    builder.setOverlayView(overlayView);

                    builder.show();
                }
            }
        });

        invite.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With a contact, an invite goes ahead only when getTypeTelco is 2 and neither
                // block flag is set; any other value shows invite_not_support and fires nothing.
                // Without a contact, the invite uses tel alone. For example, a contact with
                // typeTelco 1 produces the snackbar and no task.
                ProtobufBaseOperation task = null;
                if (contact != null) {
                    if (contact.getTypeTelco() == 2) {
                        if (contact.getBlock()) {
                            showSnackBar(R.string.chat_block_with_me);
                            return;
                        }

                        if (contact.isBlocked()) {
                            showSnackBar(R.string.chat_block_with_friend);
                            return;
                        }
                        task = new InviteContactOperation(contact.getTel(), contact.getName());
                    } else {
                        showSnackBar(getString(R.string.invite_not_support));
                        return;
                    }
                } else {
                    AppLog.tagApp().detailError("contact null");
                    task = new InviteContactOperation(tel);
                }

                // task is non-null here, because every branch that leaves it null has already
                // returned.
                task.fire();
            }
        });

        callFree.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requesCallPermission(CALL_FREE_FLAG);
            }
        });
        callOut.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requesCallPermission(CALL_OUT_FLAG);
            }
        });
        sms.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uses the same two block checks as invite and both call paths: getBlock shows
                // chat_block_with_me and isBlocked shows chat_block_with_friend. showChat runs
                // only when both are false.
                if (contact.getBlock()) {
                    showSnackBar(R.string.chat_block_with_me);
                    return;
                }

                if (contact.isBlocked()) {
                    showSnackBar(R.string.chat_block_with_friend);
                    return;
                }

                showChat();
            }
        });

        // All action buttons start hidden. One of the show* layout methods reveals the right set
        // once the contact type is known from an event.
        hideAll();
    }

    // actions

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this screen's request code is handled. On grant, the stored callType chooses
        // between callFree and callOut; a value matching neither flag does nothing.
        if (requestCode == REQUEST_CALL_PERMISSION) {
            PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
                @Override
                public void onGranted() {
                    Log.e(TAG, "onGranted: callType " + callType);
                    if (callType == CALL_FREE_FLAG) {
                        callFree();
                    } else if (callType == CALL_OUT_FLAG) {
                        callOut();
                    }
                }

                @Override
                public void onDenied() {
                    // A denial shows a popup and places no call.
                    popup(getString(R.string.voice_call_not_have_record_permission));
                }

                @Override
                public void onResult() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after returning from another screen.
        // onStart runs before onResume, so the subscriber is already registered when the result
        // event arrives.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These registrations pair one-for-one with the unregistrations in onStop. Adding a
        // subscriber here without removing it there would keep it receiving events after the
        // screen stops.
        EventService.getSharedInstance().subscribe(callListDetailSubscriber);
        EventService.getSharedInstance().subscribe(updateCallViewSubscriber);
        EventService.getSharedInstance().subscribe(getContactSubscriber);
        EventService.getSharedInstance().subscribe(createChatSubcriber);
        EventService.getSharedInstance().subscribe(addContactSubscriber);
        EventService.getSharedInstance().subscribe(updateContactViewSubscriber);
        EventService.getSharedInstance().subscribe(reMakeViewSubscriber);

    }

    @Override
    public void onStop() {
        // The subscribers are removed before super.onStop, so events fired while the screen is
        // stopped never reach these handlers.
        EventService.getSharedInstance().unsubscribe(callListDetailSubscriber);
        EventService.getSharedInstance().unsubscribe(updateCallViewSubscriber);
        EventService.getSharedInstance().unsubscribe(getContactSubscriber);
        EventService.getSharedInstance().unsubscribe(createChatSubcriber);
        EventService.getSharedInstance().unsubscribe(addContactSubscriber);
        EventService.getSharedInstance().unsubscribe(updateContactViewSubscriber);
        EventService.getSharedInstance().unsubscribe(reMakeViewSubscriber);
        super.onStop();
    }
    // private methods

    private void hideAll() {
        // Resets all five action buttons. None of the show* methods in this class makes addContact
        // visible again.
        sms.setVisibility(View.GONE);
        callFree.setVisibility(View.GONE);
        addContact.setVisibility(View.GONE);
        invite.setVisibility(View.GONE);
        callOut.setVisibility(View.GONE);
    }

    private void loadData() {
        // A new operation is fired on each call; its result comes back as a CallListDetailEvent
        // handled by handleCallListDetail.
        LoadCallListDetailOperation task = new LoadCallListDetailOperation(mergeId);
        task.fire();
    }

    private void showHeaderContact() {
        if (null == contact) {
            AppLog.tagApp().detailError("contact null");
            return;
        }

        // The displayed number gets a "+" prefix, so a tel of "123" shows as "+123".
        phone.setText("+" + contact.getTel());

        // The name falls back to the number when empty. The avatar uses the URL when present,
        // otherwise initials from the name, and otherwise a simple avatar built from the number.
        if (StringUtils.isEmpty(contact.getName())) {
            name.setText(contact.getTel());
        } else {
            name.setText(contact.getName());
        }
        if (StringUtils.isEmpty(contact.getAvatar())) {
            if (StringUtils.isEmpty(contact.getName())) {
                avatar.setImageDrawable(AvatarUtils.createSimpleAvatar(contact.getTel()));
            } else {
                avatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
            }
        } else {
            avatar.setImageURI(contact.getAvatar());
        }
    }

    /**
     * callOut is shown only when the current profile's telco is 2; callFree and sms are always
     * shown. showVietTalkUserHasNoContact produces the same set.
     */
    private void showVietTalkUserHasContact() {
        hideAll();
        Profile currentProfile = SessionManager.getInstance().getProfile();

        if (null == currentProfile) {
            showSnackBar(R.string.system_error);
        }

        if (currentProfile != null && currentProfile.getTelco() == 2) {
            callOut.setVisibility(View.VISIBLE);
        } else {
            callOut.setVisibility(View.GONE);
        }
        callFree.setVisibility(View.VISIBLE);
        sms.setVisibility(View.VISIBLE);
    }

    /**
     * The invite button is always shown, but faded to alpha 0.5 unless the contact's typeTelco is
     * 2. This matches the invite click, which fires only for typeTelco 2.
     * showNonVietTalkUserHasNoContact produces the same set.
     */
    private void showNonVietTalkUserHasContact() {
        hideAll();
        Profile currentProfile = SessionManager.getInstance().getProfile();

        if (null == currentProfile) {
            showSnackBar(R.string.system_error);
        }

        if (currentProfile != null && currentProfile.getTelco() == 2) {
            callOut.setVisibility(View.VISIBLE);
        } else {
            callOut.setVisibility(View.GONE);
        }
        invite.setVisibility(View.VISIBLE);

        if (contact.getTypeTelco() == 2) {
            invite.setAlpha(1);
        } else {
            invite.setAlpha((float) 0.5);
        }
    }

    /**
     * Same buttons and invite fading as showNonVietTalkUserHasContact. It is also the fallback for
     * contact types the dispatch does not list, such as NONE and SYSTEM.
     */
    private void showNonVietTalkUserHasNoContact() {
        hideAll();
        Profile currentProfile = SessionManager.getInstance().getProfile();

        if (null == currentProfile) {
            showSnackBar(R.string.system_error);
        }

        if (currentProfile != null && currentProfile.getTelco() == 2) {
            callOut.setVisibility(View.VISIBLE);
        } else {
            callOut.setVisibility(View.GONE);
        }
        invite.setVisibility(View.VISIBLE);
        if (contact.getTypeTelco() == 2) {
            invite.setAlpha(1);
        } else {
            invite.setAlpha((float) 0.5);
        }
    }

    /**
     * Same visible set as showVietTalkUserHasContact: callFree, sms, and callOut only when the
     * profile's telco is 2.
     */
    private void showVietTalkUserHasNoContact() {
        hideAll();
        Profile currentProfile = SessionManager.getInstance().getProfile();

        if (null == currentProfile) {
            showSnackBar(R.string.system_error);
        }

        if (currentProfile != null && currentProfile.getTelco() == 2) {
            callOut.setVisibility(View.VISIBLE);
        } else {
            callOut.setVisibility(View.GONE);
        }
        callFree.setVisibility(View.VISIBLE);
        sms.setVisibility(View.VISIBLE);
    }

    /**
     * Without a contact, tel and callName from the latest call list are used. Either way the
     * result arrives through addContactSubscriber, which updates contact and the buttons.
     */
    public void ClickAddContact(View v) {

        if (null == contact) {
            AppLog.tagApp().detailError("contact null");

            AddContactOperation task = new AddContactOperation(tel, callName);
            task.fire();
        } else {
            AddContactOperation task = new AddContactOperation(contact.getTel(), contact.getName());
            task.fire();
        }
    }

    /**
     * The name falls back to the number when empty. The operation is built only when the user
     * accepts the confirmation dialog, and a progress dialog is shown until addContactSubscriber
     * hides it.
     */
    public void AddContactVTUSER(View v) {
        String name = contact.getName();
        if (name == null || name.isEmpty()) {
            name = contact.getTel();
        }

        final String fullName = name;
        AskConfirmDialog.init(getString(R.string.add_friend_vt_user, name), new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
                final AddContactOperation task = new AddContactOperation(contact.getTel(), fullName);
                showProgressDialog(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the progress dialog stops the pending add operation.
                        if (null == task) {
                            return;
                        }
                        task.stop();
                    }
                });
                task.fire();
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.add_friend)).show(getSupportFragmentManager(), "ConfirmBlockContact");
    }

    // private methods

    // inner class
    public static class CallDetailHolder {

        /**
         * The holder is cached in the row view's tag, so the four findViewById lookups run only
         * once for each inflated row.
         */
        public TextView time = null;
        public TextView dateTime = null;
        public TextView name = null;
        public TextView duration = null;

    }

    /**
     * Lists the calls in callList, one row per Call, using the call_detail_item layout.
     */
    public static class CallDetailAdapter extends FilterableItemAdapter<CallList> {
        public LayoutInflater inflater = null;

        public FragmentManager frm = null;

        public CallDetailAdapter(Context context, CallList callList) {
            super(context, callList);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and binding refills them through the cached
            // holder.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(R.layout.call_detail_item, parent, false);
            }

            Call call = (Call) getItem(position);
            // A null item is logged, and the view is returned without being bound.
            if (null == call) {
                AppLog.tagApp().detailError("call null");
            } else {
                binding(view, call, frm);
            }

            return view;
        }

        public static void binding(View view, Call call, FragmentManager frm) {

            // A null tag marks a freshly inflated row: its holder is created and stored before the
            // views are looked up.
            Object tag = view.getTag();
            CallDetailHolder holder = null;

            if (null == tag) {
                holder = new CallDetailHolder();
                view.setTag(holder);

                holder.time = (TextView) view.findViewById(R.id.time);
                holder.dateTime = (TextView) view.findViewById(R.id.dateTime);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.duration = (TextView) view.findViewById(R.id.duration);

            } else {
                holder = (CallDetailHolder) tag;
            }

            Context context = view.getContext();

            // Fills the label from the end type, then the date, the hour and minute, and the
            // formatted duration, all taken from the Call.
            displayCallMessage(context, call.getCallEndTypeLocal(), holder.name);
            holder.dateTime.setText(Utils.convertToDateTimeCallDetail(context, call.getStartTime()));
            holder.time.setText(Utils.convertHourMinuteFormat(call.getStartTime()));
            holder.duration.setText(Utils.parseCallDurationForCall(context, call.getDuration()));
            Log.e("CallDetailAdapter ", " call:  " + call.getDuration());
        }

        /**
         * Maps the end type to a label and color: 0 gives voip_call_missed, 1 voip_call_in, 2
         * voip_call_out and 3 call_out. Any other value is logged and falls back to the call-in
         * text, with the same color as case 1.
         */
        public static void displayCallMessage(Context context, int callEndType, TextView name) {
            int color = 0;
            switch (callEndType) {
                case 0:
                    name.setText(new StringBuilder().append(context.getResources().getString(R.string.voip_call_missed)).toString());
                    color = Color.parseColor("#F7615F");
                    break;
                case 1:
                    name.setText(new StringBuilder().append(context.getResources().getString(R.string.voip_call_in)).toString());
                    color = Color.parseColor("#707070");
                    break;
                case 2:
                    name.setText(new StringBuilder().append(context.getResources().getString(R.string.voip_call_out)).toString());
                    color = Color.parseColor("#3BC123");
                    break;
                case 3:
                    name.setText(new StringBuilder().append(context.getResources().getString(R.string.call_out)).toString());
                    color = Color.parseColor("#707070");
                    break;
                default:
                    AppLog.tagApp().detailError(callEndType);
                    name.setText(new StringBuilder().append(context.getResources().getString(R.string.voip_call_in)).toString());
                    color = Color.parseColor("#707070");
                    break;

            }

            name.setTextColor(color);
        }

        /**
         * Uses the same end-type codes to pick a drawable. Unknown codes are logged, with a
         * separate message for group calls, and return the call-in icon.
         */
        public static int getResource(Call call) {
            if (call.getCallEndTypeLocal() == 1) {
                return R.drawable.ic_ott_msg_call_in;
            } else if (call.getCallEndTypeLocal() == 0) {
                return R.drawable.ic_ott_msg_call_miss;
            } else if (call.getCallEndTypeLocal() == 2) {
                return R.drawable.ic_ott_msg_call_free;
            } else if (call.getCallEndTypeLocal() == 3) {
                return R.drawable.ic_ott_msg_call_out;
            } else {
                if (call.getType() == Call.Type.GROUP) {
                    AppLog.tagApp().detailError("type group");
                } else {
                    AppLog.tagApp().detailError(new StringBuilder().append("what call end type ").append(call.getType()).append(" with duration ").append(call.getDuration())
                            .append(" call end type local ").append(call.getCallEndTypeLocal()).toString());
                }
                return R.drawable.ic_ott_msg_call_in;
            }

        }

        @Override
        public FilterableItemAdapter<CallList>.ItemFilter getBaseFilter() {
            return null;
        }
    }

    /**
     * Shows an error popup under the tag "popup-call"; its accept and cancel actions do nothing.
     */
    private void popup(String content) {
        VoiceErrorPopup popup = VoiceErrorPopup.init(content, 0, new OnConfirmDialogAction() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onCancel() {
            }
        });
        popup.show(getSupportFragmentManager(), "popup-call");
    }

    /**
     * callType is stored first, so it survives a reconnect. With no internet a popup appears. When
     * disconnected, the make-call-disconnected flag is set and reconnect is called, and a later
     * ReMakeCallEvent re-enters here with the stored callType. When connected, the permission
     * request starts.
     */
    private void requesCallPermission(int type) {
        callType = type;
        if (ConnectionManager.getInstance().isNoInternet()) {
            popup(getString(R.string.void_call_error_disconnect_system));
        } else if (ConnectionManager.getInstance().isDisconnected()) {
            SessionManager.getInstance().setMakeCallDisconnected(true);
            reconnect();
        } else {
            clickCall();
        }
    }

    /**
     * Asks for call permission with request code 26; the outcome arrives in
     * onRequestPermissionsResult.
     */
    private void clickCall() {
        AppLog.tagApp().detailError("requesCallPermission: " + callType);
        AppLog.tagApp().detailError("requesCallPermission: " + callType + "----> request");
        PermissionUtils.requestCallPermission(this, REQUEST_CALL_PERMISSION);
    }

    /**
     * With a contact, both block flags are checked first, and the call uses contact.getTel.
     * Without one, tel is used. The display number is the tel with a "+" prefix, so "123" becomes
     * "+123".
     */
    private void callFree() {
        if (contact != null) {
            if (contact.getBlock()) {
                showSnackBar(R.string.chat_block_with_me);
                return;
            }

            if (contact.isBlocked()) {
                showSnackBar(R.string.chat_block_with_friend);
                return;
            }

            CallManager.getInstance().callFree(contact.getTel(), new StringBuilder().append("+").append(contact.getTel()).toString(), getSupportFragmentManager());
        } else {
            AppLog.tagApp().detailError("contact null");
            CallManager.getInstance().callFree(this.tel, new StringBuilder().append("+").append(this.tel).toString(), this.getSupportFragmentManager());
        }
    }

    /**
     * Follows the same path as callFree, with the same block checks and "+" prefixing, but goes
     * through CallManager.callOut.
     */
    private void callOut() {
        if (contact != null) {
            if (contact.getBlock()) {
                showSnackBar(R.string.chat_block_with_me);
                return;
            }

            if (contact.isBlocked()) {
                showSnackBar(R.string.chat_block_with_friend);
                return;
            }

            CallManager.getInstance().callOut(contact.getTel(), new StringBuilder().append("+").append(contact.getTel()).toString(), getSupportFragmentManager());
        } else {
            AppLog.tagApp().detailError("contact null");
            CallManager.getInstance().callOut(tel, new StringBuilder().append("+").append(tel).toString(), getSupportFragmentManager());
        }
    }

    // REGION EVENT SUBSCRIBER
    public GetContactSubscriber getContactSubscriber = new GetContactSubscriber() {
        // Delivered on the main thread, so the handler can update views directly.
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onGetContact(GetContactEvent event) {
            handleGetContact(event);
        }
    };

    /**
     * Carries the loaded call list for the current mergeId, which is handed to
     * handleCallListDetail.
     */
    public CallListDetailSubscriber callListDetailSubscriber = new CallListDetailSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onCallListDetail(CallListDetailEvent event) {
            handleCallListDetail(event);
        }
    };

    /**
     * Any call-list change triggers a fresh loadData, so this screen reloads its merged history.
     */
    public UpdateCallViewSubscriber updateCallViewSubscriber = new UpdateCallViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onReceiveCallListView(ReceiveCallListViewEvent event) {
            loadData();
        }
    };

    /**
     * Type 1008 hides the progress dialog and shows telInvalid. Otherwise a non-null chat is
     * stored in ChatManager, ChatActivity opens, and this screen finishes. A null chat does
     * nothing.
     */
    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            if (event.getType() == 1008) {
                hideProgressDialog();
                showSnackBar(R.string.telInvalid);
            } else {
                if (null != event.getChat()) {
                    ChatManager.getInstance().setChat(event.getChat());

                    ViewManager.getInstance().showPage(ChatActivity.class);
                    finish();
                }
            }
        }
    };

    /**
     * Hides the progress dialog opened by AddContactVTUSER. A null contact means the add failed.
     * Otherwise contact is replaced, and the buttons are re-chosen with the same type dispatch
     * used in handleGetContact.
     */
    public final AddContactSubscriber addContactSubscriber = new AddContactSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void onAddContact(AddContactEvent event) {
            hideProgressDialog();
            if (null == event.getContact()) {
                showSnackBar(R.string.add_contact_fail);
            } else {
                showSnackBar(R.string.add_contact_success);
                contact = event.getContact();

                if (contact.getType() == Contact.Type.VCONTACT) {
                    showVietTalkUserHasContact();
                } else if (contact.getType() == Contact.Type.PCONTACT) {
                    showNonVietTalkUserHasContact();
                } else if (contact.getType() == Contact.Type.NONE_VT_USER) {
                    showNonVietTalkUserHasNoContact();
                } else if (contact.getType() == Contact.Type.VT_USER) {
                    showVietTalkUserHasNoContact();
                } else {
                    AppLog.tagApp().detailError(new StringBuilder().append("what error type ").append(contact.getType()).toString());
                    showNonVietTalkUserHasNoContact();
                }
            }

        }
    };

    /**
     * The loop keeps only the last entry's contact. With two entries A and B, only B is compared,
     * and which one is last depends on the map's iteration order. The name is updated only when
     * the ids match.
     */
    public final UpdateViewSubscriber updateContactViewSubscriber = new UpdateViewSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void handleUpdateContactListView(UpdateContactListViewEvent event) {
            Contact contactItem = null;
            Log.e("Call Detail: ", new StringBuilder().append(" update name: ").append(event.getMap().size()).toString());
            for (Map.Entry<String, Contact> entry : event.getMap().entrySet()) {

                contactItem = entry.getValue();

            }

            if (null != contactItem) {
                if (null != contact && null != contact.getId() && contact.getId().equals(contactItem.getId())) {
                    contact = contactItem;
                    name.setText(contact.getName());
                }
            }
        }
    };

    /**
     * Fired after the reconnect started by requesCallPermission; it retries with the callType that
     * was stored before the reconnect.
     */
    public final RemakeCallSubscriber reMakeViewSubscriber = new RemakeCallSubscriber() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Override
        public void reMakeCall(ReMakeCallEvent event) {
            Log.e("RemakeCall ", " CallDetail");
            requesCallPermission(callType);
        }
    };
    // REGION EVENT SUBSCRIBER

    // REGION HANDLE EVENT SUBSCRIBER
    private void handleGetContact(GetContactEvent event) {
        // A null event, or an event without a contact, leaves the current contact and buttons
        // unchanged.
        if (null == event) {
            AppLog.tagApp().detailError("contact null");
            return;
        }

        if (event.getContact() != null) {
            contact = event.getContact();
            Log.e("handleGetContact: ", new StringBuilder().append(" ").append(contact.isBlocked()).append(" blocked: ").append(contact.getBlock()).toString());

            // Chooses the buttons by contact type: VCONTACT, PCONTACT, NONE_VT_USER and VT_USER
            // each have their own show* method. Any other type is logged and uses
            // showNonVietTalkUserHasNoContact. The header is refreshed afterwards.
            if (contact.getType() == Contact.Type.VCONTACT) {
                showVietTalkUserHasContact();
            } else if (contact.getType() == Contact.Type.PCONTACT) {
                showNonVietTalkUserHasContact();
            } else if (contact.getType() == Contact.Type.NONE_VT_USER) {
                showNonVietTalkUserHasNoContact();
            } else if (contact.getType() == Contact.Type.VT_USER) {
                showVietTalkUserHasNoContact();
            } else {
                AppLog.tagApp().detailError(new StringBuilder().append("what error type ").append(contact.getType()).toString());
                showNonVietTalkUserHasNoContact();
            }

            showHeaderContact();
        } else {
            AppLog.tagApp().detailError("contact null");
        }
    }

    private void handleCallListDetail(CallListDetailEvent event) {
        // The merge and refresh happen before index 0 is read, so the entry at index 0 reflects
        // the newly merged data.
        callList.insertOrUpdateWithSortViaTime(event.getMap());
        mAdapter.refresh();
        if (event.getMap() == null) {
            AppLog.tagApp().detailError("null");
        } else {
            AppLog.tagApp().detailWarning(new StringBuilder().append("size ").append(event.getMap().size()).toString());
        }

        // The entry at index 0 after sorting decides the other party. When it is null the screen
        // finishes.
        Call call = callList.get(0);
        if (null == call) {
            AppLog.tagApp().detailError("call at index 0 null");
            finish();
        } else {
            // For calls placed by me, the callee side supplies tel, name and avatar; otherwise the
            // caller side does.
            if (call.isCallFromMe()) {
                tel = call.getCalleeTel();
            } else {
                tel = call.getCallerTel();
            }

            if (call.isCallFromMe()) {
                callName = call.getCalleeName();
            } else {
                callName = call.getCallerName();
            }

            String avatar = null;

            if (call.isCallFromMe()) {
                avatar = call.getCalleeAvatar();
            } else {
                avatar = call.getCallerAvatar();
            }

            // A local contact is used when one exists. Otherwise a server lookup is fired, and a
            // placeholder contact is built at once so the screen has something to show; the
            // GetContactEvent later replaces it through handleGetContact.
            contact = ContactProvider.getContactViaTel(getBaseContext(), tel);

            if (contact == null) {
                // request server get contact
                GetContactOperation task = new GetContactOperation(tel, "");
                task.fire();

                contact = new Contact();
                contact.setName(callName);
                contact.setTel(tel);
                contact.setAvatar(avatar);

                // The party type code maps to a contact type: 0 gives NONE, 1 PCONTACT, 2
                // VCONTACT, 3 SYSTEM, 4 VT_USER and 5 NONE_VT_USER, and other codes give NONE. For
                // example, code 4 leads to showVietTalkUserHasNoContact, while code 3 reaches the
                // fallback layout.
                int callTypeEnd = 0;
                if (call.isCallFromMe()) {
                    callTypeEnd = call.getCalleeType();
                } else {
                    callTypeEnd = call.getCallerType();
                }

                switch (callTypeEnd) {
                    case 0:
                        contact.setType(Contact.Type.NONE);
                        break;
                    case 1:
                        contact.setType(Contact.Type.PCONTACT);
                        break;
                    case 2:

                        contact.setType(Contact.Type.VCONTACT);
                        break;
                    case 3:
                        contact.setType(Contact.Type.SYSTEM);
                        break;
                    case 4:
                        contact.setType(Contact.Type.VT_USER);
                        break;
                    case 5:
                        contact.setType(Contact.Type.NONE_VT_USER);
                        break;
                    default:
                        AppLog.tagApp().detailError("what type " + callTypeEnd);
                        contact.setType(Contact.Type.NONE);
                        break;
                }
            }

            // The buttons are chosen the same way as in handleGetContact, for either a local or a
            // placeholder contact, and then the header is filled.
            if (contact.getType() == Contact.Type.VCONTACT) {
                showVietTalkUserHasContact();
            } else if (contact.getType() == Contact.Type.PCONTACT) {
                showNonVietTalkUserHasContact();
            } else if (contact.getType() == Contact.Type.NONE_VT_USER) {
                showNonVietTalkUserHasNoContact();
            } else if (contact.getType() == Contact.Type.VT_USER) {
                showVietTalkUserHasNoContact();
            } else {
                AppLog.tagApp().detailError(new StringBuilder().append("what error type ").append(contact.getType()).toString());
                showNonVietTalkUserHasNoContact();
            }

            showHeaderContact();
        }
    }
    // REGION HANDLE EVENT SUBSCRIBER

    private void showChat() {
        // Without a contact, a contact holding only tel is created and kept in the field before
        // the chat opens.
        if (null == contact) {
            AppLog.tagApp().detailError("contact null");
            contact = new Contact();
            contact.setTel(tel);
        }

        ChatManager.showChat(this, contact);

    }
}
