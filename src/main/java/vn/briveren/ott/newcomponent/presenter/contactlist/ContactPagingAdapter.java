/*
 * Binds paged contacts to three row kinds: a header row, a VCONTACT row and a row for any other
 * contact. getItemViewType picks the kind from each Contact. onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the holder back to that class. Section titles are
 * decided in two places. The holder's bindView sets the title text. The adapter then sets its
 * visibility by comparing the row with the row before it. Row buttons report back through
 * OnContactItemClick, and the telco value given to the constructor controls whether non-VCONTACT
 * rows show a call button.
 */
package vn.briveren.ott.newcomponent.presenter.contactlist;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.download.AvatarUtils;

import com.lettercase.util.CaseUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ContactListMyvnptHeaderItemBinding;
import vn.briveren.ott.databinding.ContactListMyvnptItemBinding;
import vn.briveren.ott.databinding.ContactListMyvnptNovtItemBinding;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;


public class ContactPagingAdapter extends BasePagingAdapter<Contact, RecyclerView.ViewHolder> {

    /**
     * Receives every row click; it is rebound on each bind so callbacks carry the currently shown
     * contact.
     */
    public final OnContactItemClick mListener;
    /**
     * Passed to each ContactNoVTHolder; only the value 2 shows its call button.
     */
    public final int mTelco;

    public ContactPagingAdapter(
            DiffUtil.ItemCallback<Contact> diffCallback, OnContactItemClick listener, int telco) {
        super(diffCallback);
        this.mListener = listener;
        this.mTelco = telco;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a row with typeView 1, 2 for a VCONTACT and 3 for anything else. If
        // getItem yields null, reading the contact throws, and the catch maps the row to type 3.
        try {
            Contact contact = getItem(position);
            if (contact.getTypeView() == 1) {
                return 1;
            } else if (contact.getType() == Contact.Type.VCONTACT) {
                return 2;
            } else
                return 3;
        } catch (Exception e) {
            return 3;
        }
    }

