package app.transfer.contacts;

import android.content.Context;
import android.widget.Filter;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone-book list of the transfer screens: rows as ContactAdapter draws them, shown a page of
 * PAGE_SIZE at a time (showMore adds the next page as the list scrolls), and narrowed by
 * ContactsFilter to the contacts whose name or number holds the query.
 */
public class ContactsAdapter extends ContactAdapter {

    public static final int PAGE_SIZE = 30;

    public interface OnContactSelectedListener extends ContactAdapter.OnContactSelectedListener {
    }

    public interface OnFilterResultListener {
        void onFilterCount(int count);
    }

    /** Every contact given to the adapter. */
    public final ArrayList<UIV3Contacts> allContacts;
    /** The contacts that match the current query; the rows show the first shownCount of them. */
    public List<UIV3Contacts> matched;
    public int shownCount = PAGE_SIZE;
    public final OnFilterResultListener filterListener;

    public ContactsAdapter(Context context, ArrayList<UIV3Contacts> contacts, OnContactSelectedListener listener,
                           OnFilterResultListener filterListener) {
        super(context, new ArrayList<UIV3Contacts>(), listener);
        this.allContacts = contacts;
        this.matched = contacts;
        this.filterListener = filterListener;
        showPage();
    }

    public void showPage() {
        this.contacts.clear();
        this.contacts.addAll(matched.subList(0, Math.min(shownCount, matched.size())));
        notifyDataSetChanged();
    }

    public void showMore() {
        if (shownCount < matched.size()) {
            shownCount += PAGE_SIZE;
            showPage();
        }
    }

    public static class ContactsFilter extends Filter {
        public final ContactsAdapter adapter;

        public ContactsFilter(ContactsAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            List<UIV3Contacts> result = new ArrayList<>();
            for (UIV3Contacts contact : adapter.allContacts) {
                String name = contact.getContactsName() == null ? "" : contact.getContactsName().toLowerCase();
                String phone = contact.getContactPhoneNumber() == null ? "" : contact.getContactPhoneNumber();
                if (query.isEmpty() || name.contains(query) || phone.contains(query.replace(" ", ""))) {
                    result.add(contact);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.matched = (List<UIV3Contacts>) results.values;
            adapter.shownCount = PAGE_SIZE;
            adapter.showPage();
            if (adapter.filterListener != null) {
                adapter.filterListener.onFilterCount(results.count);
            }
        }
    }
}
