/*
 * Wraps an Android Dialog built from a two-button layout with title, message, OK and cancel views.
 * The constructor fills the texts, hides empty ones, applies bold flags and an optional typeface,
 * and sets cancelability. It wires both buttons to listeners that read okCallback and
 * cancelCallback on each click, so callbacks can be assigned after construction. Neither listener
 * dismisses the dialog itself.
 */
package app.ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.briveren.tnvn.R;

public class TwoButtonDialog {
    public TextView titleView;
    public TextView subtitleView;
    public TextView okButton;
    public TextView cancelButton;
    public View separator;
    public Dialog dialog;
    public DialogButtonCallback okCallback;
    public DialogButtonCallback cancelCallback;
    public boolean dismissed = false;
    public boolean showCancelButton;

    /**
     * title and msg must be non-null, since their lengths are read. An empty string hides its
     * view.
     */
    public TwoButtonDialog(Context context, String title, String msg, boolean isBoldOK, boolean isBoldCancel, Typeface typeface, boolean isCancelable) {
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.alerts_two_buttons);
        if (this.dialog.getWindow() != null) {
            // A colour of 0 is fully transparent, so only the layout's own drawing shows behind
            // the content.
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.titleView = (TextView)this.dialog.findViewById(butterknife.R.id.title);
        this.subtitleView = (TextView)this.dialog.findViewById(R.id.subtitle);
        this.okButton = (TextView)this.dialog.findViewById(R.id.dialogButtonOK);
        this.cancelButton = (TextView)this.dialog.findViewById(R.id.dialogButtonNO);
        this.separator = this.dialog.findViewById(R.id.separator);
        // Controls whether the back key can cancel the dialog.
        this.dialog.setCancelable(isCancelable);
        this.titleView.setText(title);
        // For example, title "" gives GONE and "Notice" gives VISIBLE.
        this.titleView.setVisibility((title.length() > 0)?View.VISIBLE: View.GONE);
        this.subtitleView.setText(msg);
        this.subtitleView.setVisibility((msg.length() > 0)?View.VISIBLE: View.GONE);
        // When a typeface is passed, the setTypeface calls below replace these bold or normal
        // styles with that typeface's own style.
        this.okButton.setTypeface(null, isBoldOK ? Typeface.BOLD : Typeface.NORMAL);
        this.cancelButton.setTypeface(null, isBoldCancel ? Typeface.BOLD : Typeface.NORMAL);
        if(typeface != null){
            this.titleView.setTypeface(typeface);
            this.subtitleView.setTypeface(typeface);
            this.okButton.setTypeface(typeface);
            this.cancelButton.setTypeface(typeface);
        }
        // Each listener keeps this wrapper and looks up its callback on click, so a null callback
        // makes a tap do nothing.
        this.okButton.setOnClickListener(new OkClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }



}
