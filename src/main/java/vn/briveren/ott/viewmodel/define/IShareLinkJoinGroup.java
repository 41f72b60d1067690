/*
 * Declares the view-model contract for choosing chats and contacts to send a group invite link to.
 * onGroupClick and onContactClick switch the list shown, reported through viewToggle. Item taps
 * and bubble deletions come in as calls. The chosen items come back as maps keyed by String, with
 * separate add and remove bubble events. Toast, progress-dialog and finish signals cover the rest.
 */
package vn.briveren.ott.viewmodel.define;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import java.util.Map;

import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.ChatList;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.ContactList;

public interface IShareLinkJoinGroup extends IBase, IHeader {
    /**
     * Names the two lists the screen can show.
     */
    enum ViewToggle {
        GROUP, CONTACT
    }
//    Group - Contact choose

    LiveData<ViewToggle> viewToggle();

//    End

//    Group zone

    LiveData<ChatList> getChatList();

    LiveData<Chat> addBubbleChat();

    LiveData<Chat> removeBubbleChat();

    LiveData<Map<String, Chat>> getMapChatChoose();

    void onChatItemClick(Chat chat);

//    End


//    Contact zone

    LiveData<ContactList> getContactList();

    LiveData<Map<String, Contact>> getMapContactChoose();

    LiveData<Contact> addBubbleContact();

    LiveData<Contact> removeBubbleContact();

    void onContactItemClick(Contact contact);

//    End

//    Bubble zone
    void onDeleteChat(Chat chat);

    void onDeleteContact(Contact contact);

//    End

    LiveData<Integer> toastStringId();

    LiveData<Pair<Boolean, Integer>> showProcessDialog();

    LiveData<Boolean> finish();

    void onContactClick();

    void onGroupClick();

}
