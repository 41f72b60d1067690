/*
 * Debounced click that opens WebViewActivityTitle with the fragment's title string and a fixed
 * page address, then calls OnlineFragment.onRankingClick.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.WebViewActivityTitle;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import app.dialog.DebouncedClickListener;

public class OnlineWebsiteClickListener extends DebouncedClickListener {
    private final OnlineFragment fragment;

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(fragment.getContext(), WebViewActivityTitle.class);
        intent.putExtra("key_title", fragment.getString(R.string.tu_hao_viet_nam));
        intent.putExtra("key_web_url", "https://campaign.example/");
        fragment.startActivity(intent);
        // Runs after startActivity is called, so the ranking step runs while the web page is being
        // opened.
        OnlineFragment.onRankingClick(fragment);
    }

    public OnlineWebsiteClickListener(OnlineFragment fragment) {
      this.fragment = fragment;
    }

}
