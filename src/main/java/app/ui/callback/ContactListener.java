/*
 * Callback that passes a selected Contact together with an accompanying text string.
 */
package app.ui.callback;

import vn.briveren.ott.model.Contact;

public interface ContactListener {
    void onContactSelected(Contact contact, String text);
}
