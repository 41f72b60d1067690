/*
 * Runs the identification guide: a ViewPager auto-advances through three front-tab pages or two
 * back-tab pages, while the title and step text follow the current page. Both tabs share one
 * GuidePagerAdapter, whose page list is swapped on tab clicks. A main-thread Handler posts
 * slideRunnable, which scrolls to pageIndex. Each onPageSelected then sets the next pageIndex and
 * delay and reposts, so the cycle keeps itself going and wraps to page 0 after the last page.
 * currentTab, pageIndex and the one pending runnable are the state shared by the tab clicks, the
 * page listener and the timer, and the continue button starts identification.
 */
package app.identification.guide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util.AppHelper;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;

import java.util.ArrayList;

public class IdentificationGuideFragment extends Fragment {
    /**
     * Two pages, codes 21 and 22, shown while currentTab is 1.
     */
    public ArrayList<GuideImageFragment> backPages;
    public UIV3Button continueButton;
    /**
     * Three pages, codes 11 to 13, shown first and while currentTab is 0.
     */
    public ArrayList<GuideImageFragment> frontPages;
    public GuidePagerAdapter pagerAdapter;
    /**
     * Index that the next slideRunnable tick scrolls to, not the page now shown. onPageSelected
     * and the tab clicks set it ahead of time.
     */
    public int pageIndex = 0;
    /**
     * 0 for the front page list, 1 for the back list; any other value makes onPageSelected stop
     * rescheduling.
     */
    public int currentTab = 0;
    /**
     * Created in onCreateView, so it posts to the main looper that the view code runs on.
     */
    public Handler handler;
    public UIV3TextView titleText;
    public UIV3TextView tab1Text;
    public UIV3TextView tab2Text;
    public UIV3TextView guideText;
    public ViewPager viewPager;
    public ViewPagerIndicator viewPagerIndicator;
    public Runnable slideRunnable;
    /**
     * Written by onModeChanged from the identification start callback.
     */
    public int selectedPosition;
    public UIV3TextView benefitText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager2.getInstance(getContext());
        View view = inflater.inflate(LayoutRes.fragment_uiv3_identifi_onboard1, container, false);
        this.continueButton = (UIV3Button) view.findViewById(ViewIds.button_continue);
        this.titleText = (UIV3TextView) view.findViewById(ViewIds.text_tittle);
        this.guideText = (UIV3TextView) view.findViewById(ViewIds.text_guide);
        this.viewPager = (ViewPager) view.findViewById(ViewIds.view_pager);
        this.viewPagerIndicator = (ViewPagerIndicator) view.findViewById(ViewIds.viewPagerIndicator);
        this.benefitText = (UIV3TextView) view.findViewById(ViewIds.text_loiich);

