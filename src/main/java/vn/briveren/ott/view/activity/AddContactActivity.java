/*
 * Lets the user add a contact by name and phone number. onClick checks both fields and rewrites
 * the number to start with "84", then addContact checks local storage and fires a
 * GetContactOperation. The reply comes to getContactSubscriber, which either fires
 * AddContactOperation or offers an invite. Every successful path calls resetDatabaseChat, and the
 * resulting ChatResetDatabaseEvent finishes the screen. The phoneNumber and name fields set in
 * onClick are shared state that every later callback reads, so they always hold the values from
 * the most recent click.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;
import app.util.AppHelper;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.Constants;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.operation.ProtobufBaseOperation;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Profile;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.contact.AddContactOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.operation.contact.InviteContactOperation;
import vn.briveren.ott.pubsub.event.AddContactEvent;
import vn.briveren.ott.pubsub.event.ChatResetDatabaseEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.subscriber.AddContactSubscriber;
import vn.briveren.ott.pubsub.subscriber.GetContactSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.widget.MyTextInputEditText;
import vn.briveren.ott.utils.widget.MyTextInputLayout;
import vn.briveren.ott.view.BaseToolbarActivity;

public class AddContactActivity extends BaseToolbarActivity implements View.OnClickListener {

    public static final String TAG = "AddContactActivity";

    public static final String CONTACT = "contact";


    public AddContactOperation addContactOperation = null;

    public TextView tvScanQRcode;

    /**
     * The current user's own number, set in onCreate and compared with the normalized input so the
     * user cannot add themselves.
     */
    public String telProfile;
    public Button btnAddContact;

    public ImageView imvBack;
    public MyTextInputEditText edtNumber;
    public MyTextInputEditText edtName;

    public MyTextInputLayout inputLayoutName, inputLayoutPhone;

    public TextView title;

    /**
     * Rewritten in onClick from the trimmed input to its "84" form. addContact, both subscribers
     * and the invite dialog read it rather than the text field.
     */
    public String phoneNumber;
    public String name;

    private void OpenScanQRcode() {
        Intent i = new Intent(this, ScanActivity.class);
        startActivity(i);
    }


    /**
     * Refuses a number already stored locally, with a different message when that contact is
     * blocked. Uses the phoneNumber and name fields as onClick left them, so they must already be
     * normalized. Otherwise the server is asked for the number; getContactSubscriber adds a user and
     * offers the invite for a number with no account.
     */
    private void addContact() {

        Contact contact = OttRepository.getInstance().getContactDataSource().getContactWithTel(phoneNumber);
        if (contact != null) {
            String error = contact.getBlock() ? getString(R.string.error_add_contact_block) : getString(R.string.error_add_contact);
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return;
        }
        new GetContactOperation(phoneNumber, "").fire();
    }


    public String qrToken = "";


    /**
     * Binds the views and routes clicks on the back icon, the add button and the scan link to
     * onClick.
     */
    private void initView() {
        tvScanQRcode = findViewById(R.id.tv_scan_qr_code);
        edtNumber = findViewById(R.id.add_contact_edt_number);
        edtName = findViewById(R.id.add_contact_edt_name);
        btnAddContact = findViewById(R.id.btn_add_contact);
        inputLayoutName = findViewById(R.id.tl_name);
        inputLayoutPhone = findViewById(R.id.tl_phone);
        title = findViewById(R.id.title);
        title.setText(R.string.add_contact_add_contact);
        imvBack = findViewById(R.id.imvBack);
        imvBack.setOnClickListener(this);
        edtNumber.setTextInputLayoutToClearError(inputLayoutPhone);
        edtName.setTextInputLayoutToClearError(inputLayoutName);
        btnAddContact.setOnClickListener(this);
        tvScanQRcode.setOnClickListener(this);
        // Clears the name error on each keystroke so the message set by onClick disappears as soon
        // as the user edits the field.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                inputLayoutName.setError(null);
                inputLayoutName.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Does the same for the phone field and its layout.
        edtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                inputLayoutPhone.setError(null);
                inputLayoutPhone.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_add_contact_myvnpt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prefers the session's profile and falls back to AppHelper's current profile. If
        // SessionManager has no instance, profile stays null.
        Profile profile = null;
        if (SessionManager.getInstance() != null) {
            profile = SessionManager.getInstance().getProfile();
            if (profile == null) {
                profile = AppHelper.getCurrentProfile();
            }
        }

        // Returning here skips initView, so the views are never bound and telProfile stays unset.
        if (profile == null) {
            showSnackBar(R.string.system_error);
            return;
        }

        telProfile = profile.getTel();

        initView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-register the components when the event bus is not available yet
        if (EventService.getInstance() == null) {
            Utils.logCall("AddContactActivity ERROR AppBusManager == null");
            RegistrationManager.registerComponents(getBaseContext());
        }
        // Subscribed while the screen is started so replies to operations fired from here reach
        // these two handlers.
        EventService.getInstance().subscribe(this.addContactSubscriber);
        EventService.getInstance().subscribe(this.getContactSubscriber);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Counterpart of the subscriptions in onStart, given the same two subscriber objects.
        EventService.getInstance().dispatchSticky(this.addContactSubscriber);
        EventService.getInstance().dispatchSticky(this.getContactSubscriber);
    }


    /**
     * Both buttons end in resetDatabaseChat, so either choice finishes the screen through onEvent.
     * Accept also fires InviteContactOperation with the current phoneNumber and name. Cancel still
     * shows the success toast.
     */
    private void showDialogAddContact() {
        AskConfirmDialog
                .init(getString(R.string.add_contact_no_vt), getString(R.string.invite), new OnConfirmDialogAction() {
                    @Override
                    public void onAccept() {
                        new InviteContactOperation(phoneNumber, name).fire();
                        ChatManager.getInstance().resetDatabaseChat(AddContactActivity.this, false);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(AddContactActivity.this, getString(R.string.add_contact_myvnpt_success), Toast.LENGTH_LONG).show();
                        ChatManager.getInstance().resetDatabaseChat(AddContactActivity.this, false);
                    }
                })
                .show(getSupportFragmentManager(), "Add Friend");
    }


    /**
     * Handles the server's answer to AddContactOperation and the database reset that follows it.
     */
    public final AddContactSubscriber addContactSubscriber = new AddContactSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAddContact(AddContactEvent event) {

            // A null contact does nothing, so the screen stays open with no message.
            if (event.getContact() != null) {
                // Only a PCONTACT whose type-telco value is 2 gets the invite dialog. Every other
                // returned contact shows success and resets the chat database.
                if ((event.getContact().getType() == Contact.Type.PCONTACT && event.getContact().getTypeTelco() == 2)) {
                    AppLog.tagApp().detailError("AddContactSubscriber", " no " + event.getContact().getType() + " " + event.getContact().getTypeTelco());
                    showDialogAddContact();
                } else {
                    AppLog.tagApp().detailError("AddContactSubscriber", " " + event.getContact().getType() + " " + event.getContact().getTypeTelco());
                    Toast.makeText(AddContactActivity.this, getString(R.string.add_contact_myvnpt_success), Toast.LENGTH_LONG).show();
                    ChatManager.getInstance().resetDatabaseChat(AddContactActivity.this, false);
                }
            }
        }

        // Reached after resetDatabaseChat completes, from both the success path and either
        // invite-dialog button. It is the point where the screen closes.
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ChatResetDatabaseEvent chatResetDatabaseEvent) {
            AppLog.tagApp().detailError("ChatResetDatabaseEvent", "hideProgressDialog " + "hideProgressDialog");
            finish();
        }
    };

    /**
     * Handles the reply to the GetContactOperation fired by addContact.
     */
    public GetContactSubscriber getContactSubscriber = new GetContactSubscriber() {

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGetContact(GetContactEvent event) {
            if (event.getContact() != null) {
                AppLog.tagApp().detailError("GetContactSubscriber: ", " not null");
                // Adding goes ahead unless the contact is NONE_VT_USER and has type-telco 2. For
                // example, a NONE_VT_USER with type-telco 1 is still added. A null contact, or
                // that one combination, falls through to the invite dialog.
                if (event.getContact().getType() != Contact.Type.NONE_VT_USER || event.getContact().getTypeTelco() != 2) {
                    ProtobufBaseOperation operation = new AddContactOperation(phoneNumber, name);
                    // The progress dialog stays up while AddContactOperation runs, and its result
                    // arrives at onAddContact.
                    showProgressDialog(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                    operation.fire();
                    // The return keeps the invite dialog below from also showing.
                    return;
                }
            } else {
                AppLog.tagApp().detailError("GetContactSubscriber: ", "  null");
            }
            showDialogAddContact();
        }
    };

    @Override
    public void onClick(View v) {


        // Both fields are read and trimmed on every click, including the back and scan clicks.
        name = edtName.getText().toString().trim();
        phoneNumber = edtNumber.getText().toString().trim();

        if (v.getId() == R.id.btn_add_contact) {
            // Both checks run before the return, so empty name and empty number errors can show
            // together.
            Boolean status = true;

            if (phoneNumber.isEmpty()) {
                inputLayoutPhone.setError(getString(R.string.add_contact_error_phone));
                status = false;
            }

            if (name.isEmpty()) {
                inputLayoutName.setError(getString(R.string.add_contact_error_name));
                status = false;
            }
            if (!status) {
                return;
            }

            // Normalize the number to start with the country code
            if (!phoneNumber.startsWith("84")) {
                if (phoneNumber.startsWith(Constants.AddContact.NUMBER_START_VN)) {
                    phoneNumber = phoneNumber.replaceFirst(Constants.AddContact.NUMBER_START_VN, "84");
                } else {
                    phoneNumber = "84" + phoneNumber;
                }
            }

            // The length is checked after normalization and must be 5 to 15 inclusive. For
            // example, "123" becomes "84123", which is 5 characters and passes.
            if (phoneNumber.length() <= 15 && phoneNumber.length() >= 5) {
                // The user's own number shows tel_duplicate and does not fire a lookup.
                if (!telProfile.equals(phoneNumber)) {
                    addContact();
                    return;
                } else {
                    Toast.makeText(AddContactActivity.this, getString(R.string.tel_duplicate), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(AddContactActivity.this, getString(R.string.add_contact_tel_invalid), Toast.LENGTH_LONG).show();
            }


        } else if (v.getId() == R.id.tv_scan_qr_code) {
            // Opens ScanActivity on top of this screen without finishing it.
            OpenScanQRcode();
        } else if (v.getId() == R.id.imvBack) {
            finish();
        }
    }

}
