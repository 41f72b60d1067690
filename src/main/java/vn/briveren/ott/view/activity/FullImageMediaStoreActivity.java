/*
 * Shows photo messages full screen and lets the user swipe between them. A sticky
 * OnClickImageMediaEvent supplies the message list and the tapped message id, which set listImage
 * and currentIndex. Swipes then move currentIndex within that list, and every move calls showImage
 * and setHeader together, so the photo and the sender header always come from the same message.
 * Download requests also arrive as events: they start at once while storage permission is held,
 * and otherwise wait in pendingDownloads until onRequestPermissionsResult reports a grant. The
 * three subscribers are registered in onStart and handed to EventService.dispatchSticky in onStop.
 */
package vn.briveren.ott.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.appcompat.widget.AppCompatImageView;

import app.download.AvatarUtils;
import app.core.service.EventService;
import org.apache.commons.lang3.StringUtils;
import app.download.DownloadStarter;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.OnSwipeTouchListener;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.NestedMessage;
import vn.briveren.ott.model.message.PhotoMessage;
import vn.briveren.ott.pubsub.event.OnClickImageMediaEvent;
import vn.briveren.ott.pubsub.event.RequestDownloadFileEvent;
import vn.briveren.ott.pubsub.event.UpdateMessageViewEvent;
import vn.briveren.ott.pubsub.subscriber.OnClickMediaSubscriber;
import vn.briveren.ott.pubsub.subscriber.RequestDownloadFileSubscriber;
import vn.briveren.ott.pubsub.subscriber.UpdateMessageViewSubscriber;
import vn.briveren.ott.utils.PermissionUtils;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.dialog.MediaStoreSheetDialog;
import vn.briveren.ott.utils.dialog.OnConfirmDialogAction;
import vn.briveren.ott.utils.dialog.VoiceErrorPopup;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.utils.widget.WalaImageView;
import vn.briveren.ott.view.BaseToolbarActivity;

public class FullImageMediaStoreActivity extends BaseToolbarActivity {
	/**
	 * Holds the two child views built by the factory below and alternates between them, so one can
	 * load the next photo while the other is on screen.
	 */
	public ImageSwitcher imageSwitcher;

	public WalaImageView imvAvatar;

	public TextView tvNameSender;

	public TextView tvDateSendMsg;

	public TextView tvTimeSendMsg;

	public ImageView imvHeadMenu;
	/**
	 * Replaced as a whole by onClickImageMedia and empty until then, so any index lookup before
	 * that event arrives throws IndexOutOfBoundsException.
	 */
	public List<Message> listImage;

	/**
	 * Stays within 0..listImage.size()-1 because previousImage and nextImage check the bounds
	 * first; it is not reset when listImage is replaced unless a message id matches.
	 */
	public int currentIndex;

	/**
	 * Holds the last message waiting for storage permission. All waiting messages are kept in
	 * pendingDownloads.
	 */
	public Message messageDownload;

	/**
	 * Filled while permission is missing and cleared only in onGranted, so after a denial the
	 * messages stay here and are downloaded after a later grant.
	 */
	private final List<Message> pendingDownloads = new ArrayList<>();

	public String TAG = FullImageMediaStoreActivity.class.getName();

