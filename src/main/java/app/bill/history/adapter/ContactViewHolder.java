/*
 * Holds the views of one contact row for a RecyclerView, looking each child up once by id when the
 * holder is built.
 */
package app.bill.history.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.AppResources.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public TextView iconText;
    public CircleImageView logoImage;
    public TextView nameText;
    public TextView phoneText;
    public RelativeLayout layout;

    /**
     * Each id must name a view of the declared type or its cast throws; an id absent from the
     * layout leaves its field null.
     */
    public ContactViewHolder(View view) {
        super(view);
        this.iconText = (TextView) view.findViewById(ViewIds.tvIcon);
        this.nameText = (TextView) view.findViewById(ViewIds.tvName);
        this.phoneText = (TextView) view.findViewById(ViewIds.tvPhoneNumber);
        this.logoImage = (CircleImageView) view.findViewById(ViewIds.ivIconFenbeNo);
        this.layout = (RelativeLayout) view.findViewById(ViewIds.layout);
    }
}
