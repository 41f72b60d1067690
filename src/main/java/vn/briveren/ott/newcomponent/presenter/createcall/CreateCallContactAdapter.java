/*
 * Binds a paged list of Contact items into three kinds of row: a header row, a row for VCONTACT
 * contacts, and a row for every other contact. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the row through its holder's bindView.
 * onBindViewHolder then sets the row's letter or section label by comparing the item with the one
 * before it. Clicks inside rows go to the OnContactItemClick given to the constructor, and the
 * adapter keeps that listener for its whole life. Diffing uses the DiffUtil callback passed to
 * BasePagingAdapter.
 */
package vn.briveren.ott.newcomponent.presenter.createcall;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.download.AvatarUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ContactListMyvnptHeaderItemBinding;
import vn.briveren.ott.databinding.CreateCallContactItemBinding;
import vn.briveren.ott.databinding.CreateCallNovtContactItemBinding;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;


public class CreateCallContactAdapter extends BasePagingAdapter<Contact, RecyclerView.ViewHolder> {
    /**
     * Receives every row click, and is passed into each holder's bindView on every bind.
     */
    public final OnContactItemClick mListener;

    public CreateCallContactAdapter(DiffUtil.ItemCallback<Contact> diffCallback,
                              OnContactItemClick listener) {
        super(diffCallback);
        mListener = listener;
    }

