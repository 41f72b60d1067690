/*
 * Runs a three-page intro carousel in a ViewPager with a page indicator, a title, a start button
 * and a previous/next button bar. It changes which controls are shown as the pager scrolls. Flags
 * read from the arguments in onViewCreated are forwarded as intent extras when the home activity
 * is launched. onStop stores the indicator's page in the savedState field. Because
 * setRetainInstance(true) keeps this instance alive, onViewCreated can read that field back.
 * IntroPagerAdapter creates one IntroPageFragment per position and passes the position as an
 * argument, which picks the page image.
 */
package app.signup.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetFlatButtonLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.StringIds;
import app.res2.AppResources.ViewIds;

public class IntroFragment extends Fragment {

    /**
     * Bound in onViewCreated and read in onStop, so onStop relies on the view having been created
     * first.
     */
    public ViewPagerIndicator pageIndicator;
    public ViewPager viewPager;
    public UIV3TextView titleView;
    public UIV3Button startButton;
    public IntroActivity activity;
    /**
     * Written by onStop and read by onViewCreated; it survives a configuration change only because
     * the instance is retained.
     */
    public Bundle savedState;
    public WinsetFlatButtonLayout buttonLayout;
    /**
     * This flag and the five fields below keep their defaults unless onViewCreated finds them in
     * the arguments; homeClickListener forwards every one of them to the home activity.
     */
    public boolean fromPromotions = false;
    public boolean fromReminds = false;
    /**
     * Overwritten only when fromPromotions is true; if the argument is missing, getString returns
     * null.
     */
    public String stepCode = "";
    public boolean fromTetPromotions = false;
    public boolean fromQrPromotions = false;
    public String qrPromotionData;

