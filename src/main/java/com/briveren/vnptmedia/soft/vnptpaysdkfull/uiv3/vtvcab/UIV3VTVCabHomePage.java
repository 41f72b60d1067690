/*
 * Entry screen for paying a VTVcab bill. The user types a customer code, and the continue button
 * starts an InquiryWithCodeTask. A successful inquiry opens UIV3VTVCabTransactionDetail, passing
 * as extras the bill amount, the task's customer and partner codes and the typed code. A failed
 * inquiry shows a one-button dialog with the returned message. A floating guide button opens a
 * GuideDialog for this service.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;

import app.util2.WalletUtils;
import app.guide.floating.FloatingGuideView;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.tv.task.InquiryWithCodeTask;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.GuideDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

public class UIV3VTVCabHomePage extends BaseActivity {

  public UIV3NavigationBar navigationBar;
  public UIV3Button continueButton;
  public UIV3EditTextBox editTextBox;
  public RecyclerView recyclerView;
  public RelativeLayout recentContainer;
  /**
   * Set to empty in the constructor and forwarded as the billMonth extra.
   */
  public String billMonth;
  public ViewGroup rootView;
  public GuideDialog guideFragment;
  /**
   * Kept in a field because the success callback reads its customerCode and partnerCode through
   * it. Each click replaces the field, so a callback always sees the most recently started task.
   */
  public InquiryWithCodeTask inquireTask;

  public UIV3VTVCabHomePage() {
    new ArrayList<>();
    billMonth = "";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView()
      .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    setContentView(LayoutRes.activity_uiv3_vtvcab_home_page);

    navigationBar = findViewById(ViewIds.navigation);
    navigationBar.setTittle("Truyền Hình VTV Cab");
    navigationBar.setBackClickListener(view -> finish());

    continueButton = findViewById(ViewIds.button_continue);
    // Starts disabled; the text watcher below enables it.
    continueButton.updateState(false, false);
    editTextBox = findViewById(ViewIds.edit_text_box);
    editTextBox.setTextTittle("");
    editTextBox.setHint("");

    new app.common.dialog.loading.LoadingDialog(this);
    recyclerView = (RecyclerView) findViewById(ViewIds.recycle);
    recentContainer = (RelativeLayout) findViewById(ViewIds.recentContainer);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(mLayoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(DrawableResources.bkg_divide, null));
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    // The recent list is configured above but hidden from the start.
    recentContainer.setVisibility(View.GONE);
    recyclerView.setNestedScrollingEnabled(false);

    editTextBox.setHint(getString(StringIds.evn_text_hint_tv_service_detail));
    editTextBox.setTittleColor(ColorResources.neural_900);
    editTextBox.resetStyle();
    // The visible-password variation shows the typed code unmasked.
    editTextBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    editTextBox.setFilter(new InputFilter[]{new TextInputFilter()});
    editTextBox.addTextChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        s.toString().length();
        // Runs after every edit, including one that empties the box, so the button stays enabled
        // once the text has changed at least once.
        continueButton.updateState(true, true);
      }
    });

    continueButton.setOnClickListener(view -> {
      // The code is read from the box when the button is clicked, not when the text changed.
      inquireTask =
        new InquiryWithCodeTask("32", "", editTextBox.getText().toString(), UIV3VTVCabHomePage.this,
          new InquiryWithCodeTask.InquiryCodeListener() {
            @Override
            public void onInquirySuccess(InquirePartnerResponse inquirePartnerResponse) {
              Intent intent = new Intent(UIV3VTVCabHomePage.this, UIV3VTVCabTransactionDetail.class);
              // parseInt turns the bill amount text into the int extra, for example "150000"
              // becomes 150000. Non-numeric text throws NumberFormatException inside this
              // callback.
              intent.putExtra("sumAmount", Integer.parseInt(inquirePartnerResponse.getBillAmount()));
              intent.putExtra("paymentType", "");
              intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);

              intent.putExtra("provinceName", "Dịch vụ VTVcab");

              // The extra is named provinceId but carries the task's customer code.
              intent.putExtra("provinceId", inquireTask.customerCode);
              intent.putExtra("billMonth", billMonth);

              intent.putExtra("serviceType", inquireTask.partnerCode);

              intent.putExtra("customerId", editTextBox.getText().toString());

              startActivity(intent);
            }

            @Override
            public void onInquiryFailed(String message) {
              // The title is set through the BaseDialog type, and the object is then cast to
              // OneButtonDialog to reach its message view and confirm button.
              BaseDialog<OneButtonDialog> oneButtonDialog = new OneButtonDialog(UIV3VTVCabHomePage.this);
              oneButtonDialog.setTitle("");
              OneButtonDialog dialog = (OneButtonDialog) oneButtonDialog;
              TextView messageView = dialog.messageView;
              // If messageView is null, the failure message is not shown.
              if (messageView != null) {
                messageView.setText(message);
              }
              dialog.confirmButton.setText(app.text.StringUtils.a(""));
              NoOpClickListener noOpClickListener = new NoOpClickListener();
              // The confirm button gets a ConfirmClickListener wrapping the dialog and the no-op
              // listener, so this screen adds no action of its own to the press.
              dialog.confirmButton.setOnClickListener(
                new OneButtonDialog.ConfirmClickListener(dialog, noOpClickListener));
              dialog.show();
            }
          });

      inquireTask.execute(new String[0]);
    }

    );

    rootView = findViewById(ViewIds.root);
    FloatingGuideView floatingGuideView = new FloatingGuideView(this);
    floatingGuideView.show(rootView, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The keyboard is hidden before the guide opens, and the service name reaches the dialog
        // under the "service" key.
        WalletUtils.hideKeyboard(UIV3VTVCabHomePage.this, getCurrentFocus());
        guideFragment = new GuideDialog();

        Bundle bundle = AppHelper.createBundleWithPair("service", "Truyền hình VTVCab");

        guideFragment.setArguments(bundle);
        guideFragment.show(getSupportFragmentManager(), "guideFragment");
      }
    });

  }
}
