/*
 * Shows the detail screen for a chosen TV service and passes its bill on to payment method
 * selection. onCreate reads the service item, customer id, inquiry response and payment type from
 * the arguments. onCreateView picks a layout by service name: K+ or VTVCab detail views filled
 * from the inquiry response, or for other names a product list loaded in the background. A click
 * on continue bundles the amount and inquiry data into a PaymentMethodFragment added through the
 * static sharedFragmentManager.
 */
package app.mytv.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.AppResources;
import app.tv.task.ProductListTask;
import app.util.AppHelper;
import app.bill.history.adapter.MyTvServiceAdapter;
import app.ui.sheet.PaymentMethodFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetListProductRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;

import java.text.DecimalFormat;
import java.util.List;

public class TvPaymentFragment extends Fragment implements View.OnClickListener {
    public TvServiceItem serviceItem;
    public String customerId;
    public InquirePartnerResponse inquireResponse;
    /**
     * Bill amount parsed in onCreateView; it stays 0 when neither payment type branch runs, and
     * onClick sends that 0 as sumAmount.
     */
    public int amount = 0;
    public ListView listView;
    /**
     * Static and never assigned in this class; onClick uses it, so it must be set from outside
     * before continue is clicked.
     */
    public static FragmentManager sharedFragmentManager;
    /**
     * memberId and memberKey are taken from the host activity's intent only on the product list
     * path; paymentType decides which bill fields get filled.
     */
    public String memberId = "", memberKey = "", paymentType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default, and paymentType stays empty, so neither
        // bill branch runs later.
        if (getArguments() != null) {
            serviceItem = (TvServiceItem) getArguments().getSerializable("serviceItem");
            customerId = getArguments().getString("customerId");
            inquireResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            paymentType = getArguments().getString("paymentType");
            String serviceType = getArguments().getString("serviceType");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            getArguments().getString("provinceId");
        } catch (Exception exception) {

        }
        // serviceItem must be present in the arguments: with it null no layout is inflated and
        // view stays null for the lookups below.
        View view = null;

