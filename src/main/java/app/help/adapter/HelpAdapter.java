/*
 * Renders a list of help entries, one row per HelpItem, from a list held by reference. Each row
 * shows an optional icon and a title, plus either a description or a right arrow, never both. Rows
 * passed back in as convertView are reused, so each view property is set on both branches to
 * overwrite the previous item's state.
 */
package app.help.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class HelpAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Fetched lazily from the activity on the first getView call and then kept for later rows.
     */
    public LayoutInflater inflater;
    public ArrayList<HelpItem> items;

    public HelpAdapter(Activity activity, ArrayList<HelpItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (items == null) return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items != null) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Without an activity there is no way to get the inflater or the drawable resources, so no
        // row is built.
        if (activity == null) return null;

        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if (convertView == null && inflater != null) {
            // Inflated with no parent, and only when the list has no recycled row to offer.
            convertView = inflater.inflate(LayoutRes.item_help, null);
        }

        ImageView helpIcon = (ImageView) convertView.findViewById(ViewIds.helpIcon);
        ImageView arrowRight = (ImageView) convertView.findViewById(ViewIds.arrowRight);
        CustomTextView titleText = (CustomTextView) convertView.findViewById(ViewIds.helpTitle);
        CustomTextView descText = (CustomTextView) convertView.findViewById(ViewIds.helpDesc);

        if (items != null) {
            HelpItem item = items.get(position);
            if (item != null) {
                // A drawable id of -1 marks an item without an icon, and the icon is collapsed so
                // it takes no space in the row.
                if (item.getDrawable() == -1) {
                    helpIcon.setVisibility(View.GONE);
                } else {
                    helpIcon.setImageDrawable(activity.getResources().getDrawable(item.getDrawable()));
                    helpIcon.setVisibility(View.VISIBLE);
                }

                // A null or empty title clears whatever text the reused row already had.
                if (item.getTitle() != null && !item.getTitle().equals("")) {
                    titleText.setText(item.getTitle());
                } else {
                    titleText.setText("");
                }

                // A non-empty description replaces the arrow. For example, desc "Fees apply" shows
                // that text and hides the arrow, while null or "" hides the text and shows the
                // arrow.
                if (item.getDesc() != null && !item.getDesc().equals("")) {

                    descText.setVisibility(View.VISIBLE);
                    descText.setText(item.getDesc());
                    arrowRight.setVisibility(View.GONE);
                } else {
                    descText.setVisibility(View.GONE);
                    arrowRight.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

}
