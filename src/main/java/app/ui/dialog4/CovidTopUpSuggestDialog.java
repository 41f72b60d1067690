/*
 * Bottom sheet fragment suggesting a top-up. onCreateView inflates the layout into the static
 * view, fills title and content by parsing message, and wires a close icon and a continue button
 * that both dismiss the sheet, the continue button then calling the listener's onContinue. The
 * message is kept across recreation in the saved state, and the created dialog gets a show
 * listener that expands it. setMessage must come before onCreateView, the only place the text is
 * read; the listener is read at tap time.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;

public class CovidTopUpSuggestDialog extends BottomSheetDialogFragment {
    public UIV3TextView contentView;
    public UIV3TextView titleView;
    /**
     * Static, so it is shared by every instance; it holds the last inflated layout and is set back
     * to null in onDestroyView.
     */
    public static View view;
    public UIV3Button confirmButton;
    /**
     * Declares no methods; the object passed in is only used through the cast described below.
     */
    public interface CovidTopUpCallback{

    }

    /**
     * Must actually be an ActivityPaymentResult.ResultHandler.CovidTopUpListener. The continue
     * button casts it and throws ClassCastException otherwise; if unset, it only dismisses.
     */
    public CovidTopUpCallback listener;
    public void setListener(CovidTopUpCallback listener) {
        this.listener = listener;
    }

    public String message;
    public void setMessage(String message) {
        this.message = message;
    }

    public CovidTopUpSuggestDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved message wins; a missing key keeps the current value.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message", message);
        }
        setStyle(STYLE_NORMAL, StyleRes.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(LayoutRes.view_uiv3_bottom_suggest_topup_covid, container, false);
        ImageView close = view.findViewById(ViewIds.ivClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the tap comes after the state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
        confirmButton = view.findViewById(ViewIds.button_continue);
        confirmButton.updateState(true, true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    ((ActivityPaymentResult.ResultHandler.CovidTopUpListener) listener).onContinue();
                }
            }
        });
        contentView = view.findViewById(ViewIds.text_content);
        titleView = view.findViewById(ViewIds.text_tittle);
        // A null or empty message leaves the layout's own title and content.
        if (!TextUtils.isEmpty(message)){
            // message looks like "{title=..., content=...}"
            String text = message.replaceAll("\\{","");
            text = text.replaceAll("\\}", "");
            // "{title=A, content=B}" yields "A" and " B"; the content is trimmed. Only the first
            // comma separates, so the content may contain commas.
            String[] messageSplit = text.split(",", 2);
            if (messageSplit.length>0){
                try {
                    // A part without "=" is used whole, since indexOf gives -1 and the substring
                    // starts at 0. With no comma there is no second part, so reading it throws and
                    // is caught after the title is already set.
                    if (!TextUtils.isEmpty(messageSplit[0])) {
                        String title = messageSplit[0].substring(messageSplit[0].indexOf("=")+1);
                        titleView.setText(title);
                    }
                    if (!TextUtils.isEmpty(messageSplit[1])) {
                        String content = messageSplit[1].substring(messageSplit[1].indexOf("=") + 1).trim();
                        contentView.setText(content);
                    }
                } catch (Exception e){
                    // malformed message: the layout's texts stay
                }

            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference stops it outliving this view.
        view = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the message is saved
        outState.putString("message", message);
    }

}
