package app.event;

import app.ui.callback.ListenerMarker;

/**
 * What ProfileSubmissionAdapter reports about an entry's files: a tap (which for an image also
 * toggles it as the avatar) and a removal. type is the file type of the row.
 */
public interface SubmissionActionHandler extends ListenerMarker {
    void onItemClick(long id, int type);

    void onItemDelete(long id, int type);
}
