package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Owner of the service checks that start a TV / data payment (MyTvMemberCallback,
 * KplusPaymentCallback, FlatTransactionAdapter): the customer id being paid for and the service
 * it belongs to, taken from the arguments "customerId", "provinceId" and "serviceType".
 */
public class FlightPaymentFragment extends Fragment {

    /** Province and service type of the service being paid. */
    public static class ServiceInfo {
        public String provinceId = "";
        public String serviceType = "";
    }

    public Activity activity;
    public String customerId = "";
    public final ServiceInfo serviceInfo = new ServiceInfo();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            customerId = args.getString("customerId", "");
            serviceInfo.provinceId = args.getString("provinceId", "");
            serviceInfo.serviceType = args.getString("serviceType", "");
        }
    }
}
