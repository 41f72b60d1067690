/*
 * Shows the detail screen for one train-booking transaction passed in the fragment arguments.
 * onCreateView inflates the layout and wires the back controls and two navigation buttons. It then
 * reads a cached service configuration from shared preferences to find a logo URL. Last, it fills
 * the text views from the transaction's amount, status, fee, discount and its '#'-separated detail
 * string. The logo lookup runs before the detail parsing because the image request at the end uses
 * the logoUrl field it sets.
 */
package app.transaction.detail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import java.text.DecimalFormat;

import com.google.gson.Gson;
import app.res2.AppResources;
import app.transcode.ImageLoader;
import app.transcode.ImageRequest;
import app.util2.AppConstants;
import app.util2.WalletUtils;

public class BookingTrainDetailFragment extends Fragment {
    /**
     * Groups thousands with no decimals, so in an English locale 1500000 becomes 1,500,000; the
     * grouping separator follows the default locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Set during onCreateView from the cached configuration and read when the service image is
     * requested; stays null when no service in the configuration matches.
     */
    public String logoUrl;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.booking_train_transaction_history_detail_fragment,container,false);
        UIV3NavigationBar nbTitle = view.findViewById(AppResources.ViewIds.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The caller must put a serializable transaction under the key "transactionDetail"; a
        // missing entry leaves transaction null, which skips all the field filling below.
        TransactionHistory transaction = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmont = (TextView) view.findViewById(AppResources.ViewIds.tvSumAmount);
        TextView tvServiceName = (TextView) view.findViewById(AppResources.ViewIds.tvServiceName);
        TextView tvTime = (TextView) view.findViewById(AppResources.ViewIds.tvTime);
        TextView tvStatus = (TextView) view.findViewById(AppResources.ViewIds.tvStatus);
        TextView tvFee = (TextView) view.findViewById(AppResources.ViewIds.tvFee);
        TextView tvSoureFund = (TextView) view.findViewById(AppResources.ViewIds.tvNguonTien);
        TextView tvPromontion = (TextView) view.findViewById(AppResources.ViewIds.tvPromontion);
        TextView tvTransactoinId = (TextView) view.findViewById(AppResources.ViewIds.tvTransactoinId);
        TextView tvBookingCode = (TextView) view.findViewById(AppResources.ViewIds.tvBookingCode);
        TextView tvTicketType = (TextView) view.findViewById(AppResources.ViewIds.tvTicketType);
        TextView tvTicketAmount = (TextView) view.findViewById(AppResources.ViewIds.tvTicketAmount);
        TextView tvCustomerName = (TextView) view.findViewById(AppResources.ViewIds.customerName);
        TextView tvViewDetail = (TextView) view.findViewById(AppResources.ViewIds.tvViewDetail);
        // Opens the full history screen with the raw detail string under "HISTORY_DETAIL"; the
        // transaction is read only when the label is tapped.
        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                    intent.putExtra("HISTORY_DETAIL" , transaction.getDetail());
                    startActivity(intent);
            }
        });

        Button continueBt = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        // Returns to the home screen; NEW_TASK together with CLEAR_TASK empties the current task
        // first, so Back does not come back to this detail screen.
        continueBt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        });

        ImageView imgService = (ImageView) view.findViewById(AppResources.ViewIds.ivServiceLogo);
        // logo URL of the VIMO service from the cached service config
        ConfigServiceResponse configService = new ConfigServiceResponse();
        SharedPreferences pref = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Null when the configuration was never cached; Gson returns null for null input, which
        // the check below treats as having no logo.
        String json = pref.getString("configService", null);
        Gson parser = new Gson();
        configService= parser.fromJson(json,ConfigServiceResponse.class);
        if(configService!=null && configService.getListServiceGroup()!=null && configService.getListServiceGroup().size()>0){
            for(ServiceGroup serviceGroup: configService.getListServiceGroup()){
                if(serviceGroup ==null || serviceGroup.getListService() ==null || serviceGroup.getListService().size()<=0)
                    continue;
                for(ServiceConfig serviceConfig : serviceGroup.getListService()){
                    if(serviceConfig.getServiceCode().equalsIgnoreCase("VIMO")){
                        try {
                            logoUrl = serviceConfig.getImgUrl();
                        }catch (Exception e) {

                        }
                        // This break only leaves the inner loop, so the outer loop keeps scanning
                        // and a match in a later group overwrites logoUrl.
                        break;
                    }
                }
            }
        }
        if (transaction != null){
            String amount;

            // An empty or missing final amount shows 0đ; otherwise the string must be a whole
            // number, e.g. "250000" gives 250,000đ in an English locale.
            if (transaction.getFinalAmount() != null && !transaction.getFinalAmount().equalsIgnoreCase("" )) {
                amount = amountFormat.format(Long.parseLong(transaction.getFinalAmount())) + "đ";
            }else{
                amount = "0đ";
            }
            tvSumAmont.setText(amount);

            tvTime.setText(transaction.getCreateDate());

            // Status "0" shows the success label in green; "-2" and "-45" show the in-progress
            // label and every other code the failure label, both in red.
            if (transaction.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.green));
            } else{
                String strStatus="Thất bại";
                if(transaction.getTransactionStatus().equalsIgnoreCase("-2") || transaction.getTransactionStatus().equalsIgnoreCase("-45")){
                    strStatus="Đang xử lý";
                }
                tvStatus.setText(strStatus);
                tvStatus.setTextColor(getActivity().getResources().getColor(AppResources.ColorResources.red));
            }

            tvSoureFund.setText("Ví VNPT Pay");

            // A missing, empty or "0" fee shows the free label instead of an amount.
            if (transaction.getFee() != null && !transaction.getFee().equalsIgnoreCase("" ) && !transaction.getFee ().equalsIgnoreCase("0")) {
                tvFee.setText(amountFormat.format(Long.parseLong(transaction.getFee())) + "đ");
            }else{
                tvFee.setText("Miễn phí");
            }



            // With no discount the promotion view keeps whatever text the layout gives it.
            if(transaction.getDiscountAmount()!=null && !transaction.getDiscountAmount().equalsIgnoreCase("") ) {
                tvPromontion.setText(amountFormat.format(Long.parseLong(transaction.getDiscountAmount())) + "đ");
            }

            // detail is a '#'-separated list: service code, booking code, ..., transaction id last
            if (transaction.getDetail() != null && !"".equalsIgnoreCase(transaction.getDetail())) {

                // The -1 limit keeps trailing empty fields, so "A#B#c#d#e#f#g#" still yields 8
                // entries with index 7 as an empty string instead of a shorter array.
                String[] arrDetail = transaction.getDetail().split("#", -1);
                // A missing index or parse failure below lands in the catch, which only prints the
                // stack trace, so views already set keep their text and the later ones stay as
                // laid out.
                try {

                    String serviceCode = arrDetail[0] == null ? "" : arrDetail[0];
                    String bookingCode = arrDetail[1] == null ? "" : arrDetail[1];

                    tvServiceName.setText(AppConstants.paymentServiceNames.get(serviceCode));
                    tvBookingCode.setText(bookingCode + "");
                    // An empty field at index 7 selects the one-way label; any other value selects
                    // the round-trip label.
                    if(arrDetail[7].equalsIgnoreCase(""))
                        tvTicketType.setText("Một chiều");
                    else
                        tvTicketType.setText("Khứ hồi");
                    // Index 6 holds '|'-separated entries and their count is shown: "" gives 0,
                    // "a" gives 1, "a|b|c" gives 3, and with the -1 limit "a|" counts as 2.
                    tvTicketAmount.setText(arrDetail[6].equalsIgnoreCase("") ? "0" : (arrDetail[6].contains("|") ? arrDetail[6].split("\\|",-1).length+"":  "1") );
                    // The transaction id is taken from the last field, and only for details with
                    // at least nine fields; shorter ones leave the view unchanged.
                    if(arrDetail.length >= 9)
                        tvTransactoinId.setText(arrDetail[arrDetail.length-1]==null?"":arrDetail[arrDetail.length-1]);


                    Context context = imgService.getContext();
                    // getIdentifier returns 0 when no drawable has the icon name derived from the
                    // service code.
                    int id = context.getResources().getIdentifier(WalletUtils.getIconName(serviceCode), "drawable", context.getPackageName());
                    // The logo URL from the configuration is requested with the service's local
                    // icon as placeholder.
                    ImageRequest request = ImageLoader.with(getContext()).load(logoUrl).placeholder(id);
                    request.into(imgService);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }


        return view;
    }
}
