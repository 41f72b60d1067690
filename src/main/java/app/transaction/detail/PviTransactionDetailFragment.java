/*
 * Shows the detail screen for one insurance purchase taken from the fragment arguments under
 * "transactionDetail". onCreateView inflates the layout once, keeps it in rootView and fills the
 * common rows: amount, time, status, fee, discount and source. It then parses the '#'-separated
 * detail string, whose ninth field is JSON read into PviTransactionDetail, to fill the insured
 * person and policy rows. The insurance type field chooses between a personal and a hospital
 * labelling of the same views. Both back controls hand off to the activity, and the continue
 * button opens the home screen and finishes the host activity.
 */
package app.transaction.detail;


import com.google.gson.Gson;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.PviTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import app.hospital.insurance.form.HospitalMemberInfo;
import app.personinfo.pvi.PersonInfo;
import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.util.AppHelper;
/**
 * The view fields are public and are assigned only during the first onCreateView call, so they are
 * null until the view has been created.
 */
public class PviTransactionDetailFragment extends Fragment {
    public View rootView;
    public LinearLayout contentLayout;
    public TextView subTitleView, totalView, valueView, feePviView, timeStartView,

    nameView, birthdayView, genderView, idView, addressView, emailView, phoneView;
    public View idLayout;

    public PviTransactionDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Groups thousands with no decimals, so 1500000 formats as "1,500,000" when the default locale
     * uses a comma as its grouping separator.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Set from the arguments in onCreateView. It stays null when the arguments are absent or hold
     * no TransactionHistory, and then only the navigation and the button are wired.
     */
    public TransactionHistory transaction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            // Inflation and all the wiring below run only while rootView is null, so a later
            // onCreateView on the same instance returns the already-filled view without reading
            // the arguments again.
            rootView = inflater.inflate(LayoutRes.transaction_history_detail_fragment_pvi, container, false);
            UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(ViewIds.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            // The navigation bar back action and the separate ivBack image both call the
            // activity's back handling, so getActivity() must be non-null when either is clicked.
            nbTitle.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView ivBack = rootView.findViewById(ViewIds.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            try {

                // The empty catch absorbs a null Bundle or a value of another type, leaving
                // transaction null so the whole fill step is skipped.
                transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {

            }
            TextView tvSumAmount = (CustomTextView) rootView.findViewById(ViewIds.tvSumAmount);
            TextView tvTime = (CustomTextView) rootView.findViewById(ViewIds.tvTime);
            TextView tvStatus = (CustomTextView) rootView.findViewById(ViewIds.tvStatus);
            TextView tvFee = (CustomTextView) rootView.findViewById(ViewIds.tvFee);
            TextView tvNguonTien = (CustomTextView) rootView.findViewById(ViewIds.tvNguonTien);
            TextView tvPromontion = (CustomTextView) rootView.findViewById(ViewIds.tvPromontion);
            TextView tvTransactoinId = (CustomTextView) rootView.findViewById(ViewIds.tvTransactoinId);

            final TextView tvNumberTitle=(TextView) rootView.findViewById(ViewIds.tvNumberTitle);

            final View llTransactionId=  rootView.findViewById(ViewIds.llTransactionId);

            final TextView tvMainTitle =(TextView) rootView.findViewById(ViewIds.tvMainTitle);
            TextView tvType = (CustomTextView) rootView.findViewById(ViewIds.tvType);
            totalView = (TextView) rootView.findViewById(ViewIds.tvTotal);
            valueView = (TextView) rootView.findViewById(ViewIds.tvValue);
            feePviView = (TextView) rootView.findViewById(ViewIds.tvFeePVI);
            timeStartView = (TextView) rootView.findViewById(ViewIds.tvTimeStart);
            idLayout = rootView.findViewById(ViewIds.llID);
            nameView = (TextView) rootView.findViewById(ViewIds.tvName);
            birthdayView = (TextView) rootView.findViewById(ViewIds.tvBirthday);
            genderView = (TextView) rootView.findViewById(ViewIds.tvGen);
            idView = (TextView) rootView.findViewById(ViewIds.tvId);
            addressView = (TextView) rootView.findViewById(ViewIds.tvAddress);
            emailView = (TextView) rootView.findViewById(ViewIds.tvEmail);
            phoneView = (TextView) rootView.findViewById(ViewIds.tvPhone);

             contentLayout = (LinearLayout) rootView.findViewById(ViewIds.llContent);
             subTitleView = (TextView) rootView.findViewById(ViewIds.tvTitleSub);


            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

            if (transaction != null) {
                // The final amount must be a whole-number string because it is parsed outside any
                // try; for example "250000" shows "250,000đ".
                String sumAmount = decimalFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
                tvSumAmount.setText(sumAmount);
                tvTime.setText(transaction.getCreateDate());
                // Status "0" shows the success label in green. "-2", "-45" and "-85" show the
                // processing label, and any other code shows the failure label; both non-success
                // cases are red.
                if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.green));
                } else {

                    if (transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45") || transaction.getTransactionStatus().equalsIgnoreCase("-85")) {
                        tvStatus.setText("Đang xử lý");
                    } else {
                        tvStatus.setText("Thất bại");
                    }
                    tvStatus.setTextColor(getActivity().getResources().getColor(ColorResources.red));

                }



                // The fee is formatted first and then replaced with green free text when it is
                // exactly "0". A null or empty fee skips this first parse.
                if (!TextUtils.isEmpty(transaction.getFee())) {
                    tvFee.setText(decimalFormat.format(Long.parseLong(transaction.getFee())) + "đ");
                }

                try {
                    if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("") && transaction.getFee().equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(ColorResources.green));

                    }
                } catch (Exception e) {

                }
                // The promotion amount is used first. The discount amount is tried only when the
                // promotion is missing, empty, unparsable or zero; for example promotion "0" with
                // discount "5000" gives 5000, and two unusable values give 0.
                long discount = 0;
                if (transaction.getPromotionAmount() != null && !transaction.getPromotionAmount().equalsIgnoreCase("")) {
                    try {
                        discount = Long.parseLong(transaction.getPromotionAmount());
                    } catch (Exception e) {
                        discount = 0;
                    }
                }

                if (discount == 0) {
                    if (transaction.getDiscountAmount() != null && !transaction.getDiscountAmount().equalsIgnoreCase("")) {
                        try {
                            discount = Long.parseLong(transaction.getDiscountAmount());
                        } catch (Exception e) {
                            discount = 0;
                        }
                    }
                }


                // Formatting and the currency suffix for the chosen discount are left to
                // AppHelper, which is given a fresh StringBuilder.
                tvPromontion.setText(AppHelper.appendFormattedNumberToString(decimalFormat, discount, new StringBuilder(), "đ"));


                // The payment source is a fixed wallet name and is not read from the transaction.
                tvNguonTien.setText("Ví Acme");


                if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {
                    try {
                        String detail = transaction.getDetail();
                        // Without a limit, split drops trailing empty fields, so "a#b##" yields
                        // two elements. Positions are fixed: 2 is the insurance type, 5 the fee, 6
                        // the insured value, 7 the total and 8 the JSON parameters.
                        String[] arrDetail = detail.split("\\#");
                        if (arrDetail.length >= 3) {
                            String total = "";
                            String passport = "";
                            String phone = "";
                            String email = "";
                            String name = "";
                            String address = "";
                            String birth_day = "";
                            int gender;

                            String PVI_INS_TYPE = arrDetail[2];
                            String VALUE_SERVICE=arrDetail[6];
                            String FEE=arrDetail[5];
                            String TOTAL_AMOUNT=arrDetail[7];


                            String paramData = arrDetail[8];
                            // Field 8 must be a JSON object matching PviTransactionDetail. Any
                            // Gson error, or a missing key used below, throws into the outer
                            // catch, and the rows after that point keep their layout defaults.
                            PviTransactionDetail pviTransactionDetail = new Gson().fromJson(paramData, PviTransactionDetail.class);

                            // A separate pattern with the same grouping as decimalFormat, used for
                            // the policy value and fee.
                            DecimalFormat dcf=new DecimalFormat("#,###");


                            String stTime ="";


                            // Only type "1" is the personal policy; every other value, including
                            // an unexpected one, takes the hospital branch.
                            if (PVI_INS_TYPE.equalsIgnoreCase("1")) {
                                Long fee =Long.valueOf(FEE);

                                tvType.setText(StringIds.history_title_pvi_person);
                                name = pviTransactionDetail.FULL_NAME;
                                email = pviTransactionDetail.EMAIL;
                                phone = pviTransactionDetail.PHONE;
                                // SEX must parse as an integer. 1 shows "Nam" (male) and any other
                                // number shows "Nữ" (female).
                                gender = Integer.valueOf(pviTransactionDetail.SEX);
                                String birthdayStr = pviTransactionDetail.BIRTH_DAY;
                                // Splits the digits as two, two and the rest, so "05031990"
                                // becomes "05/03/1990". A string shorter than four characters
                                // throws and ends the parsing.
                                birth_day = birthdayStr.substring(0, 2) + "/" + birthdayStr.substring(2, 4) + "/" + birthdayStr.substring(4);
                                passport = pviTransactionDetail.PASSPORT;
                                address = pviTransactionDetail.ADDRESS;

                                // The subtitle and the extra content block are hidden, so only the
                                // single set of person rows is visible.
                                subTitleView.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.GONE);

                                nameView.setText(name);
                                birthdayView.setText(birth_day);
                                genderView.setText(gender == 1 ? "Nam" : "Nữ");
                                // A null or empty passport hides the whole ID row instead of
                                // showing a blank value.
                                if (TextUtils.isEmpty(passport)) {
                                    idLayout.setVisibility(View.GONE);
                                } else {
                                    idView.setText(passport);
                                }


                                addressView.setText(address);

                                emailView.setText(email);
                                phoneView.setText(phone);

                                String startTime = pviTransactionDetail.START_TIME;
                                // The start time is sliced the same way as the birthday, and the
                                // result is shown after the branch ends.
                                stTime = startTime.substring(0, 2) + "/" + startTime.substring(2, 4) + "/" + startTime.substring(4);

                                // Set infor
                                total = TOTAL_AMOUNT;
                                // The total is shown as the raw field text with no grouping or
                                // suffix, unlike the value and fee below it.
                                totalView.setText(total);

                                Long vAlue =Long.valueOf(VALUE_SERVICE);

                                valueView.setText(dcf.format(vAlue) + "đ");
                                feePviView.setText(dcf.format(fee) + "đ");

                            } else {



                                // The hospital branch relabels the shared views with
                                // hospital-specific resource strings before filling them.
                                tvNumberTitle.setText(StringIds.accident_pvi_title_history);
                                tvType.setText(StringIds.history_title_pvi_hospital);

                                tvMainTitle.setText(StringIds.infor_owner);

                                subTitleView.setText(StringIds.history_sub_title);

                                // The HospitalMemberInfo only holds the parsed values for display
                                // inside this method; it is not kept after onCreateView.
                                PersonInfo hospitalMemberInfo = new HospitalMemberInfo();
                                hospitalMemberInfo.enabled = true;
                                hospitalMemberInfo.name=pviTransactionDetail.FULL_NAME;
                                hospitalMemberInfo.email=pviTransactionDetail.EMAIL;
                                hospitalMemberInfo.phone=pviTransactionDetail.PHONE;
                                hospitalMemberInfo.gender= (Integer.valueOf(pviTransactionDetail.SEX));
                                String birthdayStr = pviTransactionDetail.BIRTH_DAY;
                                hospitalMemberInfo.birthday=birthdayStr.substring(0, 2) + "/" + birthdayStr.substring(2, 4) + "/" + birthdayStr.substring(4);
                                hospitalMemberInfo.idNumber = pviTransactionDetail.PASSPORT;
                                hospitalMemberInfo.address=pviTransactionDetail.ADDRESS;


                                subTitleView.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.GONE);

                                nameView.setText(hospitalMemberInfo.name);
                                birthdayView.setText(hospitalMemberInfo.birthday);
                                genderView.setText(hospitalMemberInfo.gender == 1 ? "Nam" : "Nữ");

                                if (TextUtils.isEmpty(hospitalMemberInfo.idNumber)) {
                                    idLayout.setVisibility(View.GONE);
                                } else {
                                    idView.setText(hospitalMemberInfo.idNumber);
                                }

                                addressView.setText(hospitalMemberInfo.address);

                                emailView.setText(hospitalMemberInfo.email);
                                phoneView.setText(hospitalMemberInfo.phone);

                                // Set infor
                                String startTime = pviTransactionDetail.START_TIME;
                                stTime = startTime.substring(0, 2) + "/" + startTime.substring(2, 4) + "/" + startTime.substring(4);

                                total = TOTAL_AMOUNT;
                                totalView.setText(total);

                                Long vAlue =Long.valueOf(VALUE_SERVICE);

                                // The hospital value is labelled per person with the "đ/người"
                                // suffix, while the fee keeps the plain "đ" suffix.
                                valueView.setText(dcf.format(vAlue) + "đ/người");

                                Long fee =Long.valueOf(FEE);

                                feePviView.setText(dcf.format(fee) + "đ");

                            }

                            timeStartView.setText(stTime);

                        }


                        // More than nine fields means a transaction id follows; it is read from
                        // the last element rather than a fixed index, so extra fields before it do
                        // not shift it. With nine or fewer fields the row is hidden. If an earlier
                        // exception occurred, this step never runs and the row keeps its layout
                        // visibility.
                        if (arrDetail.length > 9) {

                            String transactionId = arrDetail[arrDetail.length - 1];
                          llTransactionId.setVisibility(View.VISIBLE);
                            tvTransactoinId.setText(transactionId);

                        }else{
                            llTransactionId.setVisibility(View.GONE);
                        }



                    } catch (Exception e) {

                    }
                }
            }

            Button btnContinue = (Button) rootView.findViewById(ViewIds.continue_button);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),
                            ActivityHome.class);
                    // Starts the home activity in a new task and then finishes the host activity,
                    // so this screen does not remain behind home.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        }

        return rootView;
    }
}
