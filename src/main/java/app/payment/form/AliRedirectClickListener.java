/*
 * Opens AliActivity on click, passing the redirect URL from the UrlResponseData as the "url"
 * extra. The activity is started from the fragment that owns the UriRedirectTask.
 */
package app.payment.form;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;

public class AliRedirectClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3.UriRedirectTask owner;
    public final UrlResponseData redirectData;

    public AliRedirectClickListener(FragmentHomeUIV3.UriRedirectTask owner, UrlResponseData redirectData) {
        this.owner = owner;
        this.redirectData = redirectData;
    }

    @Override
    public void onClick(View view) {
        // owner.outer's getActivity() is used as the Intent context, so the fragment must still be
        // attached when the click arrives.
        Intent intent = new Intent(owner.outer.getActivity(), AliActivity.class);
        intent.putExtra("url", redirectData.redirectURL);
        owner.outer.startActivity(intent);
    }
}
