/*
 * Dialog fragment that holds the message whose reactions it concerns; the no-argument constructor
 * leaves mMessage null.
 */
package vn.briveren.ott.newcomponent.presenter.custom.dialog;

import vn.briveren.ott.model.message.Message;

public class ListMemberReactionDialog extends androidx.fragment.app.DialogFragment {

    public Message mMessage;

    public ListMemberReactionDialog() {
    }

    public ListMemberReactionDialog(Message message) {
        this.mMessage = message;
    }
}
