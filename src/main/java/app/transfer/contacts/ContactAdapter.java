/*
 * Shows contacts in a RecyclerView, one row per entry of the contacts list, and passes a tapped
 * row's contact to a listener. onCreateViewHolder inflates the row, and ContactViewHolder looks up
 * its four views once. onBindViewHolder then fills them: a Glide-loaded avatar, initials built
 * from the name, the name, and a formatted phone number. The list is the caller's own object, so
 * later changes to it show only after the adapter is notified.
 */
package app.transfer.contacts;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.WalletUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;


public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback for a row tap. It receives the contact found in contacts at the position stored on
     * the tapped row.
     */
    public interface OnContactSelectedListener {
        void onContactSelected(UIV3Contacts uiv3Contacts);
    }

    public Context context;
    /**
     * The caller's list itself, not a copy. getItemCount, onBindViewHolder and each row's click
     * handler all read it.
     */
    public ArrayList<UIV3Contacts> contacts;
    /**
     * Called on every row tap with no null check, so it must be set before rows can be clicked.
     */
    public OnContactSelectedListener listener;

    public ContactAdapter(final Context context, ArrayList<UIV3Contacts> contacts, final OnContactSelectedListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // index of the default avatar picked by position; also decides the initials' text color
        int tmp;
        // The cast holds because onCreateViewHolder only creates ContactViewHolder instances.
        final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        UIV3Contacts item = this.contacts.get(position);
        // With no photo URL, one of six bundled avatars is chosen by cycling on the position. For
        // example, position 0 gives img_contact_1, and position 7 gives 7 % 6 = 1, so
        // img_contact_2.
        if (TextUtils.isEmpty(item.getUrl())) {
            int resImageId = DrawableResources.img_contact_1;
            tmp = position % 6;
            if (tmp != 0) {
                if (tmp == 1) {
                    resImageId = DrawableResources.img_contact_2;
                } else if (tmp == 2) {
                    resImageId = DrawableResources.img_contact_3;
                } else if (tmp == 3) {
                    resImageId = DrawableResources.img_contact_4;
                } else if (tmp == 4) {
                    resImageId = DrawableResources.img_contact_5;
                } else if (tmp == 5) {
                    resImageId = DrawableResources.img_contact_6;
                }
            }
            // Glide loads the drawable id as an Integer model. If the load fails, the generic
            // default contact icon is shown.
            com.bumptech.glide.Glide.with(this.context).load(Integer.valueOf(resImageId)).error(DrawableResources.ic_default_contact_uiv3).into(contactViewHolder.avatar);
        } else {
            // tmp only picks the initials colour, and on this branch the initials are hidden
            // below, so its value does not show.
            tmp = 0;
            // A remote photo is cropped to a circle, and dontAnimate turns off Glide's transition
            // animation. A failed load shows the default contact icon.
            com.bumptech.glide.Glide.with(this.context).load(item.getUrl()).error(DrawableResources.ic_default_contact_uiv3).dontAnimate().apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(contactViewHolder.avatar);
        }
        String name = item.getContactsName();
        String shortname = "";
        // The initials are the first letter of the first word plus the first letter of the last
        // word of the trimmed name. For example, "Ab Cd Ef" gives "AE", and a single word gives
        // its first letter. A null or empty name leaves an empty string.
        if (!TextUtils.isEmpty(name)) {
            if (name.trim().contains(" ")) {
                StringBuilder shortNameBuilder = new StringBuilder();
                // Splitting on a single space can leave empty tokens between repeated spaces.
                // After trim, though, the first and last tokens always have a character for
                // substring(0, 1).
                String[] splitName = name.trim().split(" ");
                if (!TextUtils.isEmpty(splitName[0])) {
                    shortNameBuilder.append(splitName[0].substring(0, 1));
                }
                if (!TextUtils.isEmpty(splitName[splitName.length - 1])) {
                    shortNameBuilder.append(splitName[splitName.length - 1].substring(0, 1));
                }
                shortname = shortNameBuilder.toString();
            } else {
                shortname = name.trim().substring(0, 1);
            }
        }
        contactViewHolder.shortNameText.setText(shortname);
        // Initials show only over a default avatar. Both branches set
        // visibility and colour because holders are recycled.
        if (TextUtils.isEmpty(item.getUrl())) {
            contactViewHolder.shortNameText.setVisibility(View.VISIBLE);
            TextView view = contactViewHolder.shortNameText;
            Context ctx = this.context;
            // Only avatar index 3 (img_contact_4) gets dark initials; the other five default
            // avatars get white text.
            view.setTextColor(ContextCompat.getColor(ctx, tmp != 3 ? ColorResources.white : ColorResources.neural_900));
        } else {
            contactViewHolder.shortNameText.setVisibility(View.GONE);
            contactViewHolder.shortNameText.setTextColor(ContextCompat.getColor(this.context, ColorResources.neural_900));
        }
        contactViewHolder.nameText.setText(item.getContactsName());
        contactViewHolder.phoneNumberText.setText(WalletUtils.formatPhoneNumber(item.getContactPhoneNumber()));
        // The bound position is stored as the row's tag, so the click handler can look the contact
        // up at tap time.
        contactViewHolder.itemView.setTag(Integer.valueOf(position));
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup uses the position from this row's most recent bind, read back from
                // the tag.
                UIV3Contacts contactSelected = contacts.get(((Integer) view.getTag()).intValue());
                listener.onContactSelected(contactSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new ContactViewHolder(LayoutInflater.from(this.context).inflate(LayoutRes.uiv3_layout_chose_recent_contact_new, parent, false));
    }

    /**
     * Caches the avatar, name, phone and initials views, so each bind avoids repeated findViewById
     * calls.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public UIV3TextView nameText;
        public UIV3TextView phoneNumberText;
        public UIV3TextView shortNameText;

        public ContactViewHolder(View itemView) {
            super(itemView);
            this.avatar = (ImageView) itemView.findViewById(ViewIds.image);
            this.nameText = (UIV3TextView) itemView.findViewById(ViewIds.text_name);
            this.phoneNumberText = (UIV3TextView) itemView.findViewById(ViewIds.text_phone_number);
            this.shortNameText = (UIV3TextView) itemView.findViewById(ViewIds.tvNameShort);
        }
    }
}
