/*
 * Shows every sticker pack in a list that starts empty and is filled asynchronously. The
 * subscriber is registered in onStart, ListStickerOperation fires in each onResume, and the
 * resulting ListStickerEvent replaces the list on the main thread. Tapping a pack posts a sticky
 * event carrying the list and position, then opens StoreStickerItemDetailActivity. The download
 * button toggles a pack's downloaded state through SetStateStickerOperation behind a cancellable
 * progress dialog.
 */
package vn.briveren.ott.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.service.EventService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.operation.profile.ListStickerOperation;
import vn.briveren.ott.operation.profile.SetStateStickerOperation;
import vn.briveren.ott.pubsub.event.ListStickerEvent;
import vn.briveren.ott.pubsub.subscriber.ListStickerSubscriber;
import vn.briveren.ott.view.BaseActivity;
import vn.briveren.ott.view.adapter.StickerStoreAllPackApdapter;

/**
 * Activity xem toàn bộ sticker pack store
 */
public class StoreStickerAllItemActivity extends BaseActivity implements
		StickerStoreAllPackApdapter.StickerApdaterListener {

	public RecyclerView rvStickerStore;
	public StickerStoreAllPackApdapter stickerStoreAllPackApdapter;
	/**
	 * Replaced as a whole by each ListStickerEvent, so adapter positions index into the latest
	 * list.
	 */
	public ArrayList<CommProfile.ListSticker.Sticker> listSticker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_sticker_all_pack);
		rvStickerStore = (RecyclerView) findViewById(R.id.rv_store_sticker_all_pack);
		listSticker = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		stickerStoreAllPackApdapter = new StickerStoreAllPackApdapter(this, listSticker);
		stickerStoreAllPackApdapter.setStickerApdaterListener(this);
		rvStickerStore.setLayoutManager(layoutManager);
		rvStickerStore.setAdapter(stickerStoreAllPackApdapter);
	}

	/**
	 * subscribe
	 * */
	public ListStickerSubscriber listStickerSubscriber = new ListStickerSubscriber() {
		// With sticky = true, EventBus also delivers the last sticky event of this type at
		// registration, so a list posted while this screen was stopped still arrives.
		@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
		@Override
		public void onListSticker(ListStickerEvent event) {
			if (event != null) {
				listSticker = event.getListSticker();
				stickerStoreAllPackApdapter.swapData(listSticker);
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// The list is requested again on every resume, including each return from the detail
		// screen.
		new ListStickerOperation().fire();
	}

	@Override
	public void onStart() {
		super.onStart();
		EventService.getSharedInstance().subscribe(listStickerSubscriber);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unsubscribing in onStop keeps events away from stopped views; onStart registers the
		// subscriber again.
		EventService.getSharedInstance().unsubscribe(listStickerSubscriber);
	}

	@Override
	public void onClickStickerItem(int position) {
		EventService eventService = EventService.getSharedInstance();
		// Posted as sticky so the detail activity still receives it when it subscribes after
		// starting. If the bus is null, the detail screen opens without the event.
		ListStickerEvent event = new ListStickerEvent(listSticker, position);
		EventBus eventBus = eventService.eventBus;
		if (eventBus != null) {
			eventBus.postSticky(event);
		}
		startActivity(new Intent(StoreStickerAllItemActivity.this, StoreStickerItemDetailActivity.class));
	}

	@Override
	public void onClickDownloadSticker(int position) {
		// Default packs cannot be toggled. The requested state is the inverse of the current one:
		// a downloaded pack is asked to become not downloaded, and the reverse.
		if (listSticker.get(position).getIsDefault()) {
			return;
		}
		final SetStateStickerOperation operation = new SetStateStickerOperation(
				listSticker.get(position).getStickerId(), !listSticker.get(position).getDownloaded());
		// Cancelling the progress dialog stops the operation.
		showProgressDialog(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (operation != null) {
					operation.stop();
				}
			}
		});
		operation.fire();
	}
}
