/*
 * Lists recent contacts in a RecyclerView, one inflated item per UIV3Contacts entry. The entry
 * whose phone number matches selectedContact, ignoring case, gets the blue-bordered background, a
 * bold name and a primary-coloured avatar tint; the others get the gray background and a regular
 * dark name. The user's own entry shows its avatar and a suffix after the name, while other
 * entries hide the avatar. Each bind attaches a ContactClickListener that reports that item's
 * contact to listener.
 */
package app.recharge.grid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.ContactSelectListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.List;

import app.res2.AppResources;

public class ContactAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UIV3Contacts> contacts;
    /**
     * Compared on each bind by phone number, so a different object with the same number, in any
     * letter case, is still highlighted.
     */
    public UIV3Contacts selectedContact;

    /**
     * Adds nothing to ContactSelectListener; the click handlers call it through that interface.
     */
    public interface ContactListener extends ContactSelectListener {
    }

    public ContactListener listener;

    public class ContactViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        public ImageView avatar;
        public UIV3TextView nameText;
        public LinearLayout container;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(AppResources.ViewIds.tvName);
            avatar = itemView.findViewById(AppResources.ViewIds.ivSupplier);
            container = itemView.findViewById(AppResources.ViewIds.lnGridItem);
        }

        public final void bind(UIV3Contacts contact) {
            if (contact != null) {
                // Both branches restyle the container, the name and the avatar, so a recycled
                // holder drops the look of its previous item.
                if (selectedContact != null && contact.getContactPhoneNumber().equalsIgnoreCase(selectedContact.getContactPhoneNumber())) {
                    container.setBackgroundResource(AppResources.DrawableResources.button_blue_border_background);

                    nameText.setFontStyle(UIV3TextView.FontWeight.BOLD, 12, AppResources.ColorResources.primary_500);
                    avatar.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(AppResources.ColorResources.primary_500)));
                } else {
                    container.setBackgroundResource(AppResources.DrawableResources.custom_bg_gray);

                    nameText.setFontStyle(UIV3TextView.FontWeight.REGULAR, 12, AppResources.ColorResources.neural_900);
                    avatar.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(AppResources.ColorResources.neural_900)));
                }
                    // An exception from reading the type or the name is swallowed here, and the
                    // holder keeps whatever name text it already had.
                    try {
                        // anotherType 0 marks the user's own number
                        if(contact.getAnotherType() == 0) {
                            // The avatar is shown only for the user's own entry, so the tint set
                            // above is visible only there.
                            avatar.setVisibility(View.VISIBLE);
                            nameText.setText(contact.getContactsName() + " (Tôi)");
                        }
                        else {
                            avatar.setVisibility(View.GONE);
                            nameText.setText(contact.getContactsName());
                        }
                    }
                    catch (Exception e) {
                    }
            }
        }

        @Override
        public void onClick(View view) {
            if(listener != null) {
                ((ContactSelectListener)listener).onContactSelected(selectedContact);
            }
        }
    }

    public ContactAdapter(Context ctx, List<UIV3Contacts> contactList, ContactListener listener, UIV3Contacts selectedContact) {
        this.context = ctx;
        this.contacts = contactList;
        this.listener = listener;
        this.selectedContact = selectedContact;

        // Reads the icon array resource and resolves each entry to a drawable; an entry that is
        // not a resource reference gives id 0 and leaves a null slot.
        TypedArray ta = ctx.getResources().obtainTypedArray(AppResources.ArrayResources.ld_supplierIcons);
        Drawable[] drawables = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                drawables[i] = ContextCompat.getDrawable(this.context, id);
            }
        }
        // The TypedArray is recycled once read, as the framework requires, and must not be used
        // afterwards.
        ta.recycle();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        UIV3Contacts contactValue = contacts.get(position);
        // The click handler captures this position's contact at bind time, so a tap reports the
        // item currently shown.
        contactViewHolder.container.setOnClickListener(new ContactClickListener(this, contactValue));

        ((ContactViewHolder) holder).bind(contacts.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AppResources.LayoutRes.item_recent_contact, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.contacts == null ? 0 : this.contacts.size();
    }
}
