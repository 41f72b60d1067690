/*
 * Debounced click handler that opens a titled web view page and then notifies the online fragment
 * through onTestClick.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.WebViewActivityTitle;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import app.dialog.DebouncedClickListener;

public class OnlineCountryBorderClick extends DebouncedClickListener {
    public final OnlineFragment fragment;

    public OnlineCountryBorderClick(OnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        String URL = "https://biencuongtoquoc.vn";
        Intent intent = new Intent(fragment.getContext(), WebViewActivityTitle.class);
        // The title comes from the country_border string and is passed with the address under
        // key_title and key_web_url.
        intent.putExtra("key_title", fragment.getString(R.string.country_border));
        intent.putExtra("key_web_url", URL);
        fragment.startActivity(intent);
        OnlineFragment.onTestClick(fragment);
    }
}
