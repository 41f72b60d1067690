package vn.briveren.ott.view.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.service.EventService;

import vn.briveren.ott.R;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.contact.AddContactOperation;
import vn.briveren.ott.operation.contact.GetContactOperation;
import vn.briveren.ott.pubsub.event.CreatePeerChatEvent;
import vn.briveren.ott.pubsub.event.GetContactEvent;
import vn.briveren.ott.pubsub.subscriber.CreateChatSubcriber;
import vn.briveren.ott.pubsub.subscriber.GetContactSubscriber;
import vn.briveren.ott.view.BaseActivity;

/**
 * Profile of one contact or chat member (intent extra "id" = its user id, as ViewManager.showPage
 * passes it): avatar, name, phone and status, with chat, free call, call out and add-friend
 * actions. The stored contact shows at once; GetContact (201) refreshes it from the server.
 */
public class ContactDetailActivity extends BaseActivity {

    public String contactId;
    public Contact contact;

    public ImageView avatar;
    public TextView name;
    public TextView phone;
    public TextView mood;
    public TextView chat;
    public TextView callFree;
    public TextView callOut;
    public TextView addContact;

    public final GetContactSubscriber getContactSubscriber = new GetContactSubscriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGetContact(GetContactEvent event) {
            Contact received = event.getContact();
            if (received != null && contactId.equals(received.getId())) {
                contact = received;
                showContact();
            }
        }
    };

    /** "chat" with no chat yet: the chat that the server makes for this contact opens. */
    public final CreateChatSubcriber createChatSubcriber = new CreateChatSubcriber() {
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCreatePeerChat(CreatePeerChatEvent event) {
            if (event.getChat() != null && contact != null && contact.getTel().equals(event.getChat().getContactTel())) {
                ChatManager.showChat(ContactDetailActivity.this, event.getChat());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        contactId = intent.getExtras() == null ? null : intent.getExtras().getString("id");
        // Without an id there is nothing to show.
        if (TextUtils.isEmpty(contactId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_contact_detail);

        avatar = findViewById(R.id.avatar);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        mood = findViewById(R.id.mood);
        chat = findViewById(R.id.chat);
        callFree = findViewById(R.id.callFree);
        callOut = findViewById(R.id.callOut);
        addContact = findViewById(R.id.addContact);
        findViewById(R.id.imvBack).setOnClickListener(v -> finish());

        chat.setOnClickListener(v -> {
            if (contact != null) {
                ChatManager.showChat(this, contact);
            }
        });
        callFree.setOnClickListener(v -> {
            if (contact != null && !TextUtils.isEmpty(contact.getTel())) {
                CallManager.getInstance().callFree(contact.getTel(), "+" + contact.getTel(), getSupportFragmentManager());
            }
        });
        callOut.setOnClickListener(v -> {
            if (contact != null && !TextUtils.isEmpty(contact.getTel())) {
                CallManager.getInstance().callOut(contact.getTel(), "+" + contact.getTel(), getSupportFragmentManager());
            }
        });
        addContact.setOnClickListener(v -> {
            if (contact != null && !TextUtils.isEmpty(contact.getTel())) {
                new AddContactOperation(contact.getTel(), contact.getName()).fire();
            }
        });

        contact = OttRepository.getInstance().getContactDataSource().getContact(contactId);
        showContact();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(getContactSubscriber);
        EventService.getInstance().subscribe(createChatSubcriber);
        new GetContactOperation(contactId).fire();
    }

    @Override
    public void onStop() {
        EventService.getInstance().dispatchSticky(getContactSubscriber);
        EventService.getInstance().dispatchSticky(createChatSubcriber);
        super.onStop();
    }

    public void showContact() {
        boolean known = contact != null;
        name.setText(known ? contact.getName() : "");
        phone.setText(known && contact.getTel() != null ? contact.getTel() : "");
        mood.setText(known && contact.getMood() != null ? contact.getMood() : "");
        chat.setEnabled(known);
        callFree.setEnabled(known);
        callOut.setEnabled(known);
        // A contact already in the app's friend list needs no add button.
        addContact.setVisibility(known && contact.getType() != Contact.Type.VCONTACT ? View.VISIBLE : View.GONE);
        if (known && !TextUtils.isEmpty(contact.getAvatar())) {
            Glide.with(this).load(contact.getAvatar()).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.ott_contact_detail_avatar);
        }
    }
}
