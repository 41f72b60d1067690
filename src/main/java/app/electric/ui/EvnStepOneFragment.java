/*
 * Hosts the electricity payment screen: a title bar, two tabs and a ViewPager whose pages are
 * created only after a saved province map has been checked against the configured provider
 * version. onCreateView builds the view once and collects provider versions either from the
 * HomeItem in the arguments or from the saved service configuration. onResume, on its first call
 * only, decides whether to refresh that cache through ProvinceMapTask. Either the task or onResume
 * then calls setupPages, which fills pages and attaches the adapter a single time, while click
 * handlers and a page-change listener keep tab headers and pager in step.
 */
package app.electric.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.EVNMapProvince;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ProviderItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core.notify.store.AppPreferences;
import app.resources.R;
import app.ui.dialog4.AutoPayClickListener;
import app.ui.dialog4.AutoPayDialog;
import app.ui.dialog4.BaseDialog;

public class EvnStepOneFragment extends Fragment {
    public UIV3NavigationBar navBar;
    public AppPreferences appSession;
    /**
     * Only index 0 is ever read: onResume compares it with the saved EVN version, and it is passed
     * to ProvinceMapTask.
     */
    public List<String> providerVersions;
    public boolean autoPay = false;
    /**
     * Set on the first onResume so the version check and any download happen once per fragment
     * instance; later resumes go straight to setupPages.
     */
    public boolean resumed = false;
    /**
     * Empty until setupPages runs, then index 0 is the inquiry page and index 1 the recent-remind
     * page.
     */
    public List<Fragment> pages;
    public UIV3TextView tabOneTitle;
    public UIV3TextView tabTwoTitle;
    public View tabOneIndicator, tabTwoIndicator;
    public ViewPager pager;
    /**
     * Kept across view recreation: onCreateView inflates and wires listeners only while this is
     * null, so coming back from the back stack reuses the same view tree and listeners.
     */
    public View rootView;

    public EvnStepOneFragment() {
        pages = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every onCreateView, unlike the views, so onResume and ProvinceMapTask have
        // it even when rootView is reused.
        appSession = new AppPreferences(getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_evn_step_one_new_uiv3, container, false);
            navBar = rootView.findViewById(R.id.nbTitle);
            navBar.setTittle("Thanh To\u00e1n Ti\u1ec1n \u0110i\u1ec7n");
            navBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            providerVersions = new ArrayList<>();
            try {
                HomeItem homeItem = null;
                if (getArguments() != null) {
                    // DATA, AUTOPAY and FROM_REMIND are all optional; getBoolean yields false for
                    // an absent key, so autopay mode is off by default.
                    homeItem = (HomeItem) getArguments().getSerializable("DATA");
                    autoPay = getArguments().getBoolean("AUTOPAY");
                    boolean fromRemind = getArguments().getBoolean("FROM_REMIND", false);

                    try {
                        // Autopay mode swaps the title and adds an info icon that opens a note
                        // dialog; the surrounding catch lets a failure here leave the default
                        // title while the rest of the screen is still built.
                        if (autoPay) {
                            navBar.setTittle("Thanh To\u00e1n T\u1ef1 \u0110\u1ed9ng");
                            navBar.addRightIcon(R.drawable.ic_wallet_information, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseDialog<AutoPayDialog> baseDialog = new AutoPayDialog(getActivity());
                                    baseDialog.setTitleText("Ghi Ch\u00fa");
                                    // The AutoPayDialog reference is what gives access to
                                    // positiveButton for its text, background and listener.
                                    AutoPayDialog autoPayDialog = (AutoPayDialog) baseDialog;
                                    autoPayDialog.positiveButton.setText("\u0110\u00e3 Hi\u1ec3u");
                                    autoPayDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    NoOpClickListener noOpClickListener = new NoOpClickListener();
                                    // The no-op listener is wrapped with the dialog in
                                    // AutoPayClickListener, so no extra action is supplied for the
                                    // button.
                                    autoPayDialog.positiveButton.setOnClickListener(new AutoPayClickListener(autoPayDialog, noOpClickListener));
                                    autoPayDialog.showDialog();
                                }
                            });
                        }
                    } catch (Exception ignored) {

                    }
                }

