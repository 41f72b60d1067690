/*
 * Shows a searchable list of contacts, split by header rows, where each contact has a button to
 * share with that contact. The adapter renders whatever is in displayItems. allItems holds the
 * full list, and getFilter swaps displayItems for either that list or a new list of matching
 * contacts, then redraws everything. Header rows and contact rows get different layouts, chosen by
 * each item's type number. Pressing a contact's button records the row position on the host
 * activity, then asks the activity's view model to share the activity's event and submission with
 * that contact by message or by phone.
 */
package app.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.Contact;
import com.briveren.tnvn.ui.fragments.ShareContestActivity;
import com.briveren.tnvn.ui.fragments.ShareContestActivity.ContactActionHandler;

import java.util.ArrayList;

import app.ui.callback.TrackingMarker;
import app.util.AppHelper;

import vn.briveren.ott.OttApi;

public class ShareContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a ContactActionHandler when set, because the click handler casts it to reach the
     * host activity; while it is null, button presses do nothing.
     */
    public TrackingMarker listener;
    /**
     * Rows currently shown; getItemCount, getItemViewType and onBindViewHolder all index into this
     * list, and a filter run replaces it outright.
     */
    public ArrayList<ListItem> displayItems = new ArrayList<>();
    /**
     * Full unfiltered list that every filter run searches; an empty query shows this list itself.
     */
    public ArrayList<ListItem> allItems = new ArrayList<>();

    /**
     * Filter runs build a new list of matches each time rather than reusing this one.
     */
    public ArrayList<ListItem> filteredItems = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder and reused while binding to load drawables, so
     * binding relies on a holder having been created first.
     */
    public Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        context = parent.getContext();
        // Type 1 comes from a header item's getType; every other type, including the 2 used by
        // contacts, gets the contact row layout.
        if (viewType == 1) {
            View view =
                    AppHelper.inflateView(parent, R.layout.share_contest_item_view_header, parent,
                            false);
            return new HeaderViewHolder(view);
        }
        View view = AppHelper.inflateView(parent, R.layout.recyclerview_share_contest_item,
                parent, false);
        return new ContactViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        ListItem listItem = displayItems.get(position);
        // The holder class follows the view type, so a header holder is paired with the header
        // item at this position.
        if (holder instanceof HeaderViewHolder) {
            NameItem item = (NameItem) listItem;
            ((HeaderViewHolder) holder).headerText.setText(item.text);
        }
        else {
            ContactItem item = (ContactItem) listItem;
            Contact contact = item.contact;
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            // A sent contact shows only the sent label, with its icon cleared so that a recycled
            // button does not keep an SMS or chat icon.
            if (contact.isSent()) {
                contactHolder.sendButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        null);
                contactHolder.sendButton.setText(R.string.msg_sent);
            }
            else {
                // Phone contacts are offered SMS, and any other contact type is offered an in-app
                // chat.
                if (contact.getType() == Contact.Type.PCONTACT) {
                    Drawable drawable =
                            context.getResources().getDrawable(R.drawable.ic_send_sms);
                    contactHolder.sendButton.setCompoundDrawablesWithIntrinsicBounds(drawable,
                            null, null, null);
                    contactHolder.sendButton.setText(R.string.send_sms);
                }
                else {
                    Drawable drawable =
                            context.getResources().getDrawable(R.drawable.ic_iconly_light_chat);
                    contactHolder.sendButton.setCompoundDrawablesWithIntrinsicBounds(drawable,
                            null, null, null);
                    contactHolder.sendButton.setText(R.string.send_in_app);
                }
            }
            // With no avatar link, a temporary messaging-library contact carrying only the name is
            // built so the library can draw an avatar from it; getAvatar must not return null
            // here.
            if (contact.getAvatar().isEmpty()) {
                vn.briveren.ott.model.Contact ottContact = new vn.briveren.ott.model.Contact();
                ottContact.setName(contact.getName());
                Drawable avatarDrawable =
                        OttApi.getInstance().getAvatarDrawable(context, null, ottContact);
                contactHolder.avatarView.setImageDrawable(avatarDrawable);
            }
            else {
                contactHolder.avatarView.setImageURI(Uri.parse(contact.getAvatar()));
            }
            // Both branches set a drawable, so a recycled row never keeps the previous contact's
            // presence dot.
            contactHolder.statusView.setImageDrawable(contact.isOnline()
                    ? context.getResources().getDrawable(R.drawable.bg_ott_online)
                    : context.getResources().getDrawable(R.drawable.bg_ott_offline));
            contactHolder.nameView.setText(contact.getName());
            contactHolder.sendButton.setOnClickListener(v -> {
                // The bound position is stored on the activity before sharing starts. VCONTACT
                // rows share by message and every other type shares by phone; the label above
                // tests for PCONTACT instead.
                if (listener != null) {
                    ((ContactActionHandler) listener).activity.selectedPosition = position;
                    // Perform action for the "Send" button click
                    if (contact.getType() == Contact.Type.VCONTACT) {
                        ((ContactActionHandler) listener).activity.viewModel
                                .shareByMessage(contact,
                                        ((ContactActionHandler) listener).activity.event,
                                        ((ContactActionHandler) listener).activity.submission);
                    }
                    else {
                        ((ContactActionHandler) listener).activity.viewModel
                                .shareByPhone(contact,
                                        ((ContactActionHandler) listener).activity.event,
                                        ((ContactActionHandler) listener).activity.submission);
                    }
                }
            });
        }
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // A null constraint is treated like an empty one, and both return allItems
                // unchanged, header rows included.
                String query = charSequence != null ? charSequence.toString() : null;
                ArrayList<ListItem> matches = new ArrayList<>();
                if (query == null || query.isEmpty()) {
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = allItems;
                    return filterResults;
                }
                else {
                    // Only type-2 items are tested, so headers never appear in search results.
                    // Names match case-insensitively and phone numbers match as typed: the query
                    // "an" matches the name "Anh", and "09" matches any number containing 09.
                    for (ListItem item : allItems) {
                        if (item.getType() == 2) {
                            ContactItem contactItem = (ContactItem) item;

                            if (contactItem.contact.getName()
                                               .toLowerCase()
                                               .contains(query.toLowerCase())
                                    || contactItem.contact.getTel().contains(query)) {
                                matches.add(contactItem);
                            }
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = matches;
                    return filterResults;
                }
            }

            @Override
            public void publishResults(CharSequence constraint,
                                       FilterResults results) {
                // The result becomes the new shown list, and the whole list is redrawn because its
                // size and order can change arbitrarily.
                displayItems = (ArrayList<ListItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type number drives both the layout choice in onCreateViewHolder and the
        // holder check in onBindViewHolder.
        return displayItems.get(position).getType();
    }

    /**
     * Holds the text view of a section header row.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * Caches the four views of a contact row so that binding does not look them up again.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ImageView statusView;
        public TextView nameView;
        public Button sendButton;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgContactAvatar);
            statusView = itemView.findViewById(R.id.imgStatus);
            nameView = itemView.findViewById(R.id.txtContactName);
            sendButton = itemView.findViewById(R.id.btnSend);
        }
    }
}
