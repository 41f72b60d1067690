/*
 * AlertDialog builder backed by a custom inflated layout. The constructors find the title, the
 * buttons and the custom container in that layout. setTitle and the button setters write straight
 * into those views instead of using the builder's own title and button fields. Each button gets a
 * click listener, a background drawable and text from a string resource. customContainer is
 * exposed so callers can add their own content.
 */
package app.ui.dialog5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class TwoButtonDialogBuilder extends AlertDialog.Builder {

    public final FrameLayout customContainer;
    public Context context;
    public Button negativeButton;
    public Button positiveButton;
    public TextView titleView;

    public TwoButtonDialogBuilder(Context context) {
        // A theme id of 0 lets AlertDialog.Builder resolve the alert dialog theme from the
        // context.
        super(context, 0);

        final View view = LayoutInflater.from(context)
                .inflate(LayoutRes.winset_abc_alert_dialog_with_two_button, null, false);
        setView(view);
        titleView = view.findViewById(ViewIds.alertTitle);
        positiveButton = view.findViewById(ViewIds.positiveButton);
        negativeButton = view.findViewById(ViewIds.negativeButton);
        customContainer = view.findViewById(ViewIds.custom);
        this.context = context;
    }

    public TwoButtonDialogBuilder(Context context, int positiveButtonCount) {
        super(context, 0);
        View view;
        // A count of exactly 1 selects the one-button layout and leaves positiveButton null, so
        // setPositiveButton must not be called in that case. Any other count uses the two-button
        // layout.
        if (positiveButtonCount == 1) {
            view = LayoutInflater.from(context)
                    .inflate(LayoutRes.winset_abc_alert_dialog_with_one_button, null, false);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(LayoutRes.winset_abc_alert_dialog_with_two_button, null, false);
            positiveButton = view.findViewById(ViewIds.positiveButton);
        }

        setView(view);
        titleView = view.findViewById(ViewIds.alertTitle);
        // In both layouts, the button that is always present is found under the negativeButton id.
        negativeButton = view.findViewById(ViewIds.negativeButton);
        customContainer = view.findViewById(ViewIds.custom);
        this.context = context;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence message) {
        // Sets the text of the custom title view rather than the builder's standard title, and
        // returns this for chaining.
        titleView.setText(message);
        return this;
    }

    @Override
    public AlertDialog create() {
        return super.create();
    }

    public void setNegativeButton(final int stringRes, final View.OnClickListener listener, int drawableRes) {
        negativeButton.setOnClickListener(listener);
        negativeButton.setBackgroundResource(drawableRes);
        // stringRes is resolved through the resources of the context stored at construction.
        negativeButton.setText(this.context.getResources().getString(stringRes));
    }

    public void setPositiveButton(final int stringRes, final View.OnClickListener listener, int drawableRes) {
        positiveButton.setOnClickListener(listener);
        positiveButton.setBackgroundResource(drawableRes);
        positiveButton.setText(this.context.getResources().getString(stringRes));
    }
}
