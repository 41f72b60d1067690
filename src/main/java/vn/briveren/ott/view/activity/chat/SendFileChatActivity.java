/*
 * Shows the send-file screen: onCreate sets the action bar title and inflates the layout.
 */
package vn.briveren.ott.view.activity.chat;

import android.os.Bundle;

import vn.briveren.ott.R;
import vn.briveren.ott.view.activity.BaseChatActivity;

public class SendFileChatActivity extends BaseChatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addControls();
		addListerners();
	}

	private void addControls() {
		getSupportActionBar().setTitle(R.string.send_file);
		
		setContentView(R.layout.more_feature_send_file);
	}
	
	/**
	 * The body is empty, so no listeners are attached.
	 */
	private void addListerners() {
		
	}
}
