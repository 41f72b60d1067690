/*
 * Runnable that creates a GetChatsOperation with the flag true and fires it when run; the receiver
 * passed to the constructor is not kept.
 */
package chat.share;

import vn.briveren.ott.operation.chat.GetChatsOperation;
import vn.briveren.ott.view.activity.ShareReceiveCallback;

public class GetChatsRunnable implements Runnable {

	public GetChatsRunnable(ShareReceiveCallback receiver)
	{
		
	}
	
	@Override
	public void run() {
        GetChatsOperation op = new GetChatsOperation(true);
        op.fire();
	}
	
}
