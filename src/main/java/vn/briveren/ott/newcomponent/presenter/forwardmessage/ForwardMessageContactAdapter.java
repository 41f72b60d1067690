/*
 * Pages contacts into a forward-target list grouped under letter headers. bindView fills each row:
 * it sets the header text, presence for VCONTACT contacts, the avatar, the telco mark and the
 * name, and passes taps to OnContactItemClick. onBindViewHolder then shows the header only when
 * the row's first letter differs from the previous row's. Because that step runs after bindView,
 * it overrides the header visibility that bindView set for every row except the first.
 */
package vn.briveren.ott.newcomponent.presenter.forwardmessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.lettercase.util.CaseUtils;

import vn.briveren.ott.R;
import vn.briveren.ott.databinding.ForwardMessageContactItemBinding;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.presenter.base.BasePagingAdapter;
import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.widget.OnSingleClickListener;

import app.download.AvatarUtils;

public class ForwardMessageContactAdapter extends BasePagingAdapter<Contact, ForwardMessageContactAdapter.ContactViewHolder> {
    public final OnContactItemClick mListener;

    public ForwardMessageContactAdapter(DiffUtil.ItemCallback<Contact> diffCallback, OnContactItemClick listener) {
        super(diffCallback);
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        final Contact contact = getItem(position);
        holder.bindView(contact, mListener, position);
        // For position 0 the header visibility stays as bindView left it. For example, "binh"
        // after "Bao" gives "b" and "b", so the header is hidden, and "Cuong" after "Bao" shows
        // it.
        if (position > 0) {
            int previous = position - 1;
            // An empty or null name counts as an empty first letter.
            if (previous < getItemCount() && firstLetter(contact.getName())
                    .equals(firstLetter(getItem(previous).getName()))) {
                holder.contactBinding.titleLetter.setVisibility(View.GONE);
            } else {
                holder.contactBinding.titleLetter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lower-cases the name, runs it through Utils.deAccent and keeps the first character. Grouping
     * compares this single character even when the header text shows two upper-case letters.
     */
    private static String firstLetter(String name) {
        if (TextUtils.isEmpty(name)) return "";
        String s = Utils.deAccent(name.toLowerCase());
        return TextUtils.isEmpty(s) ? "" : s.substring(0, 1);
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ForwardMessageContactItemBinding binding = (ForwardMessageContactItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.forward_message_contact_item, parent, false);
        return new ContactViewHolder(binding);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ForwardMessageContactItemBinding contactBinding;

        public ContactViewHolder(ForwardMessageContactItemBinding contactBinding) {
            super(contactBinding.getRoot());
            this.contactBinding = contactBinding;
        }

        /**
         * The header text is the first two characters upper-cased when CaseUtils.isDoubleLetter(name) is true,
         * otherwise only the first. A one-character name makes substring(0, 2) throw, and the
         * catch falls back to that one character. A null or empty name shows an empty letter.
         */
        private void bindView(final Contact contact, final OnContactItemClick listener, int position) {
            final Context context = this.contactBinding.getRoot().getContext();
            String name = contact.getName();
            // A null name makes substring throw NullPointerException, which the outer catch
            // handles.
            try {
                name = contact.getName().substring(0, 2);
                try {
                    if (!CaseUtils.isDoubleLetter(name)) {
                        contactBinding.titleLetter.setText(Utils.deAccent(name.substring(0, 1).toUpperCase()));
                    } else {
                        contactBinding.titleLetter.setText(Utils.deAccent(name.toUpperCase()));
                    }
                } catch (NoClassDefFoundError error) {
                    error.printStackTrace();
                    contactBinding.titleLetter.setText(Utils.deAccent(name.substring(0, 1).toUpperCase()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                contactBinding.titleLetter.setText(TextUtils.isEmpty(name) ? "" : Utils.deAccent(name.substring(0, 1).toUpperCase()));
            }
            // Position 0 always starts with its header shown. A non-VCONTACT contact at position 0
            // has it hidden again below.
            if (position == 0) {
                contactBinding.titleLetter.setVisibility(View.VISIBLE);
            }
            // Set only for a VCONTACT with a non-empty avatar URL; in every other case the
            // fallback block picks the avatar.
            boolean handled = false;
            if (contact.getType() == Contact.Type.VCONTACT) {
                if (contact.isOnline()) {
                    contactBinding.online.setVisibility(View.VISIBLE);
                    contactBinding.offline.setVisibility(View.GONE);
                } else {
                    contactBinding.offline.setVisibility(View.VISIBLE);
                    contactBinding.online.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(contact.getAvatar())) {
                    handled = true;
                    contactBinding.userAvatar.setImageURI(contact.getAvatar());
                }
            } else {
                contactBinding.online.setVisibility(View.GONE);
                contactBinding.offline.setVisibility(View.GONE);
                // For positions above 0, onBindViewHolder resets this header visibility afterwards
                // from the letter comparison.
                contactBinding.titleLetter.setVisibility(View.GONE);
            }
            if (!handled) {
                // isBlank also treats a whitespace-only string as empty. With no usable name, the
                // initials avatar is built from the phone number instead.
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
            // INVISIBLE keeps the telco mark's space in the layout, so row content does not shift
            // between contacts.
            contactBinding.telco.setVisibility(contact.isTelco() ? View.VISIBLE : View.INVISIBLE);
            contactBinding.userName.setText(contact.getName());
            contactBinding.contactItem.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    listener.onContactClick(contact);
                }
            });
        }
    }

    public interface OnContactItemClick {
        void onContactClick(Contact contact);
    }
}
