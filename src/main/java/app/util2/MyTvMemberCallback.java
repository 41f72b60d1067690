/*
 * Receives the result of a MemberInfoTask lookup for a FlightPaymentFragment. A found member opens
 * UIV3MyTVChoseServiceActivity with customerId, memberId and the member key. A failure shows a
 * one-button dialog.
 */
package app.util2;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTVChoseServiceActivity;

import app.tv.task.MemberInfoTask;
import app.ui.dialog4.OneButtonDialog;

public class MyTvMemberCallback implements MemberInfoTask.MemberInfoListener {
    public final FlightPaymentFragment fragment;
    /**
     * Kept from construction so onMemberFound can forward its member key alongside the memberId
     * returned by the lookup.
     */
    public final GetMemberInfoRequest request;

    public MyTvMemberCallback(FlightPaymentFragment fragment, GetMemberInfoRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onMemberFound(String memberId) {
        Intent intent = new Intent(fragment.activity, UIV3MyTVChoseServiceActivity.class);
        intent.putExtra("customerId", fragment.customerId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberKey", request.getMember_key());
        fragment.activity.startActivity(intent);
    }

    /**
     * The message argument is not displayed: the message view, when present, is set to an empty
     * string.
     */
    @Override
    public void onMemberInfoFailed(String message) {
        OneButtonDialog dialog = new OneButtonDialog(fragment.activity);
        dialog.setTitle("");
        if (dialog.messageText != null) {
            dialog.messageText.setText("");
        }
        dialog.confirmButton.setText(app.text.StringUtils.a(""));
        dialog.confirmButton.setOnClickListener(
                new OneButtonDialog.DialogButtonListener(dialog, new MyTvNoOpClick01()));
        dialog.show();
    }
}