                if (homeItem != null) {
                    String config = homeItem.getConfig();
                    // An empty config or one equal to ELECTRIC in any case is not parsed; anything
                    // else is read as a JSON array of ProviderItem and only the first version is
                    // kept, e.g. items with versions "7" then "9" add just "7".
                    if (!TextUtils.isEmpty(config) && !config.equalsIgnoreCase("ELECTRIC")) {
                        Gson gson = new Gson();
                        List<ProviderItem> list = gson.fromJson(config, new TypeToken<List<ProviderItem>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            providerVersions.add(list.get(0).version);
                        }
                    }
                } else {
                    Gson gson = new Gson();
                    // Without a HomeItem the version comes from the saved service configuration; a
                    // null or malformed value throws into the outer catch, leaving
                    // providerVersions empty so onResume scans again.
                    ConfigServiceResponse response = gson.fromJson(appSession.getConfigService(), ConfigServiceResponse.class);
                    for (ServiceGroup s : response.getListServiceGroup()) {
                        if (s.getListService() != null && s.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : s.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                    String config = serviceConfig.getConfig();
                                    if (!TextUtils.isEmpty(config)) {
                                        Gson gson2 = new Gson();
                                        List<ProviderItem> list = gson2.fromJson(config, new TypeToken<List<ProviderItem>>() {
                                        }.getType());
                                        if (list != null && list.size() > 0) {
                                            providerVersions.add(list.get(0).version);
                                        }
                                        // The break leaves only the current group's service loop
                                        // after its first ELECTRIC entry with a config; later
                                        // groups are still scanned and may append more versions,
                                        // though only index 0 is used.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {

            }

            tabOneTitle = (UIV3TextView) rootView.findViewById(R.id.tvTab1);
            tabTwoTitle = (UIV3TextView) rootView.findViewById(R.id.tvTab2);
            tabOneIndicator = rootView.findViewById(R.id.vTab1);
            tabTwoIndicator = rootView.findViewById(R.id.vTab2);
            pager = (ViewPager) rootView.findViewById(R.id.view_pager);

            // A tab click styles its own title with style 5 and primary_500 and the other with
            // style 24 and neural_500, shows only its indicator, then moves the pager;
            // onPageSelected repeats the same styling when the page actually changes.
            rootView.findViewById(R.id.rlTab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneTitle.applyStyle(5);
                    tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoTitle.applyStyle(24);
                    tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

                    tabOneIndicator.setVisibility(View.VISIBLE);
                    tabTwoIndicator.setVisibility(View.GONE);

                    pager.setCurrentItem(0);
                }
            });

            rootView.findViewById(R.id.rlTab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabOneTitle.applyStyle(24);
                    tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));

