package app.mytv.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;

import java.util.List;

import app.bill.history.adapter.PackageDetailAdapter;

/** The packages of one MyTV product; a row opens the transaction detail of that package. */
public class PackageListFragment extends Fragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setClickable(true);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        List<ProductPackage> packages = (List<ProductPackage>) args.getSerializable("productList");
        ProductData product = (ProductData) args.getSerializable("packageDataItem");
        listView.setAdapter(new PackageDetailAdapter(getActivity(), packages, product, args.getString("customerId"),
                args.getString("productType"), args.getString("productId"), args.getString("memberKey"),
                args.getString("memberId"), args.getString("expiredDate")));
        return listView;
    }
}
