/*
 * Handles the result of a bank configuration request for a SchoolListSheet. Non-empty response
 * data is parsed as a JSON list of VneduSchool; the sheet then switches from its province and area
 * layouts to its school layout with a new SchoolAdapter, and navigationLevel becomes 2. Empty
 * data, any exception on that path, and a failed request each show a OneButtonDialog whose button
 * wraps a different click listener. An error code or a null response changes nothing.
 */
package app.ui.lookup;


import com.google.gson.Gson;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import api.callback.ConfigBankCallback;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.OneButtonDialog.DialogButtonListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ConfigBankResponseNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.VneduSchool;

import java.util.List;

public class BankConfigHandler implements ConfigBankCallback {
    public BankConfigHandler(SchoolListSheet school) {
        this.sheet = school;
    }

    @Override
    public void onErrorCode(String errorCode) {
    }

    @Override
    public void onSuccess(ConfigBankResponseNew response) {
        if (response != null) {
            try {
                // TextUtils.isEmpty is true for both null and empty data, so neither reaches Gson,
                // and the method returns before any layout is touched.
                if (TextUtils.isEmpty(response.getData())) {
                    BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(this.sheet.getContext());
                    dialog.setMessage("");
                    OneButtonDialog active = (OneButtonDialog) dialog;
                    TextView titleView = active.titleText;
                    // titleText can be null, so the title is set only when that view exists.
                    if (titleView != null) {
                        titleView.setText("");
                    }
                    active.confirmButton.setText(app.text.StringUtils.a(""));
                    BankRetryClickListener retryListener = new BankRetryClickListener();
                    active.confirmButton.setOnClickListener(new DialogButtonListener(active, retryListener));
                    active.show();
                    return;
                }
                // The TypeToken subclass passes the List<VneduSchool> element type to Gson;
                // malformed JSON throws here and is handled by the catch below.
                List<VneduSchool> schools = (List) new Gson().fromJson(response.getData(), new SchoolListTypeToken().getType());
                this.sheet.provinceLayout.setVisibility(View.GONE);
                this.sheet.areaLayout.setVisibility(View.GONE);
                this.sheet.schoolLayout.setVisibility(View.VISIBLE);
                SchoolListSheet aVar = this.sheet;
                // The adapter is stored on the sheet first because the next line reads it back
                // from there.
                aVar.schoolAdapter = new SchoolAdapter(aVar.getContext(), schools);
                this.sheet.schoolList.setAdapter(this.sheet.schoolAdapter);
                this.sheet.navigationLevel = 2;
            } catch (Exception e) {
                BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(this.sheet.getContext());
                dialog.setMessage("");
                OneButtonDialog active = (OneButtonDialog) dialog;
                TextView titleView = active.titleText;
                if (titleView != null) {
                    titleView.setText("");
                }
                active.confirmButton.setText(app.text.StringUtils.a(""));
                BankCloseClickListener closeListener = new BankCloseClickListener();
                active.confirmButton.setOnClickListener(new DialogButtonListener(active, closeListener));
                active.show();
            }
        }
    }

    @Override
    public void onFailure(ConfigBankResponseNew response) {
        BaseDialog<OneButtonDialog> dialog = new OneButtonDialog(this.sheet.getContext());
        dialog.setMessage("");
        OneButtonDialog active = (OneButtonDialog) dialog;
        TextView titleView = active.titleText;
        if (titleView != null) {
            titleView.setText("");
        }
        active.confirmButton.setText(app.text.StringUtils.a(""));
        BankNoticeClickListener noticeListener = new BankNoticeClickListener();
        active.confirmButton.setOnClickListener(new DialogButtonListener(active, noticeListener));
        active.show();
    }

    public final SchoolListSheet sheet;
}
