/*
 * Click handler that passes its fragment to the fragment's static startReload method, so the
 * reload logic stays in the fragment.
 */
package dorrinex.inforpersonal.newphone;

import android.view.View;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneInputOTPFragment;

public class FragmentClickListener implements View.OnClickListener {
    public final DorriNexNewPhoneInputOTPFragment fragment;

    public FragmentClickListener(DorriNexNewPhoneInputOTPFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DorriNexNewPhoneInputOTPFragment.startReload(fragment);
    }
}
