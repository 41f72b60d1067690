/*
 * A BaseChatFragment subclass created through newInstance whose received-message and sent-message
 * hooks do nothing and whose message long-click hook always returns false.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class GroupChatFragment extends BaseChatFragment {

    public static GroupChatFragment newInstance() {
        return new GroupChatFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void handleReceivedMessage() {

    }

    @Override
    public void handleSentMessage() {

    }

    @Override
    public boolean onMessageItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

}
