/*
 * Shows the onboarding screen: a benefit text with its middle phrase in bold primary color, and a
 * continue button that opens the identification guide. The guide is added on top of this fragment
 * in the frame container and pushed on the back stack, so pressing back removes it and returns
 * here. The view holds no state beyond what onCreateView builds.
 */
package app.identification.guide;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

public class OnboardFragment extends Fragment {

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          View view = inflater.inflate(LayoutRes.fragment_u_i_v3_onboard, container, false);

          SpannableString benefitString = new SpannableString(AppHelper.concatThreeStrings("Theo quy \u0111\u1ecbnh c\u1ee7a ph\u00e1p lu\u1eadt, t\u1ea5t c\u1ea3 ng\u01b0\u1eddi d\u00f9ng v\u00ed \u0111i\u1ec7n t\u1eed Sample Pay ph\u1ea3i \u0111\u01b0\u1ee3c ",
             "x\u00e1c th\u1ef1c th\u00f4ng tin t\u00e0i kho\u1ea3n",
             " \u0111\u1ec3 ti\u1ebfp t\u1ee5c s\u1eed d\u1ee5ng v\u00ed."));
          // highlight the middle part of the text
          benefitString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.primary_500)),
             79,
             107,
             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          benefitString.setSpan(new StyleSpan(Typeface.BOLD),
             79,
             107,
             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

          UIV3TextView benefitText = (UIV3TextView)view.findViewById(ViewIds.text_loiich);
          benefitText.setText(benefitString);

          UIV3Button continueButton = (UIV3Button)view.findViewById(ViewIds.button_continue);
          continueButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Using add rather than replace keeps this fragment and its view under the
                    // guide. Each click commits a new transaction with a fresh
                    // IdentificationGuideFragment.
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction trans = fm.beginTransaction();
                    // An unnamed back stack entry, so one back press pops just this add.
                    trans.addToBackStack(null);
                    trans.add(ViewIds.frame, new IdentificationGuideFragment(), null);
                    trans.commit();
               }
          });

          return view;
     }
}
