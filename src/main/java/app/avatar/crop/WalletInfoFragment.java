/*
 * onCreate reads eight string values from the "SDK_VnptWallet" preferences into a map and pulls
 * four of them into locals. onCreateView inflates the profile_fragment_telco_info layout, applies
 * the OpenSans-Regular font to the view tree through Calligrapher, and wires the back arrow to the
 * activity's back handling.
 */
package app.avatar.crop;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import me.anwarshahriar.calligrapher.Calligrapher;

/**
 * Shows the profile telco info screen.
 */
public class WalletInfoFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is Context.MODE_PRIVATE; getContext() is non-null here because onCreate runs only
        // after the fragment is attached.
        SharedPreferences prefs = getContext().getSharedPreferences("SDK_VnptWallet",
                0);
        SharedPreferences.Editor editor = prefs.edit();

        Map<String, String> WalletInfoMap = new HashMap<>();
        // getString with a null default stores null for any missing key, and HashMap accepts null
        // values, so later lookups may return null.
        WalletInfoMap.put("username", prefs.getString("username", null));
        WalletInfoMap.put("userid", prefs.getString("userid", null));
        WalletInfoMap.put("email", prefs.getString("email", null));
        WalletInfoMap.put("password", prefs.getString("password", null));
        WalletInfoMap.put("walletid", prefs.getString("walletid", null));
        WalletInfoMap.put("availableBalance", prefs.getString("availableBalance", null));
        WalletInfoMap.put("token", prefs.getString("token", null));
        WalletInfoMap.put("phone", prefs.getString("phone", null));

        String username = WalletInfoMap.get("username");
        String userId = WalletInfoMap.get("userid");
        String email = WalletInfoMap.get("email");
        String phone = WalletInfoMap.get("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.profile_fragment_telco_info, container, false);
        // Calligrapher applies the named font to the text views under the inflated view.
        Calligrapher calligrapher = new Calligrapher(getActivity());
        calligrapher.setFont(view, "OpenSans-Regular.ttf");

        ImageView ivBackView = view.findViewById(ViewIds.ivBack);
        ivBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the host activity's back handling; getActivity() is non-null while
                // this view is shown.
                getActivity().onBackPressed();
            }
        });

        return view;
    }
}
