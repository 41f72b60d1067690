/*
 * Shows step two of a data-package purchase: a vertical list of packages taken from the fragment
 * arguments, plus the phone number for later steps. The root view is inflated once and cached in
 * rootView. onDestroyView detaches it from its parent so a later onCreateView can hand the same
 * view to a new container. The adapter reports buy clicks through a PackageListenerImpl, and a
 * null selection brings up a one-button dialog. ResponsePresenter reads the public dataDetail and
 * phone fields when it opens the confirm step.
 */
package app.jalrilor.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.jalrilor.GetJalriLorConfigDataDetail;

import java.util.ArrayList;

import app.ui.dialog4.OneButtonDialog;
import app.text.StringUtils;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BuyDataStepTwoFragment extends Fragment {

    public GetJalriLorConfigDataDetail dataDetail;
    public String phone;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built, and the arguments read, only on the first pass; later calls return
        // the cached view with its list and adapter as they were.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.fragment_buy_vnp_data_step_two_detail, container, false);
            RecyclerView mainRecyclerView = rootView.findViewById(ViewIds.rvList);
            // getArguments() must be non-null here. A missing "phone" or "data" key gives null
            // rather than an error.
            phone = getArguments().getString("phone");
            ArrayList<GetJalriLorConfigDataDetail> dataList = (ArrayList<GetJalriLorConfigDataDetail>) getArguments().getSerializable("data");
            mainRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mainRecyclerView.setAdapter(new PackageAdapter(getContext(), dataList, new PackageListenerImpl() {
                @Override
                public void onBuyClick(GetJalriLorConfigDataDetail selectedData) {
                    // Nếu chưa chọn gói cước --> show dialog
                    if (selectedData == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.confirmButton.setText(StringUtils.toText(""));
                        dialog.confirmButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_green);
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new PackageRequiredClickListener()));
                        dialog.show();
                    }
                }
            }));
        }
        return rootView;
    }

    /** The step-two listener of the package list; the adapter's click listeners reach the fragment through it. */
    public abstract class PackageListenerImpl implements PackageAdapter.PackageListener {
        /**
         * Holds the enclosing fragment, so subclasses can write fragment instead of
         * BuyDataStepTwoFragment.this.
         */
        public final BuyDataStepTwoFragment fragment = BuyDataStepTwoFragment.this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Detach the cached root view from its parent
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view that still has a parent cannot be added to another one, so removing it here
            // is what lets the cached view be returned again.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }
}
