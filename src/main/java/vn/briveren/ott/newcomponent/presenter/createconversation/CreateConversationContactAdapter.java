/*
 * Renders a paged contact list in three row kinds: a header row with a fixed label, a row for
 * VCONTACT contacts with a letter heading, presence state and action buttons, and a row for all
 * other contacts. getItemViewType chooses the kind from each item, onCreateViewHolder inflates the
 * matching data-binding layout, and onBindViewHolder fills the holder, then decides whether its
 * heading shows by looking at the item just above. Row taps go to the OnContactItemClick listener
 * given to the constructor, and the constructor's telco value is passed to each bind of the third
 * row kind.
 */
package vn.briveren.ott.newcomponent.presenter.createconversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import app.download.AvatarUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ContactListMyvnptHeaderItemBinding;
import vn.briveren.ott.databinding.ContactListMyvnptItemBinding;
import vn.briveren.ott.databinding.CreateConverstationNovtItemBinding;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;


public class CreateConversationContactAdapter extends BasePagingAdapter<Contact, RecyclerView.ViewHolder> {
    public final CreateConversationContactAdapter.OnContactItemClick mListener;
    /**
     * Passed unchanged into ContactNoVTHolder.bindView as its position argument, where a value of
     * 2 shows the message button on every such row.
     */
    public final int mTelco;

    /**
     * Callbacks for row taps; each bind attaches fresh click listeners that pass the bound Contact
     * to one of these methods.
     */
    public interface OnContactItemClick {

        void onContactClick(Contact contact);

        void onInviteContactClick(Contact contact);

        void onCallFreeClick(Contact contact);

        void onCallOutClick(Contact contact);

        void onMessageContactClick(Contact contact);
    }

    /**
     * The diff callback goes to the paging base adapter for comparing items.
     */
    public CreateConversationContactAdapter(@NonNull DiffUtil.ItemCallback<Contact> diffCallback, CreateConversationContactAdapter.OnContactItemClick listener, int telco) {
        super (diffCallback);
        mListener = listener;
        mTelco = telco;
    }

    /**
     * Maps an item to 1 for a header (typeView 1), 2 for a VCONTACT contact and 3 for anything
     * else; typeView is checked first, so a header that is also a VCONTACT still gets 1, and any
     * exception while reading the item, such as a null item, falls through to 3.
     */
    @Override
    public int getItemViewType (int position) {
        try {
            Contact item = getItem (position);
            if (item.getTypeView () == 1) {
                return 1;
            } else if (item.getType () == Contact.Type.VCONTACT) {
                return 2;
            }
        } catch (Exception e) {
        }

        return 3;
    }

