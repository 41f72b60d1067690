/*
 * Removes one attachment from an AttachmentAdapter when onRefresh is called. It uses the position
 * captured when the callback was created.
 */
package app.list2;

import app.ui.callback.RefreshListener;

public class RemoveAttachmentCallback implements RefreshListener {
    public final AttachmentAdapter owner;
    public final int position;

    public RemoveAttachmentCallback(AttachmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        AttachmentAdapter owner = this.owner;
        int p = this.position;
        // Positions at or past the current list size are skipped, so an index that has gone out of
        // range does not throw.
        if (owner.attachments != null && p < owner.attachments.size()) {
            owner.attachments.remove(p);
            owner.notifyItemRemoved(p);
            owner.notifyItemRangeChanged(p, owner.attachments.size());
        }
    }
}
