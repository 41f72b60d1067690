/*
 * Builds the contact-help screen from an optional HelpItem passed in the arguments under
 * "helpItem". The title is replaced with the contact-detail string only when the item's title
 * matches the help-contact string. The email and Facebook lines are built by inserting colored
 * HTML fragments into resource format strings. They are then parsed with Html.fromHtml and made
 * tappable through LinkMovementMethod. The email line is filled but hidden.
 */
package p.k0.d.a.a.h.help;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.common.HelpItem;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class HelpDetailFragment extends Fragment {
    public HelpItem helpItem;

    public CustomTextView titleView;

    public CustomTextView emailView;
    public CustomTextView facebookView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.contact_help_detail_fragment, container, false);

        ImageView icBack = (ImageView) rootView.findViewById(ViewIds.ivBack);
        icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Without arguments helpItem stays null and the title keeps its layout text.
        if (getArguments() != null) {
            helpItem = (HelpItem) getArguments().getSerializable("helpItem");
        }

        titleView = (CustomTextView) rootView.findViewById(ViewIds.title);

        emailView = (CustomTextView) rootView.findViewById(ViewIds.email);
        facebookView = (CustomTextView) rootView.findViewById(ViewIds.facebook);
        // This listener is set before LinkMovementMethod is installed below; the link span in the
        // text handles taps on the link itself.
        facebookView.setOnClickListener(new FacebookClickListener());

        if(helpItem != null && helpItem.getTitle() != null){
            // Only an exact, case-sensitive match against the help-contact string changes the
            // title; any other title leaves the layout text.
            if(helpItem.getTitle().equals(getResources().getString(StringIds.help_contact)))
                titleView.setText(getResources().getString(StringIds.help_contact_detail));
        }

            // The email view is hidden unconditionally, though its text is still set below.
            emailView.setVisibility(View.GONE);
            // The two-argument Html.fromHtml exists from API 24 (N); older devices use the
            // one-argument form, which gives legacy parsing.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // LinkMovementMethod is what makes anchor spans in the parsed text respond to
                // taps.
                emailView.setMovementMethod(LinkMovementMethod.getInstance());
                // The resource string must carry a format placeholder that receives the colored
                // HTML fragment before parsing.
                emailView.setText(Html.fromHtml(String.format(getResources().getString(StringIds.help_contact_email), "<font color=#057aff>support@help.example</font>"), Html.FROM_HTML_MODE_LEGACY));
                facebookView.setMovementMethod(LinkMovementMethod.getInstance());
                facebookView.setText(Html.fromHtml(String.format(getResources().getString(StringIds.help_contact_facebook), "<font color=#057aff><a href='examplewallet://www.facebook.com/ExampleWallet/'>https://www.facebook.com/ExampleWallet/</a></font>"), Html.FROM_HTML_MODE_LEGACY));

            } else {
                emailView.setMovementMethod(LinkMovementMethod.getInstance());
                emailView.setText(Html.fromHtml(String.format(getResources().getString(StringIds.help_contact_email), "<font color=#057aff>support@help.example</font>")));
                facebookView.setMovementMethod(LinkMovementMethod.getInstance());
                facebookView.setText(Html.fromHtml(String.format(getResources().getString(StringIds.help_contact_facebook), "<font color=#057aff><a href='examplewallet://www.facebook.com/ExampleWallet/'>https://www.facebook.com/ExampleWallet/</a></font>")));
            }

        return rootView;
    }



}
