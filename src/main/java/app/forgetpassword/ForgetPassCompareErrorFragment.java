/*
 * Shows the result screen after identity answers fail to match, and picks its content from a
 * failed-attempt count passed in through newInstance. With three or more failures, the main button
 * and texts switch to calling the support line, and the separate call row is hidden. Below three,
 * the button shows the remaining tries and asks the host UIV3ForgetPasswordActivty to retry. Both
 * the navigation back listener and the outline back button finish the host activity.
 */
package app.forgetpassword;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ForgetPassCompareErrorFragment extends Fragment {


    @NonNull
    public static ForgetPassCompareErrorFragment newInstance(int count) {
        // Stores the attempt count under the "count" key. onCreateView reads the arguments without
        // a null check, so the fragment must be built here rather than with the bare constructor.
        ForgetPassCompareErrorFragment fragment = new ForgetPassCompareErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Title and body texts are replaced only in the three-or-more branch; otherwise the layout's
     * own texts remain.
     */
    public UIV3TextView titleMsg, contentMsg;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_forget_pass_compare_error,container,false);
        UIV3NavigationBar navigationBar = rootView.findViewById(ViewIds.nbTitle);
        navigationBar.setTittle("Lấy Lại Mật Khẩu");
        titleMsg = rootView.findViewById(ViewIds.tvTitle);
        contentMsg = rootView.findViewById(ViewIds.tvContent);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        navigationBar.setBackInvisible();
        rootView.findViewById(ViewIds.llCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        });

        UIV3ButtonOutline buttonBack = rootView.findViewById(ViewIds.button_back);
        buttonBack.applyHoverStyle();
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        UIV3Button button = rootView.findViewById(ViewIds.button_continue);
        button.updateState(true, true);
        int count = getArguments().getInt("count");
        // A count of 3 or above ends retrying: count 3 takes this branch, while count 2 goes to
        // the retry branch.
        if(count >= 3) {
            button.setText("Liên Hệ Tổng Đài");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:5550100"));
                    startActivity(intent);
                }
            });
            titleMsg.setText("Bạn đã trả lời sai thông tin dùng để xác thực khi cấp lại mật khẩu 3 lần liên tiếp. ");
            contentMsg.setText("Vui lòng liên hệ tổng đài để được hỗ trợ.");
            // The call row is hidden here because the main button already dials the same number.
            rootView.findViewById(ViewIds.llCall).setVisibility(View.GONE);
        } else {
            // Remaining tries are 3 minus count, shown after a literal leading zero: count 1 gives
            // "Thử lại (02 Lần)" and count 0 gives "(03 Lần)".
            button.setText("Thử lại (0" + (3 - count) + " Lần)");
            // The host must be a UIV3ForgetPasswordActivty, otherwise the cast throws when the
            // button is tapped.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((UIV3ForgetPasswordActivty)getActivity()).retryVerification();
                }
            });
            rootView.findViewById(ViewIds.llCall).setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