    /**
     * Builds the label used to compare neighbouring rows. Null or empty names give "". Names of
     * two or more characters try a two-letter prefix, uppercased and de-accented, when CaseUtils
     * accepts it. Otherwise, or when substring(0, 2) throws on a one-character name, the label is
     * the first letter alone. For example, "A" fails substring(0, 2) and falls through to "A".
     */
    private static String sectionLabel(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            String title = name.substring(0, 2);
            if (CaseUtils.isDoubleLetter(title)) {
                return Utils.deAccent(title.toUpperCase());
            }
        } catch (NoClassDefFoundError | Exception e) {
            e.printStackTrace();
        }
        return Utils.deAccent(name.substring(0, 1).toUpperCase());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewTtype = getItemViewType(position);
        Contact contact = getItem(position);
        // A null item leaves the holder with whatever it last displayed.
        if (contact == null) {
            return;
        }
        if (viewTtype == 1) {
            ((HeadViewHolder) holder).bindView(holder.itemView.getContext().getString(R.string.contact_non_vt));
        } else if (viewTtype == 2) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            // bindView sets the title text and makes it visible for position 0; the visibility for
            // later positions is decided just below, after binding.
            contactHolder.bindView(contact, mListener, position);
            // The section letter is shown only when it differs from the previous contact's
            if (position > 0) {
                // Section labels are compared case-insensitively, so "Binh" followed by "bao" shows
                // one letter only. An empty name counts as an empty label.
                if (position - 1 < getItemCount() && sectionLabel(contact.getName())
                        .equals(sectionLabel(getItem(position - 1).getName()))) {
                    contactHolder.contactBinding.titleLetter.setVisibility(GONE);
                } else {
                    contactHolder.contactBinding.titleLetter.setVisibility(VISIBLE);
                }
            }
        } else {
            ContactNoVTHolder noVTHolder = (ContactNoVTHolder) holder;
            noVTHolder.bindView(contact, mListener, mTelco);
            // The header sits above the first non-VCONTACT entry only
            if (position > 0 && getItem(position - 1).getType() != Contact.Type.VCONTACT) {
                noVTHolder.contactNoVTBinding.titleLetter.setVisibility(GONE);
            } else if (position >= 0) {
                noVTHolder.contactNoVTBinding.titleLetter
                        .setText(holder.itemView.getContext().getString(R.string.contact_non_vt));
                noVTHolder.contactNoVTBinding.titleLetter.setVisibility(VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // The view type numbers must match getItemViewType, since onBindViewHolder casts the
        // holder to the class chosen here.
        if (viewType == 1) {
            ContactListMyvnptHeaderItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.contact_list_myvnpt_header_item, parent, false);
            holder = new HeadViewHolder(binding);
        } else if (viewType == 2) {
            ContactListMyvnptItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.contact_list_myvnpt_item, parent, false);
            holder = new ContactViewHolder(binding);
        } else {
            ContactListMyvnptNovtItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.contact_list_myvnpt_novt_item, parent, false);
            holder = new ContactNoVTHolder(binding);
        }
        return holder;
    }


    /**
     * Callbacks fired by the row buttons; each receives the contact bound to that row at the time
     * of the click.
     */
    public interface OnContactItemClick {
        void onContactClick(Contact contact);

        void onCallFreeClick(Contact contact);

        void onCallOutClick(Contact contact);

        void onMessageContactClick(Contact contact);

        void onInviteContactClick(Contact contact);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ContactListMyvnptItemBinding contactBinding;

        public ContactViewHolder(ContactListMyvnptItemBinding contactBinding) {
            super(contactBinding.getRoot());
            this.contactBinding = contactBinding;
        }

        /**
         * Sets the title text, presence, buttons and avatar for one contact. For a name of one
         * character, substring(0, 2) throws and the Exception branch shows the first letter. A
         * null name also lands there and shows "". If CaseUtils throws NoClassDefFoundError, the
         * title still holds the two-letter prefix, and its first letter is shown.
         */
        private void bindView(final Contact contact, final OnContactItemClick listener,
                              int position) {
            boolean isVContact = false;
            Context context = contactBinding.getRoot().getContext();
            String title = contact.getName();
            // Two-letter title when the prefix passes the case check, otherwise the first letter
            try {
                title = contact.getName().substring(0, 2);
                if (CaseUtils.isDoubleLetter(title)) {
                    contactBinding.titleLetter.setText(Utils.deAccent(title.toUpperCase()));
                } else {
                    String subTitle = title.substring(0, 1);
                    contactBinding.titleLetter.setText(Utils.deAccent(subTitle.toUpperCase()));
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                contactBinding.titleLetter.setText(Utils.deAccent(title.substring(0, 1).toUpperCase()));
            } catch (Exception e) {
                e.printStackTrace();
                contactBinding.titleLetter.setText(TextUtils.isEmpty(title) ? "" : Utils.deAccent(title.substring(0, 1).toUpperCase()));
            }
            if (position == 0) {
                contactBinding.titleLetter.setVisibility(VISIBLE);
            }

            if (contact.getType() == Contact.Type.VCONTACT) {
                // Online contacts show the online string in the phone-number field; offline ones
                // show the last-active text instead.
                if (contact.isOnline()) {
                    contactBinding.phoneNumber.setVisibility(VISIBLE);

                    contactBinding.online.setVisibility(VISIBLE);
                    contactBinding.offline.setVisibility(GONE);
                    contactBinding.phoneNumber.setText(R.string.online);
                } else {
                    contactBinding.offline.setVisibility(VISIBLE);
                    contactBinding.online.setVisibility(GONE);

                    // Math.abs makes a negative stored activeTime read the same as its positive
                    // value. An empty result hides the field rather than leaving a blank line.
                    String activeTimeStr = Utils.lastActiveTime(context, Math.abs(contact.getActiveTime()));

                    if (!activeTimeStr.isEmpty()) {
                        contactBinding.phoneNumber.setVisibility(VISIBLE);
                        contactBinding.phoneNumber.setText(activeTimeStr);
                    } else {
                        contactBinding.phoneNumber.setVisibility(GONE);
                    }
                }

                contactBinding.contactListItemPhone.setVisibility(VISIBLE);
                contactBinding.contactListItemMessage.setVisibility(VISIBLE);
                contactBinding.contactListItemInvite.setVisibility(GONE);
                // A VCONTACT avatar URI is set here, and isVContact then skips the fallback below;
                // a VCONTACT without an avatar still goes through that fallback.
                if (!TextUtils.isEmpty(contact.getAvatar())) {
                    contactBinding.userAvatar.setImageURI(contact.getAvatar());
                    isVContact = true;
                }
            } else {
                contactBinding.online.setVisibility(GONE);
                contactBinding.offline.setVisibility(GONE);
                contactBinding.contactListItemPhone.setVisibility(GONE);
                contactBinding.contactListItemMessage.setVisibility(GONE);
                contactBinding.contactListItemInvite.setVisibility(VISIBLE);
                contactBinding.titleLetter.setVisibility(GONE);
                contactBinding.phoneNumber.setVisibility(GONE);
            }
            if (!isVContact) {
                // Without an avatar, initials are drawn from the name, or from the phone number
                // when the name is blank.
                if (org.apache.commons.lang3.StringUtils.isBlank(contact.getAvatar())) {
                    if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                        contactBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getTel()));
                    } else {
                        contactBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                    }
                } else {
                    contactBinding.userAvatar.setImageURI(contact.getAvatar());
                }
            }


            // INVISIBLE rather than GONE keeps the badge's space, so the names stay aligned
            // whether or not the badge shows.
            contactBinding.telco.setVisibility(contact.isTelco() ? VISIBLE : View.INVISIBLE);
            contactBinding.userName.setText(contact.getName());

            // This holder binds message, call and row-click listeners; the invite button is only
            // shown or hidden here, never given a listener.
            contactBinding.contactListItemMessage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onMessageContactClick(contact);
                }
            });
            contactBinding.contactListItemPhone.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onCallFreeClick(contact);
                }
            });
            contactBinding.contactItem.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onContactClick(contact);
                }
            });

        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public ContactListMyvnptHeaderItemBinding headerBinding;

        public HeadViewHolder(ContactListMyvnptHeaderItemBinding headerBinding) {
            super(headerBinding.getRoot());
            this.headerBinding = headerBinding;
        }

        /**
         * Shows the given header text; the adapter passes the contact_non_vt string.
         */
        public void bindView(String nonVt) {
            headerBinding.titleLetter.setText(nonVt);
        }
    }

    public static class ContactNoVTHolder extends RecyclerView.ViewHolder {

        public ContactListMyvnptNovtItemBinding contactNoVTBinding;

        public ContactNoVTHolder(ContactListMyvnptNovtItemBinding contactBinding) {
            super(contactBinding.getRoot());
            this.contactNoVTBinding = contactBinding;
        }

        /**
         * Binds a non-VCONTACT row. The invite button is enabled only when the contact's typeTelco
         * is 2, and the call button is visible only when the adapter-level telco is 2.
         */
        public void bindView(final Contact contact,
                      final OnContactItemClick listener, int telco) {
            if (contact.getTypeTelco() == 2) {
                contactNoVTBinding.contactListItemInvite.setEnabled(true);
            } else {
                contactNoVTBinding.contactListItemInvite.setEnabled(false);
            }
            // A failure while setting the badge, name or number is printed, and binding continues
            // so the avatar and listeners are still set.
            try {
                contactNoVTBinding.telco.setVisibility(contact.isTelco() ? VISIBLE : GONE);
                contactNoVTBinding.userName.setText(contact.getName());
                // Prefixes the stored number with "+", so a tel of 123 shows as +123.
                contactNoVTBinding.phoneNumber.setText(String.format("+%s", contact.getTel()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (org.apache.commons.lang3.StringUtils.isBlank(contact.getAvatar())) {
                if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                    contactNoVTBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getTel()));
                } else {
                    contactNoVTBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                }
            } else {
                contactNoVTBinding.userAvatar.setImageURI(contact.getAvatar());
            }
            contactNoVTBinding.contactListItemInvite.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onInviteContactClick(contact);
                }
            });
            if (telco == 2) {
                contactNoVTBinding.contactListItemPhone.setVisibility(VISIBLE);
            } else {
                contactNoVTBinding.contactListItemPhone.setVisibility(GONE);
            }
            contactNoVTBinding.contactListItemPhone.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onCallOutClick(contact);
                }
            });
            contactNoVTBinding.contactNotVt.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onContactClick(contact);
                }
            });
        }
    }
}
