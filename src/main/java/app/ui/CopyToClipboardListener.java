/*
 * Click listener that copies a fixed string to the clipboard under the label RESPONSE and shows a
 * short "Copied" toast.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyToClipboardListener implements View.OnClickListener {
    public final Activity activity;
    public final String value;

    public CopyToClipboardListener(final Activity activity, final String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(final View view) {
        final Context context = this.activity;
        final String value = this.value;
        try {
            // getSystemService can return null, so the clip is set only when a clipboard manager
            // exists.
            final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData data = ClipData.newPlainText("RESPONSE", value);
            if (clipboard != null) {
                clipboard.setPrimaryClip(data);
            }
            // The toast appears even when no clipboard was available.
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure while copying or toasting is printed and swallowed, so the click never
            // crashes the screen.
            e.printStackTrace();
        }
    }
}