    /**
     * Returns the first character of the lowercased name after Utils.deAccent, or an empty string
     * for a null or empty name or an empty deAccent result, so that letter case alone never puts
     * two names into different letter groups.
     */
    private static String firstLetter (String name) {
        if (TextUtils.isEmpty (name)) return "";
        String s = Utils.deAccent (name.toLowerCase ());
        return TextUtils.isEmpty (s) ? "" : s.substring (0, 1);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same item, so the casts below match the holder
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType (position);
        Contact item = getItem (position);
        switch (viewType) {
            case 1:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                // Header rows ignore the item and always show the contact_non_vt string.
                headViewHolder.bindView (holder.itemView.getContext ().getString (R.string.contact_non_vt));
                break;
            case 2:
                ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
                contactViewHolder.bindView (item, mListener, position);
                // Position 0 is left to bindView, which forces the heading visible there; later
                // rows need both branches because recycled holders keep the visibility from their
                // last bind.
                if (position > 0) {
                    // Hide the letter header when the previous contact starts with the same letter
                    if (position - 1 < getItemCount () && firstLetter (item.getName ()).equals (firstLetter (getItem (position - 1).getName ()))) {
                        contactViewHolder.contactBinding.titleLetter.setVisibility (View.GONE);
                    } else {
                        contactViewHolder.contactBinding.titleLetter.setVisibility (View.VISIBLE);
                    }
                }
                break;
            // The fixed-label heading appears only on the first non-VCONTACT row after a VCONTACT
            // row, or at position 0; for rows V, V, N, N the heading shows at position 2 and is
            // hidden at 3.
            case 3:
                ContactNoVTHolder contactNoVTHolder = (ContactNoVTHolder) holder;
                contactNoVTHolder.bindView (item, mListener, mTelco);
                if (position > 0) {
                    if (getItem (position - 1).getType () != Contact.Type.VCONTACT) {
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setVisibility (View.GONE);
                    } else {
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setText (holder.itemView.getContext ().getString (R.string.contact_non_vt));
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setVisibility (View.VISIBLE);
                    }
                } else if (position == 0) {
                    String s1 = holder.itemView.getContext ().getString (R.string.contact_non_vt);
                    contactNoVTHolder.contactNoVTBinding.titleLetter.setText (s1);
                    ((ContactNoVTHolder) holder).contactNoVTBinding.titleLetter.setVisibility (View.VISIBLE);
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from (parent.getContext ());
        // Unknown view types fall through to the third layout, matching getItemViewType's default
        // of 3.
        switch (viewType) {
            case 2:
                ContactListMyvnptItemBinding contactListMyvnptItemBinding = DataBindingUtil.inflate (inflater, R.layout.contact_list_myvnpt_item, parent, false);
                return new ContactViewHolder (contactListMyvnptItemBinding);
            case 1:
                ContactListMyvnptHeaderItemBinding headerBinding = DataBindingUtil.inflate (inflater, R.layout.contact_list_myvnpt_header_item, parent, false);
                return new HeadViewHolder (headerBinding);
            case 3:
            default:
                CreateConverstationNovtItemBinding contactNoVTBinding = DataBindingUtil.inflate (inflater, R.layout.create_converstation_novt_item, parent, false);
                return new ContactNoVTHolder (contactNoVTBinding);
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ContactListMyvnptItemBinding contactBinding;

        public ContactViewHolder (@NonNull ContactListMyvnptItemBinding contactBinding) {
            super (contactBinding.getRoot ());
            this.contactBinding = contactBinding;
        }

        /**
         * Builds the heading from the first two characters of the name: both uppercased when
         * CaseUtils.isDoubleLetter accepts them, otherwise only the first.
         */
        private void bindView (final Contact contact,
                               final OnContactItemClick listener,
                               int position) {
            Context context = contactBinding.getRoot ().getContext ();
            String name = contact.getName ();
            boolean isAvatarSet = false;
            try {
                // A name shorter than two characters makes substring throw before name is
                // reassigned, so the outer catch uses the full name; for "A" the heading is "A",
                // and a null name gives an empty heading.
                name = contact.getName ().substring (0, 2);
                try {
                    contactBinding.titleLetter.setText (Utils.deAccent (com.lettercase.util.CaseUtils.isDoubleLetter (name) ? name.toUpperCase () : name.substring (0, 1).toUpperCase ()));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace ();
                    contactBinding.titleLetter.setText (Utils.deAccent (name.substring (0, 1).toUpperCase ()));
                }
            } catch (Exception e) {
                e.printStackTrace ();
                contactBinding.titleLetter.setText (TextUtils.isEmpty (name) ? "" : Utils.deAccent (name.substring (0, 1).toUpperCase ()));
            }
            // Only position 0 is forced visible here; onBindViewHolder sets the heading for later
            // positions.
            if (position == 0) {
                contactBinding.titleLetter.setVisibility (View.VISIBLE);
            }
            if (contact.getType () == Contact.Type.VCONTACT) {
                if (contact.isOnline ()) {
                    contactBinding.phoneNumber.setVisibility (View.VISIBLE);
                    contactBinding.online.setVisibility (View.VISIBLE);
                    contactBinding.offline.setVisibility (View.GONE);
                    contactBinding.phoneNumber.setText (R.string.online);
                } else {
                    contactBinding.offline.setVisibility (View.VISIBLE);
                    contactBinding.online.setVisibility (View.GONE);
                    // Math.abs makes a negative stored active time positive before formatting; an
                    // empty result hides the status line.
                    String text = Utils.lastActiveTime (context, Math.abs (contact.getActiveTime ()));
                    if (!text.isEmpty ()) {
                        contactBinding.phoneNumber.setVisibility (View.VISIBLE);
                        contactBinding.phoneNumber.setText (text);
                    } else {
                        contactBinding.phoneNumber.setVisibility (View.GONE);
                    }
                }
                contactBinding.contactListItemPhone.setVisibility (View.VISIBLE);
                contactBinding.contactListItemMessage.setVisibility (View.VISIBLE);
                contactBinding.contactListItemInvite.setVisibility (View.GONE);
                // isAvatarSet records that the URI was already applied, so the fallback block
                // below skips it.
                if (!TextUtils.isEmpty (contact.getAvatar ())) {
                    contactBinding.userAvatar.setImageURI (contact.getAvatar ());
                    isAvatarSet = true;
                }
            } else {
                // Non-VCONTACT contacts get only the invite button, with no presence icons,
                // heading or status line.
                contactBinding.online.setVisibility (View.GONE);
                contactBinding.offline.setVisibility (View.GONE);
                contactBinding.contactListItemPhone.setVisibility (View.GONE);
                contactBinding.contactListItemMessage.setVisibility (View.GONE);
                contactBinding.contactListItemInvite.setVisibility (View.VISIBLE);
                contactBinding.titleLetter.setVisibility (View.GONE);
                contactBinding.phoneNumber.setVisibility (View.GONE);
            }
            // With no avatar URL, the avatar becomes generated initials from the name, or from the
            // phone number when the name is empty.
            if (!isAvatarSet) {
                if (android.text.TextUtils.isEmpty (contact.getAvatar ())) {
                    contactBinding.userAvatar.setImageDrawable (android.text.TextUtils.isEmpty (contact.getName ()) ? AvatarUtils.createInitialsAvatar (contact.getTel ()) : AvatarUtils.createInitialsAvatar (contact.getName ()));
                } else {
                    contactBinding.userAvatar.setImageURI (contact.getAvatar ());
                }
            }
            // INVISIBLE here keeps the badge's space reserved, whereas ContactNoVTHolder uses
            // GONE.
            contactBinding.telco.setVisibility (contact.isTelco () ? View.VISIBLE : View.INVISIBLE);
            contactBinding.userName.setText (contact.getName ());
            // These two run after the type-specific settings above, so on every bind the call
            // button and status line end up hidden.
            contactBinding.contactListItemPhone.setVisibility (View.GONE);
            contactBinding.phoneNumber.setVisibility (View.GONE);
            // Listeners are replaced on each bind, so a recycled holder always reports the contact
            // it currently shows.
            contactBinding.contactListItemMessage.setOnClickListener (new OnSingleClickListener () {
                @Override
                public void onSingleClick (View v) {
                    listener.onMessageContactClick (contact);
                }
            });
            contactBinding.contactListItemPhone.setOnClickListener (new OnSingleClickListener () {
                @Override
                public void onSingleClick (View v) {
                    listener.onCallFreeClick (contact);
                }
            });
            contactBinding.contactItem.setOnClickListener (new OnSingleClickListener () {
                @Override
                public void onSingleClick (View view) {
                    listener.onContactClick (contact);
                }
            });
        }
    }

    /**
     * Holds the header layout; its title text comes from onBindViewHolder.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public ContactListMyvnptHeaderItemBinding headerBinding;

        public HeadViewHolder (@NonNull ContactListMyvnptHeaderItemBinding headerBinding) {
            super (headerBinding.getRoot ());
            this.headerBinding = headerBinding;
        }

        public void bindView (String resPack) {
            headerBinding.titleLetter.setText (resPack);
        }
    }

    /**
     * Row for contacts that are not VCONTACT; its heading is set by onBindViewHolder, not here.
     */
    public static class ContactNoVTHolder extends RecyclerView.ViewHolder {
        public CreateConverstationNovtItemBinding contactNoVTBinding;

        public ContactNoVTHolder (@NonNull CreateConverstationNovtItemBinding contactNoVTBinding) {
            super (contactNoVTBinding.getRoot ());
            this.contactNoVTBinding = contactNoVTBinding;
        }

        /**
         * The try block keeps a failure while filling the texts from stopping the avatar and click
         * setup; the phone number gets a leading plus, so tel "123" becomes "+123", and is then
         * hidden.
         */
        public void bindView (final Contact contact, final OnContactItemClick listener, int position) {
            try {
                contactNoVTBinding.telco.setVisibility (contact.isTelco () ? View.VISIBLE : View.GONE);
                contactNoVTBinding.userName.setText (contact.getName ());
                contactNoVTBinding.phoneNumber.setText (String.format ("+%s", contact.getTel ()));
                contactNoVTBinding.phoneNumber.setVisibility (View.GONE);
            } catch (Exception e) {
                e.printStackTrace ();
            }

            if (android.text.TextUtils.isEmpty (contact.getAvatar ())) {
                if (android.text.TextUtils.isEmpty (contact.getName ())) {
                    contactNoVTBinding.userAvatar.setImageDrawable (AvatarUtils.createInitialsAvatar (contact.getTel ()));
                } else {
                    contactNoVTBinding.userAvatar.setImageDrawable (AvatarUtils.createInitialsAvatar (contact.getName ()));
                }
            } else {
                contactNoVTBinding.userAvatar.setImageURI (contact.getAvatar ());
            }
            // The adapter passes its telco value here, so the message button shows only when that
            // value is 2.
            if (position == 2) {
                contactNoVTBinding.contactListItemMessage.setVisibility (View.VISIBLE);
            } else {
                contactNoVTBinding.contactListItemMessage.setVisibility (View.GONE);
            }
            // Only the whole-row view is wired, to onContactClick.
            contactNoVTBinding.contactNotVt.setOnClickListener (new OnSingleClickListener () {
                @Override
                public void onSingleClick (View v) {
                    listener.onContactClick (contact);
                }
            });
        }
    }
}