                    tabTwoTitle.applyStyle(5);
                    tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));

                    tabTwoIndicator.setVisibility(View.VISIBLE);
                    tabOneIndicator.setVisibility(View.GONE);

                    pager.setCurrentItem(1);
                }
            });

            // Keeps the headers in step with swipes; any position other than 0 is treated as the
            // second tab.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        tabOneTitle.applyStyle(5);
                        tabOneTitle.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoTitle.applyStyle(24);
                        tabTwoTitle.setTextColor(getResources().getColor(R.color.neural_500));

                        tabOneIndicator.setVisibility(View.VISIBLE);
                        tabTwoIndicator.setVisibility(View.GONE);

                    } else {
                        tabOneTitle.applyStyle(24);
                        tabOneTitle.setTextColor(getResources().getColor(R.color.neural_500));

                        tabTwoTitle.applyStyle(5);
                        tabTwoTitle.setTextColor(getResources().getColor(R.color.primary_500));

                        tabTwoIndicator.setVisibility(View.VISIBLE);
                        tabOneIndicator.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume checks the cache; when a download starts the method returns early
        // and setupPages is called from the task's onPostExecute or onCancelled instead.
        if (!resumed) {
            resumed = true;
            boolean needNewData = true;
            // Repeats the configuration scan from onCreateView when no version was found there,
            // for example when the HomeItem config was empty or ELECTRIC.
            if (providerVersions == null || providerVersions.isEmpty()) {
                providerVersions = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    ConfigServiceResponse response = gson.fromJson(appSession.getConfigService(), ConfigServiceResponse.class);
                    for (ServiceGroup s : response.getListServiceGroup()) {
                        if (s.getListService() != null && s.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : s.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("ELECTRIC")) {
                                    String config = serviceConfig.getConfig();
                                    if (!TextUtils.isEmpty(config)) {
                                        Gson gson2 = new Gson();
                                        List<ProviderItem> list = gson2.fromJson(config, new TypeToken<List<ProviderItem>>() {
                                        }.getType());
                                        if (list != null && list.size() > 0) {
                                            providerVersions.add(list.get(0).version);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
            // the cached province map is kept only when it is at least as new as the configured version
            if (!TextUtils.isEmpty(appSession.getKeyEvnMapProvince()) && !TextUtils.isEmpty(appSession.getKeyEvnVersion())) {
                String version = appSession.getKeyEvnVersion();
                try {
                    // Both values are compared as integers: saved "5" against configured "4" keeps
                    // the cache, saved "3" against "4" fetches. A value that does not parse as an
                    // integer also keeps the cache, while an empty providerVersions leaves
                    // needNewData true and fetches.
                    if (!providerVersions.isEmpty() && Integer.valueOf(version) >= Integer.valueOf(providerVersions.get(0))) {
                        needNewData = false;
                    }
                } catch (Exception e) {
                    needNewData = false;
                }
            }
            if (needNewData) {
                // With no configured version the task receives an empty string, and the saved
                // version then stays unchanged after the download.
                new ProvinceMapTask(providerVersions.isEmpty() ? "" : providerVersions.get(0)).execute(new String[0]);
                return;
            }
        }
        // Reached on later resumes and when the cache is current; after the first call setupPages
        // adds nothing because pages is no longer empty.
        setupPages();
    }

    /**
     * Установить все страницы
     */
    public final void setupPages() {
        // Both children receive this fragment's own arguments Bundle; the adapter uses the child
        // fragment manager and resumes only the page being shown.
        if (pages.isEmpty()) {
            EvnInquiryFragment payment = new EvnInquiryFragment();
            Bundle args = getArguments();
            payment.setArguments(args);
            RecentRemindFragment recentRemind = new RecentRemindFragment();
            recentRemind.setArguments(args);

            pages.add(payment);
            pages.add(recentRemind);

            FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages);
            pager.setAdapter(fragmentListPagerAdapter);
        }
    }

    /**
     * выбрать страницу
     *
     * @param page сама страница
     */
    public void selectPage(int page) {
        // 0 shows the inquiry page and 1 the recent-remind page; pager exists only after
        // onCreateView has run.
        pager.setCurrentItem(page);
    }

    /**
     * Обновить вторую страницу, если она видна
     */
    public void refreshElectricPage() {
        // The remind list is reloaded only while the second page is visible, so a hidden page is
        // not refreshed.
        if (pages.get(1).isVisible() && pages.get(1) instanceof RecentRemindFragment) {
            ((RecentRemindFragment) pages.get(1)).loadRemindList();
        }
    }

    /**
     * Despite its name, provinceCode receives the configured provider version, or "" when none is
     * configured. On success, a non-empty value is saved as the EVN version.
     */
    public class ProvinceMapTask extends AsyncTask {
        /**
         * Null when the dialog could not be created; each use checks for null, so the task then
         * runs without a loading dialog.
         */
        public app.common.dialog.loading.LoadingDialog provider;
        public String provinceCode;

        public ProvinceMapTask(String provinceCode) {
            try {
                // The activity is preferred as the dialog's context, with getContext() as the
                // fallback.
                if (EvnStepOneFragment.this.getActivity() != null) {
                    provider = new app.common.dialog.loading.LoadingDialog(EvnStepOneFragment.this.getActivity());
                } else {
                    provider = new app.common.dialog.loading.LoadingDialog(EvnStepOneFragment.this.getContext());
                }
            } catch (Exception ignored) {

            }
            this.provinceCode = provinceCode;
        }

        @Override
        public void onPreExecute() {
            if (provider != null) {
                provider.show();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Runs off the main thread; the returned string, possibly empty, is what onPostExecute
            // receives.
            String s = p.o.c.w.JsonUtils.requestEvnMapProvince(provinceCode);
            return s;
        }

        @Override
        public void onCancelled() {
            if (provider != null) {
                provider.dismiss();
            }
            // Pages are still set up on cancellation, so a cancelled download still ends with the
            // tabs' pages shown.
            setupPages();
        }

        @Override
        public void onPostExecute(Object o) {
            String result = (String) o;
            if (provider != null) {
                provider.dismiss();
            }
            if (!TextUtils.isEmpty(result)) {
                try {
                    Object parsed = new Gson().fromJson(result, (Type) EVNMapProvince.class);
                    EVNMapProvince data = com.google.gson.internal.Primitives.wrap(EVNMapProvince.class).cast(parsed);
                    // The response is stored only when it parses as EVNMapProvince with errorCode
                    // "00" in any case; the raw JSON string is saved, not the parsed object, and
                    // commit writes it synchronously.
                    if (data != null && data.errorCode.equalsIgnoreCase("00")) {
                        appSession.editor.putString("keyEvnMapProvince", result);
                        appSession.editor.commit();
                        // The version is saved only when non-empty, so a download started without
                        // a configured version leaves the saved version as it was.
                        if (!TextUtils.isEmpty(provinceCode)) {
                            appSession.setKeyEvnVersion(provinceCode);
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged; the previous map and version stay as they
                    // were.
                    Log.e("-----LOI: ", ex.getMessage());
                }
            }
            // Runs for every result, empty, rejected or failed, so pages appear whether or not the
            // cache was updated.
            setupPages();
        }
    }

    /**
     * onClick does nothing; an instance is handed to AutoPayClickListener for the button of the
     * autopay note dialog.
     */
    public static class NoOpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //do nothing
        }
    }
}
