/*
 * Toggles a reminder item's app or email flag on click, sends the update and repaints the switch
 * when it succeeds. The constructor copies both flags from the item. onClick flips only the flag
 * chosen by the adapter's mode, then builds an UpdateRemindRequest from the item's inquire id, a
 * value derived from the session and both flags as strings. It passes the request to JsonUtils
 * with a callback. On failure, a one-button dialog shows a text looked up by error code, otherwise
 * the response's description, otherwise a fixed default message.
 */
package app.billing.inquire;

import android.text.TextUtils;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.UpdateRemindRequest;

import p.o.c.w.JsonUtils;
import api.callback.GetCommonCallback;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util.AppHelper;
import app.text.StringUtils;
import app.res2.DrawableResources;

/**
 * Sự kiện bật/tắt nhắc nhở của một mục
 */
public class RemindSwitchListener implements View.OnClickListener {

    public final RemindAdapter owner;
    public final RemindItem remindItem;
    public final RemindAdapter.RemindViewHolder viewHolder;

    /**
     * Working copies of the item's flags. Clicks change them, but this class never writes them
     * back to the RemindItem.
     */
    public int appRemind;
    public int emailRemind;

    /**
     * Khởi tạo
     * @param owner: adapter sở hữu
     * @param remindItem: mục nhắc nợ
     * @param viewHolder: view holder của mục
     */
    public RemindSwitchListener(RemindAdapter owner, RemindItem remindItem, RemindAdapter.RemindViewHolder viewHolder) {
        this.owner = owner;
        this.remindItem = remindItem;
        this.viewHolder = viewHolder;
        appRemind = remindItem.getIsRemindApp();
        emailRemind = remindItem.getIsRemindEmail();
    }

    @Override
    public void onClick(View v) {
        // Flips between 1 and 0, and any value other than 1 becomes 1: 1 gives 0, 0 gives 1, 2
        // gives 1. On failure the flipped value is kept, so the next click flips it back.
        if (owner.isAppRemindMode)
            appRemind = (appRemind == 1 ? 0 : 1);
        else
            emailRemind = (emailRemind == 1 ? 0 : 1);


        String inquireId = remindItem.getInquireId();
        StringBuilder session = new StringBuilder();
        String sessionValue = AppHelper.appendServiceValue(owner.walletSession, session, "");
        // These locals shadow the int fields of the same names, which is why the callback reads
        // RemindSwitchListener.this for the numbers.
        String emailRemind = AppHelper.appendIntAndString(new StringBuilder(), this.emailRemind, "");
        String appRemind = AppHelper.appendIntAndString(new StringBuilder(), this.appRemind, "");
        String msisdn = "";



        // The icon is repainted only in onSuccess, so the row keeps its old state until the server
        // answers.
        JsonUtils.sendRequest(new UpdateRemindRequest(inquireId, sessionValue, emailRemind, appRemind, msisdn), owner.context, new GetCommonCallback() {
            @Override
            public void onSuccess(GetCommonResponse result) {
                if (owner.isAppRemindMode) {
                    if (RemindSwitchListener.this.appRemind == 1)
                        viewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_enable);
                    else
                        viewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_disable);
                } else {
                    if (RemindSwitchListener.this.emailRemind == 1)
                        viewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_enable);
                    else
                        viewHolder.switchIcon.setImageResource(DrawableResources.ic_uiv3_switch_disable);
                }


            }

            @Override
            public void onFailure(GetCommonResponse errorResponse) {
                try {


                    String contentMessage = "";

                    // An error code with no known text falls back to the server's description,
                    // then to the fixed message.
                    if (TextUtils.isEmpty(AppConstants.mainResponseMessages.get(errorResponse.getErrorCode()))) {
                        if (!TextUtils.isEmpty(errorResponse.getErrorDescription())) {
                            contentMessage = errorResponse.getErrorDescription();
                        } else {
                            contentMessage = "H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!";
                        }

                    } else {
                        contentMessage = AppConstants.mainResponseMessages.get(errorResponse.getErrorCode());
                    }

                    // The dialog is built on the adapter's context, the one the rows were inflated
                    // with.
                    final OneButtonDialog confirmDialog = new OneButtonDialog(owner.context);
                    confirmDialog.setTitle("");
                    confirmDialog.setMessage((CharSequence) contentMessage);

                    confirmDialog.confirmButton.setText(StringUtils.nullToEmpty(""));
                    confirmDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    confirmDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(confirmDialog, new EmptyClickListener()));

                    // Any exception while building or showing the dialog is caught and ignored, so
                    // the failure path ends quietly.
                    confirmDialog.show();
                } catch (Exception radix) {
                }
            }

            // Errors reported through this path get no handling, and the switch icon stays as it
            // was.
            @Override
            public void onErrorCode(String code) {

            }
        });
    }
}
