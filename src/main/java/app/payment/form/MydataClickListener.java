/*
 * On click, opens UIV3MydataActivity from the fragment that owns the UriRedirectTask.
 */
package app.payment.form;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;

public class MydataClickListener implements View.OnClickListener {
    public final FragmentHomeUIV3.UriRedirectTask owner;

    public MydataClickListener(FragmentHomeUIV3.UriRedirectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.outer.getActivity(), UIV3MydataActivity.class);
        // The activity is started through the fragment with request code 17, so its result is
        // delivered to that fragment's onActivityResult.
        owner.outer.startActivityForResult(intent, 17);
    }
}
