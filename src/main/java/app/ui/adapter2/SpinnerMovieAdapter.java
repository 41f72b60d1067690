/*
 * Feeds a spinner from a list of named entries. Each row is drawn as a text label with an icon
 * that is visible only for selected entries.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.SpinnerModel;

import java.util.List;

public class SpinnerMovieAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<SpinnerModel> items;

    public SpinnerMovieAdapter(Context context, List<SpinnerModel> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // A null or empty list reports zero rows, so the spinner has no rows to request.
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_item_movie, null);

        ImageView img = row.findViewById(vn.briveren.ott.R.id.imageView);
        TextView txt = row.findViewById(vn.briveren.ott.R.id.textView);
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
        // an entry is selected.
        img.setVisibility(items.get(i).getSelected() == true ? View.VISIBLE : View.INVISIBLE);
        txt.setText(items.get(i).getName());

        return row;
    }

}
