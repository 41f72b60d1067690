/*
 * Handles the register button on a package row. It resolves the package from the view's tag and
 * records it on the step-two fragment as dataDetail. When online, it sends a CHECK_PACKAGE request
 * with the phone, package code and product type, and the response goes to a ResponsePresenter
 * bound to that fragment. When offline, it shows a network dialog instead and sends nothing.
 */
package app.jalrilor.buy;



import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;

import p.o.c.w.JsonUtils;
import app.common.log.NetworkUtils;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.ui.dialog4.OneButtonDialog;

public class RegisterClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;

    public RegisterClickListener(PackageAdapter packageAdapter) {
        this.adapter = packageAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        GetJalriLorConfigDataDetail getJalriLorConfigDataDetail = this.adapter.details.get(intValue);
        // the adapter's listener is the step-two fragment's own implementation
        BuyDataStepTwoFragment.PackageListenerImpl packageListener = (BuyDataStepTwoFragment.PackageListenerImpl) this.adapter.listener;
        // Set before the connectivity check, so dataDetail holds the tapped package even when
        // nothing is sent.
        packageListener.fragment.dataDetail = getJalriLorConfigDataDetail;
        if (NetworkUtils.isConnected(packageListener.fragment.getContext())) {
            JSONObject jsonObject = new JSONObject();
            // A JSONException is only logged, and the request goes out with the fields added so
            // far.
            try {
                jsonObject.put("phone", (Object) packageListener.fragment.phone);
                // The package_code field carries the detail's period code.
                jsonObject.put("package_code", (Object) getJalriLorConfigDataDetail.getPeriod_code());
                jsonObject.put("product_type", (Object) getJalriLorConfigDataDetail.getProduct_type());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GetCommonRequest getCommonRequest = new GetCommonRequest("CHECK_PACKAGE", "2643", "220", "", "", "1.0.6", jsonObject.toString(), "");
            Context context = packageListener.fragment.getContext();
            JsonUtils.sendRequest(getCommonRequest, context, new ResponsePresenter(packageListener.fragment));
            // Returning here keeps the offline dialog below from also showing.
            return;
        }
        // Offline: the message comes from the network string resource and the button wraps
        // NetworkErrorClickListener.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(packageListener.fragment.getContext());
        oneButtonDialog.setTitle("");
        oneButtonDialog.setMessage((CharSequence) packageListener.fragment.getResources().getString(StringIds.str_network));
        oneButtonDialog.confirmButton.setText(app.text.StringUtils.a(""));
        oneButtonDialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
        NetworkErrorClickListener networkDialogClickListener = new NetworkErrorClickListener();
        oneButtonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(oneButtonDialog, networkDialogClickListener));
        oneButtonDialog.show();
    }
}
