/*
 * Shows contact search results in a RecyclerView, one row per Contact in the list given to the
 * constructor. onCreateViewHolder inflates a row into a ContactViewHolder, and onBindViewHolder
 * fills its name, phone and avatar from the contact at that position. A tap on the row and a tap
 * on the call button both reach the same ContactListener method with that contact. They pass
 * different codes so the listener can tell them apart.
 */
package p.search.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.R;

import java.util.List;

import app.ui.callback.ContactListener;
import app.util.AppHelper;
import vn.briveren.ott.model.Contact;

public class ContactSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public Context context;
    public ContactListener clickListener;

    /**
     * Held by reference, not copied, so getItemCount and binding follow the caller's list.
     */
    public List<Contact> contacts;

    public ContactSearchAdapter(Context context, List<Contact> contacts, ContactListener clickListener) {
        this.context = context;
        this.contacts = contacts;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe because onCreateViewHolder only returns ContactViewHolder.
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        final Contact contact = contacts.get(position);

        // Name and phone are always set. The avatar is set when its string is non-empty, parsed as
        // a URI, and cleared otherwise.
        contactViewHolder.name.setText(AppHelper.newBuilderFromString("").append(contact.getName()).toString());
        contactViewHolder.phone.setText(AppHelper.newBuilderFromString("").append(contact.getTel()).toString());

        if (!TextUtils.isEmpty(contact.getAvatar())) {
            Uri imageUri = Uri.parse(contact.getAvatar());
            contactViewHolder.avatar.setImageURI(imageUri);
        } else {
            contactViewHolder.avatar.setImageDrawable(null);
        }
        // A tap on the row passes "1". The contact is captured at bind time, and the listener is
        // re-set on each bind so a reused row reports its current contact.
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onContactSelected(contact, "1");
                }
            }
        });
        // The call button passes "2" for the same contact, so a listener tells the two taps apart
        // by this code alone.
        contactViewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onContactSelected(contact, "2");
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_child_contact_search, parent, false);
        return new ContactViewHolder(view);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView callButton;
        public TextView name, phone;

        /**
         * The call button is the view with ID imgCall; clicks on it are set during binding, so the
         * layout must contain that ID.
         */
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.imgAvatar);
            ImageView imgMessage = (ImageView) itemView.findViewById(R.id.imgMessage);
            callButton = (ImageView) itemView.findViewById(R.id.imgCall);
            name = (TextView) itemView.findViewById(R.id.tvName);
            phone = (TextView) itemView.findViewById(R.id.tvPhone);
            TextView stateIcon = (TextView) itemView.findViewById(R.id.tvStateChat);
        }
    }
}