        if (serviceItem != null) {
            // Matching is by substring and in order: a name containing "K+" wins even if it also
            // contains "VTVCab", and any other name gets the product list.
            if (serviceItem.getName().contains("K+")) {
                view = inflater.inflate(AppResources.LayoutRes.k_plus_transaction_detail_fragment, container, false);
            } else if (serviceItem.getName().contains("VTVCab")) {
                view = inflater.inflate(AppResources.LayoutRes.vtvcab_transaction_detail_fragment, container, false);
            } else {
                view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.tv_service_fragment, container, false);
                if (getActivity().getIntent() != null) {

                    // A missing extra becomes an empty string, so the request and adapter get ""
                    // rather than null.
                    memberId = getActivity().getIntent().getStringExtra("memberId") == null ? "" : getActivity().getIntent().getStringExtra("memberId");
                    memberKey = getActivity().getIntent().getStringExtra("memberKey") == null ? "" : getActivity().getIntent().getStringExtra("memberKey");
                }
                listView = (ListView) view.findViewById(AppResources.ViewIds.list);
                GetListProductRequest request = new GetListProductRequest("get_list_product", "1.0.6", "2380", memberId, "40", "");
                // listView is assigned before execute, so it is ready when the listener delivers
                // the loaded products.
                ProductListTask productListTask = new ProductListTask(getActivity(), request, new ProductListTask.ProductListListener() {
                    @Override
                    public void onProductsLoaded(List<ProductData> productDataList) {
                        MyTvServiceAdapter adapter = new MyTvServiceAdapter(getActivity(), productDataList, customerId, memberId, memberKey);
                        listView.setAdapter(adapter);
                    }
                });
                productListTask.execute();
                TextView tvtitle = (TextView) view.findViewById(AppResources.ViewIds.fragmentTitle);
                tvtitle.setText(getString(AppResources.StringIds.text_mytv_service_type_selection_title));
            }
        }
        // ivBack is looked up without a null check, so each of the three layouts must contain it.
        ImageView ivBack = view.findViewById(AppResources.ViewIds.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The pattern groups digits in threes with the default locale's grouping separator, e.g.
        // 150000 becomes 150,000 in an English locale.
        DecimalFormat formatter = new DecimalFormat("###,###");

        Button continueButton = (Button) view.findViewById(AppResources.ViewIds.continue_button);
        // A layout without a continue button is tolerated; onClick then never fires for it.
        if (continueButton != null) {
            continueButton.setOnClickListener(this);
        }
        TextView tvSumAmount = (TextView) view.findViewById(AppResources.ViewIds.tvSumAmount);
        TextView tvAccountId = (TextView) view.findViewById(AppResources.ViewIds.tvAccountId);
        // tvSumAmount and tvAccountId are used unchecked in both branches, so the K+ and VTVCab
        // layouts must contain them.
        if (paymentType != null && paymentType.equals("KPLUS")) {
            TextView tvExpireDate = (TextView) view.findViewById(AppResources.ViewIds.myTvExpireDate);
            TextView tvType = (TextView) view.findViewById(AppResources.ViewIds.myTvType);
            TextView tvDuration = (TextView) view.findViewById(AppResources.ViewIds.myTvDuration);
            TextView tvPrice = (TextView) view.findViewById(AppResources.ViewIds.myTvPrice);
            if (inquireResponse != null) {

                tvSumAmount.setText(inquireResponse.getBillAmount());
                // parseInt throws NumberFormatException unless the bill amount is a plain integer
                // string such as "150000"; "150000.0" would fail.
                amount = Integer.parseInt(inquireResponse.getBillAmount());
                tvAccountId.setText(inquireResponse.getPaymentCode());

                // This replaces the raw amount set just above, so only the formatted value stays
                // visible.
                tvSumAmount.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
                tvPrice.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));

                // Options hold "type;expiry date;duration", each entry as "label:value"
                String inquireOptions = inquireResponse.getOptions();

                if (inquireOptions != null) {
                    // Fewer than three segments leave all three fields unchanged, and a segment
                    // without a colon leaves only its own field unchanged. E.g. "a:Premium;b;c:3"
                    // sets type to "Premium" and duration to "3" but not expiry, and a value like
                    // "x:10:30" shows only "10".
                    String[] inquireOptionsArr = inquireOptions.split(";");
                    if (inquireOptionsArr.length >= 3) {
                        String[] typeData = inquireOptionsArr[0].split(":");
                        if (typeData.length >= 2) {
                            tvType.setText(typeData[1]);
                        }
                        String[] expiredDateData = inquireOptionsArr[1].split(":");
                        if (expiredDateData.length >= 2) {
                            tvExpireDate.setText(expiredDateData[1]);
                        }
                        String[] durationData = inquireOptionsArr[2].split(":");
                        if (durationData.length >= 2) {
                            tvDuration.setText(durationData[1]);
                        }
                    }
                }
            }
        } else if (paymentType != null && paymentType.equals("VTVCAB")) {
            // Unlike the KPLUS branch there is no null check here, so inquireResponse must be
            // present for this payment type.
            amount = Integer.parseInt(inquireResponse.getBillAmount());
            tvAccountId.setText(inquireResponse.getPaymentCode());
            tvSumAmount.setText(AppHelper.appendFormattedNumberToString(formatter, amount, new StringBuilder(), "đ"));
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // as MyTvTransactionDetailFragment's continue: the bill goes to the payment method sheet
        Bundle bundle = new Bundle();
        // sumAmount carries the parsed bill, or 0 when onCreateView set no amount.
        bundle.putInt("sumAmount", amount);
        bundle.putString("paymentType", paymentType);
        bundle.putSerializable("inquirePartnerResponse", inquireResponse);
        // provinceId and serviceType are copied from this fragment's own arguments, so
        // getArguments must be non-null here.
        bundle.putString("provinceId", getArguments().getString("provinceId"));
        bundle.putString("serviceType", getArguments().getString("serviceType"));
        Fragment paymentMethodFragment = new PaymentMethodFragment();
        paymentMethodFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = sharedFragmentManager.beginTransaction();
        // add keeps this fragment under the new one, and the back stack entry lets back return
        // here.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.add(AppResources.ViewIds.fragment, paymentMethodFragment, null);
        fragmentTransaction.commit();
    }

}
