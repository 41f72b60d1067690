package app.api.listener;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the system share chooser for a plain-text send intent. It starts the
 * chooser from the context of the fragment held by the lookup task.
 */
public class ShareTextClickListener implements View.OnClickListener {
    public final ChooseWalletFragment.WalletUserLookupTask fragment;

    public ShareTextClickListener(ChooseWalletFragment.WalletUserLookupTask fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SEND with the text/plain type lets any app that accepts shared text appear in the
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        fragment.fragment.getContext().startActivity(Intent.createChooser(intent, ""));
    }
}