    /**
     * Moves one page forward with a smooth scroll. ViewPager clamps the index, so on the last page
     * it stays where it is.
     */
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    };

    public View.OnClickListener homeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the activity field set in onViewCreated, so this listener works only after the
            // view has been created.
            Intent intent = new Intent(activity, ActivityHome.class);
            intent.putExtra("FROM_PROMOTIONS", fromPromotions);
            intent.putExtra("FROM_QR_PROMOTIONS", fromQrPromotions);
            // Null unless the QR promotion flag was set in the arguments.
            intent.putExtra("DATA_QR_PROMOTIONS", qrPromotionData);
            intent.putExtra("FROM_TET_PROMOTIONS", fromTetPromotions);
            intent.putExtra("STEP_CODE", stepCode);
            intent.putExtra("FROM_REMINDS", fromReminds);
            startActivity(intent);
        }
    };
    /**
     * Moves one page back; ViewPager clamps the index at 0 on the first page.
     */
    public View.OnClickListener previousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the host activity's inflater; attachToRoot is false because the fragment
        // manager adds the returned view itself.
        return getActivity().getLayoutInflater().inflate(LayoutRes.intro_fragment, container, false);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Created on the first stop; each later stop overwrites the same key.
        if (savedState == null) {
            savedState = new Bundle();
        }
        savedState.putInt("SELECTED_PAGE_NUMBER", pageIndicator.getSelectedPageNumber());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an IntroActivity, or this cast throws ClassCastException.
        activity = (IntroActivity) getActivity();
        // Keeps fields such as savedState and the flags across configuration changes instead of
        // rebuilding the fragment.
        setRetainInstance(true);

        // Any failure while reading the arguments is swallowed, and the flags keep the values they
        // already had.
        try {
            if (getArguments() != null) {
                fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                fromQrPromotions = getArguments().getBoolean("FROM_QR_PROMOTIONS", false);
                fromTetPromotions = getArguments().getBoolean("FROM_TET_PROMOTIONS", false);
                // The QR data and the step code are read only when their matching flag is set.
                if (fromQrPromotions) {
                    qrPromotionData = getArguments().getString("DATA_QR_PROMOTIONS");
                }
                if (fromPromotions) {
                    stepCode = getArguments().getString("STEP_CODE");
                }
                fromReminds = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception ignored) {

        }
        pageIndicator = (ViewPagerIndicator) view.findViewById(ViewIds.indicator);
        titleView = (UIV3TextView) view.findViewById(ViewIds.tvTitle);
        UIV3TextView tvCancel = (UIV3TextView) view.findViewById(ViewIds.tvCancel);
        tvCancel.setOnClickListener(homeClickListener);

        buttonLayout = (WinsetFlatButtonLayout) view.findViewById(ViewIds.flat_button_intro);

        buttonLayout.setNextLabel("", nextClickListener);
        buttonLayout.setPreviousButton(previousClickListener);
        buttonLayout.setNextButton(StringIds.back, homeClickListener);

        buttonLayout.setLayoutBackgroundColor(ColorResources.transparent);

        startButton = (UIV3Button) view.findViewById(ViewIds.btn_start);
        startButton.updateState(true, true);

        viewPager = (ViewPager) view.findViewById(ViewIds.view_pager);
        // Child fragment manager, so each page fragment is nested and its getParentFragment()
        // returns this fragment.
        viewPager.setAdapter(new IntroPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The page UI is updated on every scroll event for the current position
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                final PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {

                    final int itemCount = adapter.getCount();
                    if (position == 0) {
                        titleView.setText(StringIds.page_0_title);
                        startButton.setVisibility(View.VISIBLE);
                        startButton.setText("Tiếp Tục");
                        startButton.setOnClickListener(nextClickListener);

                        // On the first and last pages the big start button replaces the bar's next
                        // and previous buttons.
                        buttonLayout.getNextButton().setVisibility(View.GONE);
                        buttonLayout.getPreviousButton().setVisibility(View.GONE);


                    } else if (position == itemCount - 1) {

                        titleView.setText(StringIds.page_2_title);
                        startButton.setVisibility(View.VISIBLE);
                        startButton.setText("Đến Trang Chủ");
                        startButton.setOnClickListener(homeClickListener);
                        buttonLayout.getNextButton().setVisibility(View.GONE);
                        buttonLayout.getPreviousButton().setVisibility(View.GONE);


                    } else if (position == 1) {
                        titleView.setText(StringIds.page_1_title);
                        // The middle page hides the start button and shows the bar's next and
                        // previous buttons instead.
                        startButton.setVisibility(View.GONE);

                        buttonLayout.getNextButton().setVisibility(View.VISIBLE);
                        buttonLayout.getPreviousButton().setVisibility(View.VISIBLE);


                    }
                }
            }


            // Left empty because all per-page UI changes happen in onPageScrolled.
            public void onPageSelected(final int position) {
            }

            public void onPageScrollStateChanged(final int state) {
            }
        });
        if (savedState != null) {
            // getInt returns 0 if the key is missing. This branch binds the indicator and selects
            // the saved page without setting the pager's current item.
            final int savedPageNumber = savedState.getInt("SELECTED_PAGE_NUMBER");
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setSelectedPage(savedPageNumber);
        } else {
            // First start: both the pager and the indicator begin at page 0.
            viewPager.setCurrentItem(0);
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setSelectedPage(0);
        }

        pageIndicator.setRotationY(0F);
    }


    /**
     * FragmentPagerAdapter keeps pages it has created in the child manager and calls getItem only
     * for a position that has no fragment yet.
     */
    public static class IntroPagerAdapter extends FragmentPagerAdapter {
        public IntroPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(final int position) {
            final Fragment fragment = new IntroPageFragment();
            final Bundle args = new Bundle();
            // The position travels as an argument, so a page recreated by the fragment manager
            // still knows which image to show.
            args.putInt("FRAGMENT_POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }

        public int getCount() {
            // Fixed at 3. The scroll listener's itemCount - 1 check and the switch cases 0 to 2
            // both rely on this count.
            return 3;
        }
    }

    public static class IntroPageFragment extends Fragment {
        /**
         * Set in onCreate from the arguments, which runs before onViewCreated reads it.
         */
        public int pagePosition;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(LayoutRes.intro_page_fragment, container, false);
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (view != null) {
                TextView title = (TextView) view.findViewById(ViewIds.title);
                ImageView logo = (ImageView) view.findViewById(ViewIds.intro_icon);

                // Positions 0 to 2 each get their own drawable; any other value keeps the image
                // from the layout.
                switch (pagePosition) {
                    case 0:
                        logo.setImageResource(DrawableResources.page_0);
                        break;
                    case 1:
                        logo.setImageResource(DrawableResources.page_1);

                        break;
                    case 2:
                        logo.setImageResource(DrawableResources.page_2);

                        break;
                    default:

                        break;

                }
            }

        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Nested pages always have a parent here, so this call runs only when the fragment is
            // hosted directly by an activity.
            if (getParentFragment() == null) {
                setRetainInstance(false);
            }
            Bundle bundle = getArguments();
            // Without arguments pagePosition stays 0, and the page shows the first image.
            if (bundle != null) {
                pagePosition = bundle.getInt("FRAGMENT_POSITION");
            }
        }


        public void onResume() {
            super.onResume();
        }

    }
}
