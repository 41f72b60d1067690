/*
 * Runnable that shows a custom dialog with an HTML-formatted message and one button that
 * terminates the app through ExitClickListener. It inflates a layout and shows a window, so it
 * must run on the UI thread of a live activity.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import androidx.appcompat.app.AlertDialog;

public class ShowExitDialog implements Runnable {
    public final Activity activity;
    public final String message;

    public ShowExitDialog(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final View inflate = this.activity.getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        // Touches outside don't close it, but cancelable is left at its default, so the back key
        // still can.
        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        final TextView textView = (TextView)inflate.findViewById(R.id.text_message);
        final Button button = (Button)inflate.findViewById(R.id.btnYes);
        final CharSequence html;
        // The flags overload of fromHtml exists from API 24; older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(this.message, 63);
        }
        else {
            html = Html.fromHtml(this.message);
        }
        textView.setText(html);
        // Views come from the inflated layout, so wiring them after show() still works.
        button.setOnClickListener(new ExitClickListener(dialog));
    }
}
