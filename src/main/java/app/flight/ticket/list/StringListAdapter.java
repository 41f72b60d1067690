/*
 * Shows a list of strings where one entry is selected and marked with an image. selectedIndex and
 * selectedItem hold the choice, and TicketPositionClickListener updates them when a row is tapped.
 * Callers read the two public fields to learn what the user picked.
 */
package app.flight.ticket.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.util.ArrayList;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

public class StringListAdapter extends RecyclerView.Adapter {
    
    public ArrayList<String> items;
    /**
     * Row index whose image is shown. Rebinding compares each position against it.
     */
    public int selectedIndex = 0;
    /**
     * Stays in step with selectedIndex by being set from items at construction and on each click.
     */
    public String selectedItem = "";
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(LayoutRes.uiv3_vna_string_list, parent, false);
        return new StringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StringListAdapter.StringViewHolder holder = (StringListAdapter.StringViewHolder) viewHolder;
        String item = items.get(position);
        // Only the displayed text changes. An entry containing "(" is passed through
        // AppHelper.concatTwoStrings with ")", and the items list keeps the raw string.
        if(item.contains("(")) item = AppHelper.concatTwoStrings(item, ")");
        holder.textView.setText(item);
        // The listener captures this bind's position, so a row rebound at a new position gets a
        // new listener.
        holder.root.setOnClickListener(new TicketPositionClickListener(this, position));
        // Exactly one row shows the marker, as long as selectedIndex is a valid index.
        holder.image.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public StringListAdapter(Context context, ArrayList<String> items, int selectedIndex) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.items = items;
        // selectedIndex must be a valid index into items. An empty list or an out-of-range index
        // makes get throw during construction.
        selectedItem = items.get(selectedIndex);
    }

    // ViewHolder
    public class StringViewHolder extends RecyclerView.ViewHolder {
        public UIV3TextView textView;
        public ImageView image;
        public RelativeLayout root;

        public StringViewHolder(View view) {
            super(view);
            textView = view.findViewById(ViewIds.text);
            root = view.findViewById(ViewIds.root);
            image = view.findViewById(ViewIds.image);
        }
    }
    
}
