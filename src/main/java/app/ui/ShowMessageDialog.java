/*
 * Runnable that shows a blocking custom dialog with an HTML-formatted message; its only button
 * finishes the host activity. It must run on the UI thread.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telviren.idg.sdk.R;

import androidx.appcompat.app.AlertDialog;

public class ShowMessageDialog implements Runnable {
    public final Activity activity;
    public final String message;

    public ShowMessageDialog(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final View inflate = this.activity.getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
        builder.setView(inflate);
        // Typed as Dialog because only base Dialog methods are used on it.
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside touches close it, so the button is the only way out.
        dialog.setCancelable(false);

        // A transparent window background lets the layout's own shape show.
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
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Finishing the activity is the button's only action; the dialog is not dismissed
                // first.
                ShowMessageDialog.this.activity.finish();
            }
        });
    }
}