        SpannableString benefitString = new SpannableString(AppHelper.concatThreeStrings("Theo quy \u0111\u1ecbnh c\u1ee7a ph\u00e1p lu\u1eadt, t\u1ea5t c\u1ea3 ng\u01b0\u1eddi d\u00f9ng v\u00ed \u0111i\u1ec7n t\u1eed Sample Pay ph\u1ea3i \u0111\u01b0\u1ee3c ",
                "x\u00e1c th\u1ef1c th\u00f4ng tin t\u00e0i kho\u1ea3n",
                " \u0111\u1ec3 ti\u1ebfp t\u1ee5c s\u1eed d\u1ee5ng v\u00ed."));
        // highlight the middle part of the text
        benefitString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorResources.primary_500)), 79, 107, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        benefitString.setSpan(new StyleSpan(Typeface.BOLD), 79, 107, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.benefitText.setText(benefitString);

        this.frontPages = new ArrayList<>();
        this.backPages = new ArrayList<>();
        this.frontPages.add(GuideImageFragment.newInstance(11));
        this.frontPages.add(GuideImageFragment.newInstance(12));
        this.frontPages.add(GuideImageFragment.newInstance(13));
        this.backPages.add(GuideImageFragment.newInstance(21));
        this.backPages.add(GuideImageFragment.newInstance(22));
        this.handler = new Handler();
        this.slideRunnable = new Runnable() {
            @Override
            public void run() {
                // Smooth scroll; the resulting onPageSelected decides the next target and delay.
                IdentificationGuideFragment.this.viewPager.setCurrentItem(IdentificationGuideFragment.this.pageIndex, true);
            }
        };
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // GuideImageFragment is resumed and replays its GIF while the other pages stay paused.
        this.pagerAdapter = new GuidePagerAdapter(getActivity().getSupportFragmentManager(), 1, this.frontPages);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPagerIndicator.setViewPager(this.viewPager);
        this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (1/3)");
        this.guideText.setText("B\u01b0\u1edbc 1: Ch\u1ee5p \u1ea3nh m\u1eb7t tr\u01b0\u1edbc CMND/CCCD");
        // The page listener is only added further down, so nothing reacts to page 0 here. The
        // first step's texts are set directly, and pageIndex 1 with a 2600 ms delay schedules the
        // first move.
        this.viewPagerIndicator.setSelectedPage(0);
        this.pageIndex = 1;
        this.handler.postDelayed(this.slideRunnable, 2600L);
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IdentificationGuideFragment.this.continueToIdentification();
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                long delay = 0;
                IdentificationGuideFragment.this.pageIndex = position;
                // Front tab trace: position 0 shows (1/3) and position 1 shows (2/3); both set
                // pageIndex to position + 1 and wait 2600 ms. Position 2 shows (3/3), holds for
                // 4590 ms and sets pageIndex 0 to wrap.
                if (IdentificationGuideFragment.this.currentTab == 0) {
                    if (position != 0 && position != 1) {
                        if (position == 2) {
                            IdentificationGuideFragment.this.pageIndex = 0;
                            IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (3/3)");
                            IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 3: So kh\u1edbp ch\u00e2n dung khu\u00f4n m\u1eb7t");
                            delay = 4590;
                        }
                    } else {
                        if (position == 0) {
                            IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (1/3)");
                            IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 1: Ch\u1ee5p \u1ea3nh m\u1eb7t tr\u01b0\u1edbc CMND/CCCD");
                        }
                        if (position == 1) {
                            IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (2/3)");
                            IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 2: Ch\u1ee5p \u1ea3nh m\u1eb7t sau CMND/CCCD");
                        }
                        delay = 2600;
                        IdentificationGuideFragment.this.pageIndex++;
                    }
                } else if (IdentificationGuideFragment.this.currentTab == 1) {
                    // Back tab trace: position 0 shows (1/2) and moves to 1 after 2480 ms;
                    // position 1 shows (2/2), holds for 4590 ms and wraps to 0.
                    if (position == 0) {
                        delay = 2480;
                        IdentificationGuideFragment.this.pageIndex++;
                        IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (1/2)");
                        IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 1: Ch\u1ee5p \u1ea3nh trang th\u1ee9 hai c\u1ee7a h\u1ed9 chi\u1ebfu");
                    } else if (position == 1) {
                        IdentificationGuideFragment.this.pageIndex = 0;
                        IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (2/2)");
                        IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 2: So kh\u1edbp ch\u00e2n dung khu\u00f4n m\u1eb7t");
                        delay = 4590;
                    }
                } else {
                    // Returns without rescheduling, so the auto-slide stops for any other tab
                    // value.
                    return;
                }
                // Removing first keeps at most one pending tick, so a manual swipe restarts the
                // timer instead of adding a second one.
                IdentificationGuideFragment.this.handler.removeCallbacks(IdentificationGuideFragment.this.slideRunnable);
                IdentificationGuideFragment.this.handler.postDelayed(IdentificationGuideFragment.this.slideRunnable, delay);
            }
        });
        this.tab1Text = (UIV3TextView) view.findViewById(ViewIds.text_tab_1);
        this.tab2Text = (UIV3TextView) view.findViewById(ViewIds.text_tab_2);
        // Style 16 marks the active tab and style 9 the inactive one, matching the tab click
        // handlers.
        this.tab1Text.applyStyle(16);
        this.tab2Text.applyStyle(9);
        this.tab1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded by currentTab, so tapping the already active tab changes nothing.
                if (IdentificationGuideFragment.this.currentTab == 1) {
                    IdentificationGuideFragment.this.currentTab = 0;
                    IdentificationGuideFragment.this.tab1Text.applyStyle(16);
                    IdentificationGuideFragment.this.tab2Text.applyStyle(9);
                    IdentificationGuideFragment.this.tab1Text.setTextColor(IdentificationGuideFragment.this.getResources().getColor(ColorResources.primary_500));
                    IdentificationGuideFragment.this.tab2Text.setTextColor(IdentificationGuideFragment.this.getResources().getColor(ColorResources.neural_100));
                    IdentificationGuideFragment.this.tab1Text.setBackground(IdentificationGuideFragment.this.getResources().getDrawable(DrawableResources.uiv3_tab_seclector_white));
                    IdentificationGuideFragment.this.tab2Text.setBackground(null);
                    // Swapping the list and then notifying works because GuidePagerAdapter reports
                    // POSITION_NONE and identity-based ids, so the pager drops the old pages and
                    // builds the new ones.
                    IdentificationGuideFragment.this.pagerAdapter.pages = IdentificationGuideFragment.this.frontPages;
                    IdentificationGuideFragment.this.pagerAdapter.notifyDataSetChanged();
                    IdentificationGuideFragment.this.viewPager.setCurrentItem(0, true);
                    // Reset after setCurrentItem so that, whatever the page listener posted,
                    // exactly one tick remains, aimed at page 1 after 2480 ms.
                    IdentificationGuideFragment.this.handler.removeCallbacks(IdentificationGuideFragment.this.slideRunnable);
                    IdentificationGuideFragment.this.pageIndex = 1;
                    IdentificationGuideFragment.this.handler.postDelayed(IdentificationGuideFragment.this.slideRunnable, 2480L);
                    // The indicator is re-bound after the list swap and reset to the first page.
                    IdentificationGuideFragment.this.viewPagerIndicator.setViewPager(IdentificationGuideFragment.this.viewPager);
                    IdentificationGuideFragment.this.viewPagerIndicator.setSelectedPage(0);
                    IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (1/3)");
                    IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 1: Ch\u1ee5p \u1ea3nh m\u1eb7t tr\u01b0\u1edbc CMND/CCCD");
                }
            }
        });
        this.tab2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the front-tab click: switches to backPages, shows the (1/2) texts and
                // schedules page 1 after 2600 ms.
                if (IdentificationGuideFragment.this.currentTab == 0) {
                    IdentificationGuideFragment.this.currentTab = 1;
                    IdentificationGuideFragment.this.tab1Text.applyStyle(9);
                    IdentificationGuideFragment.this.tab2Text.applyStyle(16);
                    IdentificationGuideFragment.this.tab2Text.setTextColor(IdentificationGuideFragment.this.getResources().getColor(ColorResources.primary_500));
                    IdentificationGuideFragment.this.tab1Text.setTextColor(IdentificationGuideFragment.this.getResources().getColor(ColorResources.neural_100));
                    IdentificationGuideFragment.this.tab2Text.setBackground(IdentificationGuideFragment.this.getResources().getDrawable(DrawableResources.uiv3_tab_seclector_white));
                    IdentificationGuideFragment.this.tab1Text.setBackground(null);
                    IdentificationGuideFragment.this.pagerAdapter.pages = IdentificationGuideFragment.this.backPages;
                    IdentificationGuideFragment.this.pagerAdapter.notifyDataSetChanged();
                    IdentificationGuideFragment.this.viewPager.setCurrentItem(0, true);
                    IdentificationGuideFragment.this.handler.removeCallbacks(IdentificationGuideFragment.this.slideRunnable);
                    IdentificationGuideFragment.this.pageIndex = 1;
                    IdentificationGuideFragment.this.handler.postDelayed(IdentificationGuideFragment.this.slideRunnable, 2600L);
                    IdentificationGuideFragment.this.viewPagerIndicator.setViewPager(IdentificationGuideFragment.this.viewPager);
                    IdentificationGuideFragment.this.viewPagerIndicator.setSelectedPage(0);
                    IdentificationGuideFragment.this.titleText.setText("H\u01b0\u1edbng D\u1eabn X\u00e1c Th\u1ef1c T\u00e0i Kho\u1ea3n (1/2)");
                    IdentificationGuideFragment.this.guideText.setText("B\u01b0\u1edbc 1: Ch\u1ee5p \u1ea3nh trang th\u1ee9 hai c\u1ee7a h\u1ed9 chi\u1ebfu");
                }
            }
        });
        return view;
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE before doing anything else. When the permission is held and
     * isEkycFailLimitReached is true, IdentificationActivity opens directly. Otherwise
     * JsonUtils.startIdentification runs with a callback that records the reported mode in
     * selectedPosition.
     */
    public void continueToIdentification() {
        if (WalletUtils.hasPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            if (SessionManager2.getInstance(getContext()).isEkycFailLimitReached()) {
                Intent intent = new Intent(getContext(), IdentificationActivity.class);
                startActivity(intent);
                return;
            }
            JsonUtils.startIdentification(getContext(), new IdentifyCallback() {
                @Override
                public void onModeChanged(int mode) {
                    IdentificationGuideFragment.this.selectedPosition = mode;
                }

                @Override
                public void onProceed() {
                }
            });
            return;
        }
        int version = Build.VERSION.SDK_INT;
        String[] REQUIRED_SDK_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Without the permission, only the request is made, with request code 2. The result goes
        // to the hosting activity's onRequestPermissionsResult, and nothing here calls
        // continueToIdentification again.
        ActivityCompat.requestPermissions(getActivity(), REQUIRED_SDK_PERMISSIONS, 2);
    }
}
