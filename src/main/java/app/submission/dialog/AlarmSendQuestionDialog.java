/*
 * Shows a modal message dialog whose icon, text colour and buttons depend on an integer type, and
 * reports a positive action through a RefreshListener. In onCreate the window is dimmed, given a
 * popup background and sized to 75% of the screen width, and then the views are looked up and
 * configured. Types 0, 3 and 4 show a single close button that only dismisses. Type 1 shows a
 * close button that also fires the callback, and type 2 shows a cancel/confirm pair. Any other
 * type keeps the layout's default visibility and only sets the message.
 */
package app.submission.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briveren.tnvn.R;

import java.util.Objects;

import app.ui.callback.RefreshListener;

public class AlarmSendQuestionDialog extends Dialog {
    public int dialogType;
    public RefreshListener callback;
    public String message;
    public Context context;
    public ImageView iconView;
    public TextView messageView, subMessageView, message2View;
    public TextView cancelButton, confirmButton, closeButton;


    /**
     * The context must be an Activity, because onCreate casts it to read display metrics. The
     * callback may be null.
     */
    public AlarmSendQuestionDialog(@NonNull Context context, String message, int dialogType, RefreshListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.dialogType = dialogType;
        this.message = message;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alarm_send_question);
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.dimAmount = 0.6f; //dim changed here 0 <> 1
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_popup_menu));
        window.setAttributes(params);
        // FLAG_DIM_BEHIND makes the window manager apply the 0.6 dim amount to what lies behind
        // the dialog.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This is integer math: a 1080-pixel-wide display gives 1080 * 75 / 100 = 810 pixels. The
        // setLayout below replaces the wrap-content width set earlier.
        int width = metrics.widthPixels * 75/100;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconView = findViewById(R.id.img_dialog);
        closeButton = findViewById(R.id.tv_close);
        messageView = findViewById(R.id.tv_message);
        message2View = findViewById(R.id.tv_message2);
        subMessageView = findViewById(R.id.tv_sub_message);
        cancelButton = findViewById(R.id.tv_huy);
        confirmButton = findViewById(R.id.tv_xoa);
        // Cancel only closes the dialog and never invokes the callback.
        cancelButton.setOnClickListener(view -> dismiss());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm fires the callback before dismissing, and skips it when none was given.
                if (callback != null) {
                    callback.onRefresh();
                }
                dismiss();
            }
        });
        LinearLayout two_action = findViewById(R.id.ln_two_action);

        messageView.setText(message);

        // Type 0 shows a red warning with only a close button.
        if (dialogType == 0) {
            messageView.setTextColor(context.getResources().getColor(R.color.red));
            iconView.setImageResource(R.drawable.ic_warning);
            two_action.setVisibility(View.GONE);
            subMessageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(view -> dismiss());
        } else if (dialogType == 1) {
            messageView.setTextColor(context.getResources().getColor(R.color.color_49EF89));
            iconView.setImageResource(com.telviren.idg.sdk.R.drawable.ic_success);
            two_action.setVisibility(View.GONE);
            subMessageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onRefresh();
                    }
                    dismiss();
                }
            });
        } else if (dialogType == 2) {
            messageView.setTextColor(context.getResources().getColor(R.color.color_707070));
            iconView.setImageResource(R.drawable.ic_delete);
            two_action.setVisibility(View.VISIBLE);
            subMessageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else if (dialogType == 3) {
            messageView.setTextColor(context.getResources().getColor(R.color.red));
            iconView.setImageResource(R.drawable.ic_warning);
            two_action.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            subMessageView.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(view -> dismiss());
        } else if (dialogType == 4) {
            messageView.setTextColor(context.getResources().getColor(R.color.red));
            iconView.setImageResource(R.drawable.ic_error_page);
            two_action.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            subMessageView.setVisibility(View.GONE);
            closeButton.setOnClickListener(view -> dismiss());
        }
    }
}
