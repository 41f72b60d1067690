package ekyc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telviren.idg.sdk.R;

/**
 * Third page of the result pager (chip card with QR scan): the id, name and birthday read from the
 * card (IdentityCardRunnable) and the front-side and trademark check marks (FrontIconUpdater,
 * TradeMarkIconUpdater).
 */
public class EkycResultFragment extends BaseFragment2 {

    public Gson gson = new Gson();

    public ImageView frontIcon;
    public ImageView tradeMarkIcon;
    public TextView idText;
    public TextView nameText;
    public TextView birthDayText;

    public static EkycResultFragment newInstance() {
        return new EkycResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ekyc_chip_result, container, false);
        frontIcon = view.findViewById(R.id.frontIcon);
        tradeMarkIcon = view.findViewById(R.id.tradeMarkIcon);
        idText = view.findViewById(R.id.idText);
        nameText = view.findViewById(R.id.nameText);
        birthDayText = view.findViewById(R.id.birthDayText);
        return view;
    }
}
