/*
 * Shows SendContactFragment as the whole screen, passing it the "id" Intent extra when one is
 * present. When a ShareContactEvent arrives on the main thread, the contacts chosen in that
 * fragment are sent in one SendMultiContactOperation and the screen closes; if none are chosen, an
 * error snackbar appears instead. The subscriber is registered on the shared EventService in
 * onStart and handed to dispatchSticky in onDestroy.
 */
package vn.briveren.ott.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.core.service.EventService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.operation.chat.SendMultiContactOperation;
import vn.briveren.ott.pubsub.event.ShareContactEvent;
import vn.briveren.ott.pubsub.subscriber.ShareContactSubscriber;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.fragment.SendContactFragment;

public class SendContactActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String id = intent.getStringExtra("id");

		// create fragment
		SendContactFragment fragment = null;
		if (id == null) {
			fragment = new SendContactFragment();
		} else {
			fragment = new SendContactFragment(id);
		}

		// set fragment as rootview
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Placing the fragment in android.R.id.content is what lets the subscriber find it again
		// with findFragmentById.
		fragmentTransaction.replace(android.R.id.content, fragment, null);
		fragmentTransaction.commit();

	}

	public void clickCancel(View view) {
		finish();
	}

	@Override
	public void onDestroy() {
		Utils.hideKeyboard(this);
		EventService shared = EventService.getSharedInstance();
		shared.dispatchSticky(shareContactSubscriber);
		super.onDestroy();
	}

	public ShareContactSubscriber shareContactSubscriber = new ShareContactSubscriber() {
		@Override
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void shareContact(ShareContactEvent event) {

			Fragment add = getSupportFragmentManager().findFragmentById(android.R.id.content);

			if (add == null) {
				return;
			}

			// The cast relies on this activity only ever placing a SendContactFragment in the
			// content container.
			SendContactFragment fragment = (SendContactFragment) add;
			ArrayList<Contact> choosen = fragment.getChoosen();
			if (choosen.size() > 0) {
				SendMultiContactOperation operation = new SendMultiContactOperation(
						choosen);
				operation.fire();
				finish();
			} else {
				showSnackBar(R.string.send_contact_error);
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		EventService shared = EventService.getSharedInstance();
		shared.subscribe(shareContactSubscriber);
	}
}
