/*
 * Shows a guide card whose button container, when tapped, opens a one-button dialog with a fixed
 * title and message. initViews, run by each constructor, inflates the layout and wires that click.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.ui.dialog4.OneButtonDialog;
import app.guide.listener.NoOpClickListener;


import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3GuideUpdateWaitingMM extends RelativeLayout {
    public UIV3GuideUpdateWaitingMM.UpdateWaitingClickListener updateWaitingListener;

    public UIV3GuideUpdateWaitingMM(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideUpdateWaitingMM(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideUpdateWaitingMM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_update_waiting_mm, this);
        View buttonContainer = root.findViewById(ViewIds.button_container);
        // A new OneButtonDialog is built on each tap rather than reused.
        buttonContainer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Tell the user the identity documents are still being verified
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Th\u00f4ng tin \u0111ang \u0111\u01b0\u1ee3c x\u00e1c th\u1ef1c");
                // messageText is a public field of the dialog and may be null, so the message is
                // set only when it exists. The title is set in every case.
                TextView messageText = dialog.messageText;
                if (messageText != null) {
                    messageText.setText("H\u1ed3 s\u01a1 \u0111\u1ecbnh danh c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi th\u00e0nh c\u00f4ng. B\u1ea1n vui l\u00f2ng \u0111\u0103ng k\u00fd l\u1ea1i Mobile Money sau khi nh\u1eadn \u0111\u01b0\u1ee3c ph\u1ea3n h\u1ed3i v\u1ec1 th\u00f4ng tin \u0111\u01b0\u1ee3c x\u00e1c th\u1ef1c.");
                }
                dialog.confirmButton.setText(app.text.StringUtils.orEmpty(""));
                NoOpClickListener noOpListener = new NoOpClickListener();
                // The confirm button gets a DialogButtonListener built from the dialog and a fresh
                // NoOpClickListener, so no listener from this view is involved.
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, noOpListener));
                // The dialog is shown only after its title, message and button are configured.
                dialog.showDialog();
            }
        });
    }

    public UIV3GuideUpdateWaitingMM.UpdateWaitingClickListener getRegisterMMClick() {
        return this.updateWaitingListener;
    }

    public void setUpdateWatingMMClick(UIV3GuideUpdateWaitingMM.UpdateWaitingClickListener updateWaitingListener) {
        this.updateWaitingListener = updateWaitingListener;
    }

    public interface UpdateWaitingClickListener {
    }
}
