/*
 * Binds contact rows, each showing an initial on a coloured circle, the name, the phone number and
 * a logo that depends on a per-contact flag. Tapping a row goes through PhoneNumberPickListener,
 * which returns that row's number to the activity's caller and finishes the activity.
 */
package app.bill.history.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Contact;

import java.util.List;
import java.util.Random;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    public List<Contact> contacts;
    public Activity activity;

    /**
     * Takes a raw List, so its elements must be Contact objects, or binding fails with a
     * ClassCastException.
     */
    public ContactAdapter(Activity activity, List contacts) {
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.list_contact_item, parent, false);
        ContactViewHolder viewHolder = new ContactViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // The first character of the name is the avatar letter; an empty name leaves it blank.
        holder.iconText.setText(contacts.get(position).getName().isEmpty() ? "" : contacts.get(position).getName().substring(0, 1));
        holder.nameText.setText(contacts.get(position).getName());
        holder.phoneText.setText(contacts.get(position).getPhoneNumber());

        // Visibility is set in both branches because holders are recycled between contacts with
        // different flags.
        if (contacts.get(position).isWalletFenbeNo()) {
            holder.logoImage.setVisibility(View.VISIBLE);
        } else {
            holder.logoImage.setVisibility(View.GONE);
        }

        // A new random opaque colour is picked on every bind, so the same contact's circle changes
        // colour when it scrolls back into view. The icon background must be a GradientDrawable
        // for the cast below.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        ((GradientDrawable) holder.iconText.getBackground()).setColor(color);

        // The listener keeps the holder, not the position, and reads the phone text only at click
        // time.
        holder.layout.setOnClickListener(new PhoneNumberPickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


}
