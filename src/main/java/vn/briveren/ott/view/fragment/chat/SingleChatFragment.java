/*
 * Chat fragment built on BaseChatFragment that adds no behaviour of its own: a long click on a
 * message returns false, leaving it unconsumed, and the sent and received message hooks do
 * nothing.
 */
package vn.briveren.ott.view.fragment.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class SingleChatFragment extends BaseChatFragment {

    public static SingleChatFragment newInstance() {
        return new SingleChatFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onMessageItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return false;
    }

    @Override
    public void handleSentMessage() {

    }

    @Override
    public void handleReceivedMessage() {

    }
}