	/**
	 * The same code is passed to requestStoragePermission and matched in
	 * onRequestPermissionsResult; other request codes are not handled there.
	 */
	public static final int REQUEST_DOWNLOAD_STORAGE_PERMISSION = 27;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listImage = new ArrayList<>();

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		imvAvatar = (WalaImageView) findViewById(R.id.imvAvatar);
		tvNameSender = (TextView) findViewById(R.id.tvTitle);
		tvDateSendMsg = (TextView) findViewById(R.id.tvDate);
		tvTimeSendMsg = (TextView) findViewById(R.id.tvTime);
		imvHeadMenu = (ImageView) findViewById(R.id.imv_menu_header);
		// Fade animations for the image switcher
		Animation animationFadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		Animation animationFadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		imageSwitcher.setInAnimation(animationFadeIn);
		imageSwitcher.setOutAnimation(animationFadeOut);
		// ImageSwitcher to switch image in media story.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			public View makeView() {
				ImageView imageView = new AppCompatImageView(FullImageMediaStoreActivity.this.getApplicationContext());
				imageView.setLayoutParams(new ImageSwitcher.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// Each child view gets the same swipe mapping as the switcher, so a swipe over the
				// photo itself still changes the image.
				imageView.setOnTouchListener(new OnSwipeTouchListener(FullImageMediaStoreActivity.this) {
					public void onSwipeRight() {
						// Next image
						nextImage();
					}

					public void onSwipeLeft() {
						// Previous image
						previousImage();
					}
				});
				return imageView;
			}
		});
		imageSwitcher.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeLeft() {
				// Previous image
				previousImage();
			}

			public void onSwipeRight() {
				// Next image
				nextImage();
			}
		});
		// Init on click listener
		imvHeadMenu.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View view) {
				// Requires listImage to be non-empty, which holds only after onClickImageMedia has
				// run.
				MediaStoreSheetDialog mediaStoreSheetDialog = new MediaStoreSheetDialog();
				mediaStoreSheetDialog.setMessage(listImage.get(currentIndex));
				mediaStoreSheetDialog.setTabSelect(0);
				mediaStoreSheetDialog.setShowDetail(true);
				mediaStoreSheetDialog.setChat(ChatManager.getInstance().getChat());
				mediaStoreSheetDialog.show(getSupportFragmentManager(), "buttom_dialog");
			}
		});
	}

	@Override
	public int getLayoutResource() {
		return R.layout.activity_full_image_media_store;
	}

	private void previousImage() {
		// At either end the call does nothing; with three images and currentIndex 0, previousImage
		// leaves the index at 0 and nextImage moves it to 1.
		if (currentIndex > 0) {
			--currentIndex;
			showImage(currentIndex);
			setHeader(listImage.get(currentIndex));
		}
	}

	private void nextImage() {
		if (currentIndex < listImage.size() - 1) {
			++currentIndex;
			showImage(currentIndex);
			setHeader(listImage.get(currentIndex));
		}
	}

	private void setHeader(Message message) {
		// With no avatar URL, an initials avatar is drawn from the sender name, or from the phone
		// number when the name is empty.
		if (StringUtils.isEmpty(message.getSender().getAvatar())) {
			imvAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(StringUtils.isEmpty(message.getSender().getName())
					? message.getSender().getTel()
					: message.getSender().getName()));
		} else {
			imvAvatar.setImageURI(message.getSender().getAvatar());
		}
		tvNameSender.setText(message.getSender().getName());
		tvDateSendMsg.setText(Utils.convertToMonthDayYearFormat(message.getTime()));
		tvTimeSendMsg.setText(Utils.convertHourMinuteFormat(message.getTime()));
	}

	@SuppressLint("ResourceType")
	private void showImage(int index) {
		// The message data is cast directly, so every message in listImage must carry a
		// PhotoMessage.
		PhotoMessage photoMessage = (PhotoMessage) listImage.get(index).getData();
		RequestOptions mImageRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
		// Glide loads into the hidden view returned by getNextView, with both source and
		// transformed images disk-cached, and showNext then fades it in over the current view.
		Glide.with(this).load(photoMessage.getUrl()).apply(mImageRequestOptions).into((ImageView) imageSwitcher.getNextView());
		imageSwitcher.showNext();
	}

	public final UpdateMessageViewSubscriber updateMessageViewSubscriber = new UpdateMessageViewSubscriber() {
		@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
		@Override
		public void onUpdateMessageView(UpdateMessageViewEvent event) {
			finish();
		}
	};

	public final OnClickMediaSubscriber onClickMediaSubscriber = new OnClickMediaSubscriber() {
		@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
		@Override
		public void onClickImageMedia(OnClickImageMediaEvent event) {
			listImage = event.listMessage;
			// If several messages share the id, the last one wins; if none matches, currentIndex
			// keeps its earlier value, which is 0 on the first event.
			for (int i = 0; i < listImage.size(); i++)
				if (event.messageId.equals(listImage.get(i).getId()))
					currentIndex = i;
			showImage(currentIndex);
			setHeader(listImage.get(currentIndex));
			EventService.getInstance().unsubscribe(event);
		}
	};

	public final RequestDownloadFileSubscriber requestDownloadFileSubscriber = new RequestDownloadFileSubscriber() {
		@Subscribe(threadMode = ThreadMode.MAIN)
		@Override
		public void onRequestDownloadFileEvent(RequestDownloadFileEvent event) {
			// Messages download at once while permission is held. Otherwise they wait in
			// pendingDownloads and a single request is made.
			boolean needPermission = false;
			for (Message message : event.messages) {
				if (PermissionUtils.checkStoragePermission(FullImageMediaStoreActivity.this)) {
					startDownload(message);
				} else {
					// Overwritten on each missing-permission message, so it ends as the last one
					// queued in this event.
					messageDownload = message;
					pendingDownloads.add(message);
					needPermission = true;
				}
			}
			// One permission request is made per event, however many messages were queued.
			if (needPermission) {
				PermissionUtils.requestStoragePermission(FullImageMediaStoreActivity.this, REQUEST_DOWNLOAD_STORAGE_PERMISSION);
			}
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_DOWNLOAD_STORAGE_PERMISSION:
				PermissionUtils.onRequestPermissionResult(permissions, grantResults, new PermissionUtils.RequestResultCallBack() {
					@Override
					public void onResult() {

					}

					@Override
					public void onGranted() {
						// Pending messages are downloaded in the order they were queued, then the
						// queue and messageDownload are reset so they are not downloaded twice.
						for (Message pending : pendingDownloads) {
							startDownload(pending);
						}
						pendingDownloads.clear();
						messageDownload = null;
					}

					@Override
					public void onDenied() {
						// The queue is left intact here.
						popup(getString(R.string.save_image_not_have_permission));
					}
				});
		}
	}

	private void startDownload(Message message) {
		// A forwarded message is unwrapped to its second sub-message, which is given the outer id;
		// for example, a forward with id X downloads subMessage.get(1) under id X. The sub-message
		// object itself is changed by setId.
		if (Message.Type.FORWARD == message.getType()) {
			NestedMessage nestedMessage = (NestedMessage) message.getData();
			String id = message.getId();
			message = nestedMessage.subMessage.get(1);
			message.setId(id);
		}
		// Photos download from their URL; every other type is passed whole to
		// DownloadStarter.downloadMessage.
		if (message.getType() == Message.Type.PHOTO) {
			Log.e(TAG, "startDownload: " + message.getType());
			DownloadStarter.downloadPhoto(FullImageMediaStoreActivity.this, ((PhotoMessage) message.getData()).getUrl());
		} else {
			Log.e(TAG, "startDownload: " + message.getType());
			DownloadStarter.downloadMessage(FullImageMediaStoreActivity.this, message);
		}
	}

	private void popup(String messsage) {
		// Shows the text as a short popup; the accept and cancel callbacks do nothing.
		VoiceErrorPopup.init(messsage, Toast.LENGTH_SHORT, new OnConfirmDialogAction() {
			@Override
			public void onAccept() {

			}

			@Override
			public void onCancel() {

			}
		}).show(getSupportFragmentManager(), "popup-call");
	}

	@Override
	public void onStart() {
		// Subscribing happens before super.onStart, so sticky events are handled as the activity
		// starts.
		EventService.getInstance().subscribe(onClickMediaSubscriber);
		EventService.getInstance().subscribe(updateMessageViewSubscriber);
		EventService.getInstance().subscribe(requestDownloadFileSubscriber);
		super.onStart();
	}

	@Override
	public void onStop() {
		// Uses the same three final subscriber instances that onStart registered.
		EventService.getInstance().dispatchSticky(onClickMediaSubscriber);
		EventService.getInstance().dispatchSticky(updateMessageViewSubscriber);
		EventService.getInstance().dispatchSticky(requestDownloadFileSubscriber);
		super.onStop();
	}
}
