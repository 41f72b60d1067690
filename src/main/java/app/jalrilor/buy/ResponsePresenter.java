/*
 * Turns the package-check reply into the next screen or an error dialog. onSuccess parses
 * dataOutput as JSON with Gson and then checks, in order, for empty output, a null parse or
 * result, a missing product and an empty price. Only a product with a non-empty price opens
 * BuyDataConfirmFragment, which gets the fragment's dataDetail and phone and the parsed price.
 * Every other case shows a one-button dialog with its own listener class. onFailure shows the
 * server's error description. Both methods use the fragment's context, and the success path also
 * uses its activity, so replies must arrive while the fragment is attached.
 */
package app.jalrilor.buy;


import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetAndCheckPackageResponseData;

import com.google.gson.Gson;
import api.callback.GetCommonCallback;
import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;
import app.res2.DrawableResources;
import app.res2.ViewIds;

public class ResponsePresenter implements GetCommonCallback {
    /**
     * The fragment supplies the context for dialogs, the activity for the fragment transaction,
     * and the dataDetail and phone passed to the confirm step.
     */
    public final BuyDataStepTwoFragment listener;

    public ResponsePresenter(BuyDataStepTwoFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GetCommonResponse msg) {
        // Nếu dataOutput có dữ liệu --> thành công
        if (!TextUtils.isEmpty(msg.getDataOutput())) {
            GetAndCheckPackageResponseData responseData = new Gson().fromJson(msg.getDataOutput(), GetAndCheckPackageResponseData.class);
            // Gson yields null when dataOutput is the JSON literal null. That case and a reply
            // without a result both end in the missing-result dialog.
            if (responseData == null || responseData.getResult() == null) {
                OneButtonDialog dialog = new OneButtonDialog(listener.getContext());
                dialog.setTitle("");
                if (dialog.messageView != null) {
                    dialog.messageView.setText("");
                }
                dialog.confirmButton.setText(StringUtils.toText(""));
                dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                // Each outcome passes a different listener class, and every one of those shown has
                // an empty onClick.
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new MissingResultClickListener()));
                dialog.show();
            } else {
                if (responseData.getResult().getProduct() != null) {
                    if (!TextUtils.isEmpty(responseData.getResult().getProduct().getPrice())) {
                        // price stays 0 when the text does not parse as an int, for example
                        // letters or a number above 2147483647. The confirm step then still opens,
                        // with 0.
                        int price = 0;
                        try {
                            price = Integer.valueOf(responseData.getResult().getProduct().getPrice().trim().replace("", "").replace("", ""));
                        } catch (Exception ex) {
                        }
                        // getActivity() is dereferenced directly, so a detached fragment would
                        // throw here.
                        FragmentTransaction transaction = listener.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.addToBackStack((String) null); // Add this transaction to the back stack.
                        // add, unlike replace, leaves the fragments already in the container in
                        // place. With the back-stack entry, Back then removes just the confirm
                        // fragment.
                        transaction.add(ViewIds.frame, BuyDataConfirmFragment.newInstance(listener.dataDetail, listener.phone, price), null);
                        transaction.commit(); // Commit the transaction.
                    } else {
                        // A product whose price is null or empty.
                        OneButtonDialog dialog = new OneButtonDialog(listener.getContext());
                        dialog.setTitle("");
                        if (dialog.messageView != null) {
                            dialog.messageView.setText("");
                        }
                        dialog.confirmButton.setText(StringUtils.toText(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new MissingPriceClickListener()));
                        dialog.show();
                    }
                } else {
                    // A result without a product.
                    OneButtonDialog dialog = new OneButtonDialog(listener.getContext());
                    dialog.setTitle("");
                    if (dialog.messageView != null) {
                        dialog.messageView.setText("");
                    }
                    dialog.confirmButton.setText(StringUtils.toText(""));
                    dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new MissingProductClickListener()));
                    dialog.show();
                }
            }
        } else {
            // dataOutput is null or empty, so there is nothing to parse.
            OneButtonDialog dialog = new OneButtonDialog(listener.getContext());
            dialog.setTitle("");
            if (dialog.messageView != null) {
                dialog.messageView.setText("");
            }
            dialog.confirmButton.setText(StringUtils.toText(""));
            dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyOutputClickListener()));
            dialog.show();
        }
    }

    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public void onFailure(GetCommonResponse msg) {
        // Keeps its initial value when msg is null or has no description, so a null msg does not
        // throw on this line.
        String errorDesc = "";
        if (msg != null && !TextUtils.isEmpty(msg.getErrorDescription())) {
            errorDesc = msg.getErrorDescription();
        }
        OneButtonDialog dialog = new OneButtonDialog(listener.getContext());
        dialog.setTitle("");
        dialog.setMessage(errorDesc);
        dialog.confirmButton.setText(StringUtils.toText(""));
        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new FailureClickListener()));
        dialog.show();
    }
}
