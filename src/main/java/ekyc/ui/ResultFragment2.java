/*
 * Result screen with a TabLayout linked to a ViewPager: an info tab, a validation tab, and a third
 * QR tab only for identity cards with CCGC QR scanning turned on. The nested ResultPagerAdapter
 * reuses fragments cached on a BaseEkycActivity host when they exist and builds new ones
 * otherwise. updateTitle reads the shared SdkConfig.sequenceIndex counter, which the status
 * updater runnables increment for each passed check. It writes count/max onto tab 1 in green or
 * red, then resets the counter to zero. The exit button notifies the host and finishes the
 * activity.
 */
package ekyc.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.SDKEnum.ActiveQRCode;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.TypeIdentity;

import ekyc.ui.common.BaseEkycActivity;
import app.ui.SdkConfig;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public class ResultFragment2 extends BaseFragment2 {
    /**
     * Empty marker type; the exit handler casts the host to VnptIdentityActivity, so the assigned
     * host must be that activity.
     */
    public interface ResultHost {
    }

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ResultHost host;
    /**
     * Number of checks needed for a full score: ten for identity and military cards, nine for
     * passports and driver licenses.
     */
    public int maxCount = 10, passportMaxCount = 9;
    public Button exitButton;

    public static ResultFragment2 newInstance() {
        Bundle fragmentArguments = new Bundle();
        ResultFragment2 fragment = new ResultFragment2();
        fragment.setArguments(fragmentArguments);
        return fragment;
    }


    public final void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tabResult);
        viewPager = rootView.findViewById(R.id.view_pager);
        exitButton = rootView.findViewById(R.id.btnExit);

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        ResultPagerAdapter adapter = new ResultPagerAdapter(getChildFragmentManager(), getActivity());
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                    // With three pages, a limit of 2 keeps every page alive from any position, so
                    // swiping never destroys the QR page or its neighbors.
                    viewPager.setOffscreenPageLimit(2);
                }
            }
        }
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
        exitButton.setOnClickListener(exitListener);
    }

    public View.OnClickListener exitListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btnExit) {
                ((VnptIdentityActivity) host).onExit();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };


    /**
     * Clamps the counter to the maximum, so 12 with a maximum of 10 shows 10/10, the only value
     * drawn in green; 7 shows 7/10 in red.
     */
    public void updateTitle() {
        SpannableString spaceString;
        int position;
        int len;
        ForegroundColorSpan span;
        if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
            if (SdkConfig.sequenceIndex > maxCount) SdkConfig.sequenceIndex = maxCount;
            String s = String.format(getResources().getString(R.string.title_validation_count), SdkConfig.sequenceIndex + "/" + maxCount);
            spaceString = new SpannableString(s);
            // The span covers everything after the first colon; with no colon, indexOf gives -1,
            // so the span starts at 0 and colors the whole text.
            position = s.indexOf(":");
            position += 1;
            len = s.length();
            if (SdkConfig.sequenceIndex == maxCount) {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_green_600));
            } else {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_red_600));
            }
            spaceString.setSpan(span, position, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tab 1 is the validation tab, so the count appears in that heading.
            tabLayout.getTabAt(1).setText(spaceString);
        } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (SdkConfig.sequenceIndex > maxCount) SdkConfig.sequenceIndex = maxCount;
            String s = String.format(getString(R.string.title_validation_count), SdkConfig.sequenceIndex + "/" + maxCount);
            spaceString = new SpannableString(s);
            position = s.indexOf(":");
            position += 1;
            len = s.length();
            if (SdkConfig.sequenceIndex == maxCount) {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_green_600));
            } else {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_red_600));
            }
            spaceString.setSpan(span, position, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(1).setText(spaceString);
        } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue() || SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            if (SdkConfig.sequenceIndex > passportMaxCount)
                SdkConfig.sequenceIndex = passportMaxCount;
            String s = String.format(getString(R.string.title_validation_count), SdkConfig.sequenceIndex + "/" + passportMaxCount);
            spaceString = new SpannableString(s);
            position = s.indexOf(":");
            position += 1;
            len = s.length();
            if (SdkConfig.sequenceIndex == passportMaxCount) {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_green_600));
            } else {
                span = new ForegroundColorSpan(getResources().getColor(R.color.md_red_600));
            }
            spaceString.setSpan(span, position, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(1).setText(spaceString);
        }
        // The reset runs for every document type, including types that match no branch, so the
        // next round of checks counts from zero.
        SdkConfig.sequenceIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ekyc_main_result, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Builds pages lazily by position, preferring fragments the activity already holds so that
     * their state is kept.
     */
    public static class ResultPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public ResultPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Reuse the fragment held in the activity's resultFragment field when present,
                    // otherwise create one.
                    if (context instanceof BaseEkycActivity) {
                        ResultFragment fragment = ((BaseEkycActivity) context).resultFragment;
                        if (fragment != null) {
                            return fragment;
                        }
                    }
                    return ResultFragment.newInstance();
                case 1:
                    if (context instanceof BaseEkycActivity) {
                        CardResultFragment fragment = ((BaseEkycActivity) context).cardResultFragment;
                        if (fragment != null) {
                            return fragment;
                        }
                    }
                    return CardResultFragment.newInstance();
                // Case 2 falls through to default and returns null unless the QR-tab conditions
                // hold; getCount returns 3 only under the same conditions, so the pager asks for
                // position 2 only then.
                case 2:
                    if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                        if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                            if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                                if (context instanceof BaseEkycActivity) {
                                    EkycResultFragment fragment = ((BaseEkycActivity) context).ekycResultFragment;
                                    if (fragment != null) {
                                        return fragment;
                                    }
                                }
                                return EkycResultFragment.newInstance();
                            }
                        }
                    }
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            // This check must match getItem's case 2; a count of 3 without it would make page 2
            // null.
            if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                if (SdkConfig.scanQrCcgc == ActiveQRCode.YES.getValue()) {
                    if (SdkConfig.typeIdentity == TypeIdentity.CCGC.getValue()) {
                        return 3;
                    }
                }
            }
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.ekyc_title_info);
                case 1:
                    return context.getString(R.string.ekyc_title_validation);
                // Every position other than 0 and 1 gets the QR title, and only page 2 reaches it.
                default:
                    return context.getString(R.string.ekyc_result_title_qr_code);
            }
        }
    }
}
