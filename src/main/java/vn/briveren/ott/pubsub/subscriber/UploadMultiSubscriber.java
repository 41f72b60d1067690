/*
 * Gives listeners of multi-item upload results empty default handlers for file, photo and message
 * completion and for errors, so a subclass overrides only the events it needs.
 */
package vn.briveren.ott.pubsub.subscriber;

import vn.briveren.ott.pubsub.event.UploadFileMultiCompleteEvent;
import vn.briveren.ott.pubsub.event.UploadMessageMultiCompleteEvent;
import vn.briveren.ott.pubsub.event.UploadMultiErrorEvent;
import vn.briveren.ott.pubsub.event.UploadPhotoMultiCompleteEvent;

public abstract class UploadMultiSubscriber {

	public void handleUploadFileMultiCompleteEvent(UploadFileMultiCompleteEvent event) {
	}

	public void handleUploadPhotoCompleteEvent(UploadPhotoMultiCompleteEvent event) {
	}

	public void handleUploadMultiErrorEvent(UploadMultiErrorEvent event) {
	}

	public void handleUploadMessageCompleteEvent(UploadMessageMultiCompleteEvent event) {
	}

}
