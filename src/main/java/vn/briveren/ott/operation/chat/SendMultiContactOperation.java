/*
 * Background task that sends a list of contacts as contact messages. execute logs the list size,
 * then passes the whole list to ChatManager.sendContactMessage in one call and returns null. The
 * list must be non-null when execute runs, since its size is read first.
 */
package vn.briveren.ott.operation.chat;

import java.util.ArrayList;

import app.task.OperationTask;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.utils.Utils;

public class SendMultiContactOperation extends OperationTask {
    public static final String TAG = "SendMultiContactOperation";
    public ArrayList<Contact> conversations;
    public SendMultiContactOperation(final ArrayList<Contact> conversations ){
        super(-2);
        this.conversations = conversations;
    }
    @Override
    public <T> T execute() {
        AppLog.tagApp().e("SendMultiContactOperation execute conversations.size " + conversations.size(), new Object[0]);
        Utils.logChat(TAG + " execute conversation.size " + conversations.size());
        // The whole list goes to ChatManager in a single call rather than one contact at a time.
        ChatManager.getInstance().sendContactMessage(conversations);
        return null;
    }
}
