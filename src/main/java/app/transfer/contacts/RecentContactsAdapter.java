package app.transfer.contacts;

import android.content.Context;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferChoseContacts;

import java.util.ArrayList;

/**
 * The recently used payees of the transfer contact screen. A tap selects the contact like a tap
 * in the full list (the screen's contactClickListener, read at tap time).
 */
public class RecentContactsAdapter extends ContactAdapter {

    /** Hook of the hosting screen; the adapter needs nothing from it yet. */
    public interface RecentContactsCallback {
    }

    public final RecentContactsCallback callback;

    public RecentContactsAdapter(final Context context, ArrayList<UIV3Contacts> contacts, RecentContactsCallback callback) {
        super(context, contacts, new OnContactSelectedListener() {
            @Override
            public void onContactSelected(UIV3Contacts contact) {
                if (context instanceof ActivityMoneyTransferChoseContacts
                        && ((ActivityMoneyTransferChoseContacts) context).contactClickListener != null) {
                    ((ActivityMoneyTransferChoseContacts) context).contactClickListener.onContactSelected(contact);
                }
            }
        });
        this.callback = callback;
    }
}