    /**
     * The view types are 1 for a header (getTypeView() == 1), 2 for a VCONTACT contact and 3 for
     * anything else. If the item is null or any call throws, the method falls back to 3, so that
     * row gets the plain ContactNoVTHolder layout.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            Contact item = getItem(position);
            if (item.getTypeView() == 1) {
                return 1;
            } else if (item.getType() == Contact.Type.VCONTACT) {
                return 2;
            } else
                return 3;
        } catch (Exception e) {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed here, so the cast in each case matches the holder that
        // onCreateViewHolder made for the same type.
        int layout = getItemViewType(position);
        Contact model = getItem(position);
        switch (layout) {
            case 1: {
                HeadViewHolder headViewHolder = (HeadViewHolder) viewHolder;
                // A header row always shows the fixed contact_non_vt label and ignores the item.
                headViewHolder.bindView(viewHolder.itemView.getContext().getString(R.string.contact_non_vt));
                break;
            }
            case 2: {
                ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
                // bindView runs first. For position 0 it makes the letter visible itself, and the
                // branches below only decide visibility for later rows.
                contactViewHolder.bindView(model, mListener, position);
                // the letter header shows only where the first letter changes
                if (position > 0 && position - 1 < getItemCount()) {
                    // An empty or null name counts as an empty first letter.
                    String name = firstLetter(model.getName());
                    String nameBf = firstLetter(getItem(position - 1).getName());
                    // For example, "Binh" after "bao" gives "b" for both, so the letter is hidden.
                    // "Cuong" after "bao" shows it.
                    if (name.equals(nameBf)) {
                        contactViewHolder.contactBinding.titleLetter.setVisibility(View.GONE);
                    } else {
                        contactViewHolder.contactBinding.titleLetter.setVisibility(View.VISIBLE);
                    }
                } else if (position > 0) {
                    contactViewHolder.contactBinding.titleLetter.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                // Rows of this kind carry a section label instead of a letter. It shows on the
                // first row after a VCONTACT row and on position 0. For example, with rows [V, V,
                // N, N] the label shows on row 2 and is hidden on row 3.
                ContactNoVTHolder contactNoVTHolder = (ContactNoVTHolder) viewHolder;
                contactNoVTHolder.bindView(model, mListener);
                if (position > 0) {
                    if (getItem(position - 1).getType() != Contact.Type.VCONTACT) {
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setVisibility(View.GONE);
                    } else {
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setText(viewHolder.itemView.getContext().getString(R.string.contact_non_vt));
                        contactNoVTHolder.contactNoVTBinding.titleLetter.setVisibility(View.VISIBLE);
                    }
                } else if (position == 0) {
                    contactNoVTHolder.contactNoVTBinding.titleLetter.setText(viewHolder.itemView.getContext().getString(R.string.contact_non_vt));
                    contactNoVTHolder.contactNoVTBinding.titleLetter.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }

    /**
     * Lowercases the name before Utils.deAccent and keeps one character, so letter case never
     * splits a section. A name that is empty, or that becomes empty, returns "".
     */
    private static String firstLetter(String name) {
        if (TextUtils.isEmpty(name)) return "";
        String s = Utils.deAccent(name.toLowerCase());
        return TextUtils.isEmpty(s) ? "" : s.substring(0, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (layout == 2) {
            CreateCallContactItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.create_call_contact_item, parent, false);
            holder = new ContactViewHolder(binding);
        } else if (layout == 1) {
            ContactListMyvnptHeaderItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.contact_list_myvnpt_header_item, parent, false);
            holder = new HeadViewHolder(binding);
        } else {
            CreateCallNovtContactItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.create_call_novt_contact_item, parent, false);
            holder = new ContactNoVTHolder(binding);
        }
        return holder;
    }



    /**
     * Holds the binding for the row shown for contacts that are not VCONTACT. onBindViewHolder
     * sets its titleLetter after bindView has run.
     */
    public static class ContactNoVTHolder extends RecyclerView.ViewHolder {
        public CreateCallNovtContactItemBinding contactNoVTBinding;

        public ContactNoVTHolder(final CreateCallNovtContactItemBinding contactNoVTBinding) {
            super(contactNoVTBinding.getRoot());
            this.contactNoVTBinding = contactNoVTBinding;
        }

        /**
         * The text fields are set inside a try block, so an exception there is printed and the
         * avatar and click wiring still run. The phone number is written as "+" plus the tel (for
         * example "123" becomes "+123") but is then hidden.
         */
        public void bindView(final Contact contact, final OnContactItemClick listener) {
            try {
                contactNoVTBinding.telco.setVisibility(contact.isTelco() ? View.VISIBLE : View.GONE);
                contactNoVTBinding.userName.setText(contact.getName());
                contactNoVTBinding.phoneNumber.setText(String.format("+%s", contact.getTel()));
                contactNoVTBinding.phoneNumber.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no avatar, the initials come from the name, or from the tel when the name is
            // blank. A non-blank avatar is loaded as an image URI.
            if (org.apache.commons.lang3.StringUtils.isBlank(contact.getAvatar())) {
                if (org.apache.commons.lang3.StringUtils.isBlank(contact.getName())) {
                    contactNoVTBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getTel()));
                } else {
                    contactNoVTBinding.userAvatar.setImageDrawable(AvatarUtils.createInitialsAvatar(contact.getName()));
                }
            } else {
                contactNoVTBinding.userAvatar.setImageURI(contact.getAvatar());
            }
            // Only the contactNotVt view is clickable here, and a click reports onContactClick.
            contactNoVTBinding.contactNotVt.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onContactClick(contact);
                }
            });
        }
    }


    /**
     * Holds the binding for the VCONTACT row. bindView also handles contacts of other types by
     * hiding the status, phone and letter views.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public CreateCallContactItemBinding contactBinding;

        public ContactViewHolder(final CreateCallContactItemBinding contactBinding) {
            super(contactBinding.getRoot());
            this.contactBinding = contactBinding;
        }

        private void bindView(final Contact contact, final OnContactItemClick listener, int position) {
            contactBinding.getRoot().getContext();
            boolean isAvatarDownloaded = false;
            // Starts as the full name so the catch blocks still have a value. For example, "A"
            // makes substring(0, 2) throw, and the catch shows "A". A null or empty name shows
            // an empty letter.
            String tenParen = contact.getName();
            try {
                tenParen = contact.getName().substring(0, 2);
                try {
                    // For example, "thanh" becomes "th". If CaseUtils.isDoubleLetter accepts it,
                    // "TH" is shown; otherwise "T" is shown.
                    if (com.lettercase.util.CaseUtils.isDoubleLetter(tenParen)) {
                        contactBinding.titleLetter.setText(Utils.deAccent(tenParen.toUpperCase()));
                    } else {
                        contactBinding.titleLetter.setText(Utils.deAccent(tenParen.substring(0, 1).toUpperCase()));
                    }
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                    contactBinding.titleLetter.setText(Utils.deAccent(tenParen.substring(0, 1).toUpperCase()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                contactBinding.titleLetter.setText(TextUtils.isEmpty(tenParen) ? "" : Utils.deAccent(tenParen.substring(0, 1).toUpperCase()));
            }

            if (position == 0)
                contactBinding.titleLetter.setVisibility(View.VISIBLE);

            // Online and offline visibility is set as a pair in every branch, because recycled
            // rows keep the visibility from their previous contact.
            if (contact.getType() == Contact.Type.VCONTACT) {
                if (contact.isOnline()) {
                    contactBinding.online.setVisibility(View.VISIBLE);
                    contactBinding.offline.setVisibility(View.GONE);
                } else {
                    contactBinding.offline.setVisibility(View.VISIBLE);
                    contactBinding.online.setVisibility(View.GONE);
                }
                contactBinding.contactListItemPhone.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contact.getAvatar())) {
                    contactBinding.userAvatar.setImageURI(contact.getAvatar());
                    // Marks that a VCONTACT avatar is already set, so the fallback block below
                    // does not replace it.
                    isAvatarDownloaded = true;
                }
            } else {
                contactBinding.online.setVisibility(View.GONE);
                contactBinding.offline.setVisibility(View.GONE);
                contactBinding.contactListItemPhone.setVisibility(View.GONE);
                // A non-VCONTACT contact never shows a letter, even at position 0, because this
                // runs after the position 0 check.
                contactBinding.titleLetter.setVisibility(View.GONE);
            }

            // Reached for non-VCONTACT contacts and for VCONTACT contacts whose avatar is empty.
            // Initials come from the name, or from the tel when the name is blank.
            if (!isAvatarDownloaded) {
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
            // INVISIBLE keeps the telco icon's space in this layout, whereas the no-VT row uses
            // GONE.
            contactBinding.telco.setVisibility(contact.isTelco() ? View.VISIBLE : View.INVISIBLE);
            contactBinding.userName.setText(contact.getName());
            // The phone button reports onCallFreeClick and the rest of the row reports
            // onContactClick, so the two actions stay separate.
            contactBinding.contactListItemPhone.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onCallFreeClick(contact);
                }
            });

            contactBinding.contactItem.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onContactClick(contact);
                }
            });
        }
    }

    /**
     * Row callbacks. The adapter calls onContactClick from both contact row kinds, and
     * onCallFreeClick from the phone button of VCONTACT rows.
     */
    public interface OnContactItemClick {

        void onContactClick(Contact contact);

        void onCallFreeClick(Contact contact);

        void onCallOutClick(Contact contact);
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public ContactListMyvnptHeaderItemBinding headerBinding;

        public HeadViewHolder(final ContactListMyvnptHeaderItemBinding headerBinding) {
            super(headerBinding.getRoot());
            this.headerBinding = headerBinding;
        }

        /**
         * Writes the given text into the header's titleLetter, and onBindViewHolder always passes
         * the contact_non_vt string.
         */
        public void bindView(String header) {
            this.headerBinding.titleLetter.setText(header);
        }
    }

}
