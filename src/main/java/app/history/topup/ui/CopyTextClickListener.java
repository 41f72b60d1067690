/*
 * Copies the string stored in the clicked view's tag to the system clipboard under the label Copy,
 * then confirms with a short toast that echoes the copied text.
 */
package app.history.topup.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyTextClickListener implements View.OnClickListener {
    public final BuyCardHistoryAdapter adapter;

    public CopyTextClickListener(BuyCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String text = (String) v.getTag();
        // A failure while copying or showing the toast is swallowed, so the click then silently
        // does nothing.
        try {
            ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = android.content.ClipData.newPlainText("Copy", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.context, "Đã sao chép: " + text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }

    }
}
