/*
 * Runnable wrapping a ShareReceiveCallback so that its handleShareReceive is called only when run
 * executes, on whichever thread runs it.
 */
package chat.share;

import vn.briveren.ott.view.activity.ShareReceiveCallback;

/**
 * Runs the share receive callback
 *
 */
public class ShareReceiveRunnable implements Runnable {

	public final ShareReceiveCallback receiver;
	
	public ShareReceiveRunnable(ShareReceiveCallback receiver) {
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		receiver.handleShareReceive();
	}

}
