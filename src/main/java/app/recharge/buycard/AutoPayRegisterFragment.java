/*
 * Shows three tappable containers. A tap starts UIV3ActivityAutoPayNapTienDinhKy with a
 * package_list code chosen by which container was tapped. When the fragment has arguments, their
 * phoneNumber and amount are passed on under the extra keys phone_number and amount. Without
 * arguments, only package_list is sent.
 */
package app.recharge.buycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.res2.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

public class AutoPayRegisterFragment extends Fragment implements View.OnClickListener {
    public RelativeLayout item1Container;
    public RelativeLayout item2Container;
    public RelativeLayout item3Container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_uiv3_autopay_register, container, false);

        item1Container = rootView.findViewById(R.id.item1_container);
        item2Container = rootView.findViewById(R.id.item2_container);
        item3Container = rootView.findViewById(R.id.item3_container);

        // The fragment itself listens to all three containers, so onClick tells them apart by
        // reference.
        item1Container.setOnClickListener(this);
        item2Container.setOnClickListener(this);
        item3Container.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String amount = bundle.getString("amount");

            String phoneNumber = bundle.getString("phoneNumber");
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // the top-up registration screen that AutoPayListFragment opens for a change, here new: its package_list (payBy) by item
        Intent intent = new Intent(getActivity(), UIV3ActivityAutoPayNapTienDinhKy.class);
        // Any view that is neither item1Container nor item2Container maps to "3". For example, a
        // tap on item2Container sends "2".
        intent.putExtra("package_list", v == item1Container ? "1" : v == item2Container ? "2" : "3");
        Bundle bundle = getArguments();
        // The arguments are read again on each click. A key that is missing gives a null extra.
        if (bundle != null) {
            intent.putExtra("phone_number", bundle.getString("phoneNumber"));
            intent.putExtra("amount", bundle.getString("amount"));
        }
        startActivity(intent);
    }
}
