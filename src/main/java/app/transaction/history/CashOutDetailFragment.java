/*
 * Shows the detail screen for one cash-out transaction taken from the fragment arguments.
 * onCreateView inflates the layout and turns the creation date into display text. Only for
 * transaction types containing CASH_OUT_CASH does it set a status header and fill the confirm
 * panel with rows in a fixed order. The continue button is shown only for a set of pending status
 * codes. It opens ActivityCashOutRemoveRequest with the stored transaction id, and a RESULT_OK
 * reply makes onActivityResult leave this screen through the activity's back handling.
 */
package app.transaction.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.ActivityCashOutRemoveRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmOk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CashOutDetailFragment extends Fragment {
    /**
     * Set from the arguments in onCreateView; every later row reads from it.
     */
    public TransactionHistory transaction;
    public UIV3PaymentConfirmOk confirmPanel;
    /**
     * Groups digits in threes with the default locale's separator and prints no decimals, so
     * 1500000 becomes 1,500,000 where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public UIV3Button continueButton;
    /**
     * Stays empty unless a CASH_OUT_CASH transaction is rendered; the continue button's handler
     * sends whatever value it holds at click time.
     */
    public String transactionId ="";
    /**
     * The lint check for locale-less SimpleDateFormat is silenced; the patterns below use the
     * device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(AppResources.LayoutRes.fragment_history_cash_out_mm_detail, container, false);
      continueButton = view.findViewById(AppResources.ViewIds.button_continue);
      continueButton.setStateBackgrounds(true,true, AppResources.DrawableResources.uiv3_button_enable_state_red, AppResources.DrawableResources.uiv3_button_continue_background_disable);
      continueButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(getActivity(), ActivityCashOutRemoveRequest.class);
              intent.putExtra("transactionId",transactionId);
              // Request code 1 is passed, but onActivityResult reacts to RESULT_OK whatever the
              // request code.
              startActivityForResult(intent,1);
          }
      });
      // Hidden by default; only the pending-status branch below makes it visible, so the removal
      // request can be opened only for those statuses.
      continueButton.setVisibility(View.GONE);
      UIV3NavigationBar navigationBar = view.findViewById(AppResources.ViewIds.navigation);
      navigationBar.setBackClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              getActivity().onBackPressed();
          }
      });
      navigationBar.setTittle("Chi Tiết Giao Dịch");
      confirmPanel = view.findViewById(AppResources.ViewIds.confirm_panel);

      // Requires an arguments bundle holding a TransactionHistory under the key transactionDetail;
      // without arguments this line throws and no view is returned.
      transaction = (TransactionHistory) this.getArguments().getSerializable("transactionDetail");
      // Thin full-width divider whose height is the margin_2_dp dimension in pixels; the 10
      // margins are raw pixels, not dp. It is added to the panel after the source row.
      View convertValue = new View(getContext());
        int spaceHeight =getResources().getDimensionPixelOffset(AppResources.DimenResources.margin_2_dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                spaceHeight
        );
        params.setMargins(0, 10, 0, 10);
        convertValue.setLayoutParams(params);
        convertValue.setBackgroundColor(getResources().getColor(AppResources.ColorResources.gray_border));
        // Holds the display form of the creation date; if anything below throws, it keeps whatever
        // was appended so far, possibly nothing, and that text becomes the time row.
        StringBuilder stringBuilder = new StringBuilder();
        try {
              String dateC = transaction.getCreateDate();
              Date date = null;
              //Format 1 dd/MM/yyyy HH:mm:ss
              try {
                  // Four patterns are tried in turn, and a parse counts only if formatting the
                  // result reproduces the input exactly. This rejects partial matches, since parse
                  // ignores trailing text, and lenient roll-over of out-of-range fields. A
                  // single-digit day or a time with trailing milliseconds fails the check and
                  // moves on to the next pattern.
                  SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                  date = sdf.parse(dateC);
                  if(!dateC.equals(sdf.format(date))){
                      date = null;
                  }
              } catch (Exception e) {
                  date = null;
              }
              //Format 2 HH:mm:ss dd/MM/yyyy
              if(date==null){
                  try {
                      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
                      date = sdf.parse(dateC);
                      if(!dateC.equals(sdf.format(date))){
                          date = null;
                      }
                  } catch (Exception e) {
                      date = null;
                  }
              }
              //Format 3 yyyy-MM-dd HH:mm:ss
              if(date==null){
                  try {
                      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                      date = sdf.parse(dateC);
                      if(!dateC.equals(sdf.format(date))){
                          date = null;
                      }
                  } catch (Exception e) {
                      date = null;
                  }
              }
              //Format 4. HH:mm:ss yyyy-MM-dd
              if(date==null){
                  try {
                      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss yyyy-MM-dd");
                      date = sdf.parse(dateC);
                      if(!dateC.equals(sdf.format(date))){
                          date = null;
                      }
                  } catch (Exception e) {
                      date = null;
                  }
              }
              //End Format
              if(date!=null){
                  // The formatted result is split at spaces and its first two parts are joined
                  // with a dash; with no space, or only one part after splitting, the raw creation
                  // string is shown instead.
                  String dateCc = WalletUtils.formatDate(date);
                  if(dateCc.contains(" ")){
                      String[] split = dateCc.split(" ");
                      if(split.length>1){
                          stringBuilder.append(split[0]);
                          stringBuilder.append(" - ");
                          stringBuilder.append(split[1]);
                      } else {
                          stringBuilder.append(dateC);
                      }
                  } else {
                      stringBuilder.append(dateC);
                  }
              } else {
                  // Fallback for strings no pattern accepts. It assumes a date, a space, then a
                  // time, with the date starting yyyy-MM-dd. The time is cut to five characters,
                  // and the date is rebuilt from fixed offsets: year 0 to 4, month 5 to 7, day
                  // from 8 on. A value shaped yyyy-MM-dd HH:mm:ss.S becomes HH:mm - dd/MM/yyyy.
                  // Pieces that are too short throw inside substring, and the outer catch swallows
                  // that.
                  if(dateC.contains(" ")){
                      String[] split = dateC.split(" ");
                      if(split.length>1){
                          if(split[1].contains(":")){
                              split[1] = split[1].substring(0,5);
                          }
                          stringBuilder.append(split[1]);
                          stringBuilder.append(" - ");
                          stringBuilder.append(split[0].substring(8));
                          stringBuilder.append("/");
                          stringBuilder.append(split[0].substring(5,7));
                          stringBuilder.append("/");
                          stringBuilder.append(split[0].substring(0,4));
                      } else {
                          stringBuilder.append(dateC);
                      }
                  } else {
                      stringBuilder.append(dateC);
                  }
              }
          }catch (Exception e) {
        }

                // For any other type no header or rows are added, the button stays hidden and
                // transactionId stays empty.
                if (transaction.getType().contains("CASH_OUT_CASH")) {
                    // Status 0 gets the success icon. Statuses -2, -45, -65 and -85 get the
                    // pending icon and the visible button. Any other value gets the error icon
                    // with the button hidden.
                    if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {//hoanthanh
                        confirmPanel.setStatus(AppResources.DrawableResources.ic_success_payment, "Rút Tiền Thành Công", AppResources.DrawableResources.uiv3_panel_confirm_ok_top);
                        continueButton.setVisibility(View.GONE);
                    } else {
                        // Cash out thất bại hoặc đang xử lý
                        if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-65") || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {//dang xu ly
                            confirmPanel.setStatus(AppResources.DrawableResources.ic_pending_history, "Giao Dịch Đang Xử Lý", AppResources.DrawableResources.uiv3_payment_pending_top_background);
                            continueButton.setVisibility(View.VISIBLE);
                        } else {//that bai
                            confirmPanel.setStatus(AppResources.DrawableResources.ic_payment_error, "Rút Tiền Thất Bại", AppResources.DrawableResources.uiv3_payment_faile_top_background);
                            continueButton.setVisibility(View.GONE);
                        }
                    }

                    // Amount row
                    try {
                        // Any exception while building this row leaves the amount row out; the
                        // remaining rows still appear.
                        UIV3TextView tvTitle = new UIV3TextView(getContext());
                        UIV3TextView tvValue = new UIV3TextView(getContext());
                        tvTitle.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.neural_600);
                        tvTitle.setText("Số tiền rút");
                        tvValue.setText(amountFormat.format(Long.valueOf(transaction.getFinalAmount())) + " đ");
                        tvValue.setFontStyle(UIV3TextView.FontWeight.BOLD, 16, AppResources.ColorResources.primary_500);
                        confirmPanel.addSplitRow(tvTitle, tvValue);
                    } catch (Exception e) {
                    }

                    confirmPanel.addTwoTextRow(getString(AppResources.StringResources.text_tranId), transaction.getTransactionId());
                    // Stored here so the continue button's handler, created earlier, sends this
                    // id.
                    transactionId = transaction.getTransactionId();
                    confirmPanel.addTwoTextRow(getString(AppResources.StringResources.tv_time), stringBuilder.toString());
                    try {
                        UIV3TextView tvTitle = new UIV3TextView(getContext());
                        UIV3TextView tvValue = new UIV3TextView(getContext());
                        tvTitle.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.neural_600);
                        tvTitle.setText(getString(AppResources.StringResources.text_fee));
                        // A null, empty or "0" fee shows the free label in the success color. Any
                        // other value must parse as a whole number, so 5000 shows as 5,000 đ;
                        // otherwise the exception drops the fee row.
                        if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && !transaction.getFee().equalsIgnoreCase("0")) {//co phi
                            tvValue.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.primary_500);
                            tvValue.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + " đ");
                        } else {
                            tvValue.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, AppResources.ColorResources.sematic_success_500);
                            tvValue.setText("Miễn phí");
                        }
                        confirmPanel.addSplitRow(tvTitle, tvValue);
                    } catch (Exception e) {
                    }

                    confirmPanel.addTwoTextRow("Nguồn rút", "Mobile Money");
                    confirmPanel.addContentView(convertValue);
                    if (transaction.getMoreInfo() != null && !transaction.getMoreInfo().equalsIgnoreCase("")) {
                        // moreInfo is split on #, and at least two parts are needed. The second
                        // part is shown as the code row and the first is read as epoch
                        // milliseconds for the deadline row; further parts are ignored.
                        String[] info = transaction.getMoreInfo().split("#");
                        if (info.length >= 2) {
                            confirmPanel.addTwoTextRow("Mã rút tiền", info[1]);
                            try {
                                // If the first part is not a long, only the deadline row is
                                // skipped, because the code row was already added; the deadline
                                // uses the default time zone.
                                long value = Long.parseLong(info[0]);
                                Date date = new Date(value);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                String dateFormatted = sdf.format(date);
                                confirmPanel.addTwoTextRow("Hạn xử lý", dateFormatted);
                            }catch (Exception e){
                            }
                        }
                    }
                    confirmPanel.addTwoTextRow("Nguồn về", "Tiền mặt tại điểm giao dịch");



            }


      return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here: a RESULT_OK reply closes this detail screen through the
        // activity's back handling.
        if (resultCode == getActivity().RESULT_OK) {
            getActivity().onBackPressed();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
    }
}
