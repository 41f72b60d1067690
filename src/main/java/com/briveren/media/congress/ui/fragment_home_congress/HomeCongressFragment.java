/*
 * Runs the congress home screen: a pager with no swiping, two tab buttons, a QR button that
 * overlays QrFragment, and a support icon that opens the chatbot. The diary button shows page 0
 * and the congress button page 1, and selectedTab records which one was chosen so initViews can
 * draw the matching highlight. The static qrOpened flag, shared with QrFragment, tracks the
 * overlay: the QR button adds it only while the flag is false, and the tab buttons pop it before
 * switching. resetTabs grays both tabs when QR opens, and updateUI later highlights the tab of the
 * current page.
 */
package com.briveren.media.congress.ui.fragment_home_congress;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.congress.core.main.R;
import p.k0.b.a.base.BaseFragment2;
import app.ui.binding.FragmentHomeCongressBinding;
import app.chatbot.adapter.InfoPagerAdapter;
import app.congress.home.CongressFragment;
import app.congress.diary.DiaryFragment;
import app.setup.SetupViewModel;
import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.media.congress.ui.fragment_qr.QrFragment;

public class HomeCongressFragment extends BaseFragment2<SetupViewModel> {
    public FragmentHomeCongressBinding binding;
    public InfoPagerAdapter pagerAdapter;

    /**
     * 0 means the diary tab is selected and any other value the congress tab. initViews reads it
     * to choose which icons and title colors to draw.
     */
    public int selectedTab;

    /**
     * Static, so it is shared by every instance and is also cleared by QrFragment. The QR button
     * sets it after adding a QrFragment; the tab buttons and QrFragment's close paths clear it.
     */
    public static boolean qrOpened;

    @Override
    public boolean interceptsBackPress() {
        return false;
    }

    @Override
    public void initViews() {
        if (getView() != null) {
            binding = FragmentHomeCongressBinding.bind(getView());
            pagerAdapter = new InfoPagerAdapter(getChildFragmentManager(), getLifecycle());
            binding.viewPager.setAdapter(pagerAdapter);
            // With swiping off, the page changes only through the tab buttons, which keep
            // selectedTab and the highlights in step with it.
            binding.viewPager.setUserInputEnabled(false);
            timber.log.Timber.d("#Debug: %s", new Object[]{selectedTab});
            if (selectedTab == 0) {
                binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary_selected));
                binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_selected));
                binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color_gray));
                binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_unselected));
            } else {
                binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary));
                binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_unselected));
                binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color));
                binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_selected));
            }
            // Title and logo come from MainCongressActivity.appInfo; if the logo fails to load,
            // Glide shows ic_logo_color instead.
            binding.title.setText(MainCongressActivity.appInfo.getProvinceName());
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(MainCongressActivity.appInfo.getImageDH())
                    .error(ContextCompat.getDrawable(context, R.drawable.ic_logo_color))).into(binding.logo);
        }
    }

    /**
     * Highlights the tab that matches the fragment type at the current pager position in the
     * adapter's fragments list. It also clears the QR highlight and shows the support icon again.
     * It does not gray the other tab, relying on resetTabs having grayed both when QR opened.
     */
    public void updateUI() {
        binding.supportIcon.setVisibility(View.VISIBLE);
        binding.titleButtonQr.setTextColor(context.getColor(R.color.text_color_unselected));
        InfoPagerAdapter adapter = pagerAdapter;
        int position = binding.viewPager.getCurrentItem();
        Fragment fragment = adapter.fragments.get(position);
        if (fragment instanceof CongressFragment) {
            binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color));
            binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_selected));
        }
        if (fragment instanceof DiaryFragment) {
            binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary_selected));
            binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_selected));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_congress;
    }

    @Override
    public void initObservers() {
        // Back finishes the hosting activity rather than popping fragments.
        binding.iconBack.setOnClickListener(v -> ((Activity) context).finish());

        binding.iconButtonQr.setOnClickListener(v -> {
            // The flag stops repeated taps from stacking more than one QrFragment. While the
            // overlay shows, both tabs are grayed, the QR title is highlighted and the support
            // icon is hidden.
            if (!qrOpened) {
                resetTabs();
                Fragment fragment = new QrFragment();
                fragment.setArguments(new Bundle());
                ((MainCongressActivity) requireActivity()).addFragment(fragment, true, R.id.cl_dh_container);
                qrOpened = true;
                binding.supportIcon.setVisibility(View.INVISIBLE);
                binding.titleButtonQr.setTextColor(context.getColor(R.color.text_color_selected));
            }
        });

        binding.buttonDaihoi.setOnClickListener(v -> {
            // If the QR overlay is open, every fragment is popped and the flag cleared before the
            // tab switch.
            if (qrOpened) {
                ((MainCongressActivity) requireActivity()).popAllFragments();
                qrOpened = false;
            }
            binding.titleButtonQr.setTextColor(context.getColor(R.color.text_color_unselected));

            binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary));
            binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_unselected));

            binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color));
            binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_selected));
            // Page 1 goes with selectedTab 1, the congress highlight that initViews draws.
            binding.viewPager.setCurrentItem(1);
            selectedTab = 1;
            binding.supportIcon.setVisibility(View.VISIBLE);
        });
        binding.buttonDiary.setOnClickListener(v -> {
            if (qrOpened) {
                ((MainCongressActivity) requireActivity()).popAllFragments();
                qrOpened = false;
            }
            binding.titleButtonQr.setTextColor(context.getColor(R.color.text_color_unselected));

            binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary_selected));
            binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_selected));

            binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color_gray));
            binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_unselected));
            // Page 0 goes with selectedTab 0, the diary highlight that initViews draws.
            binding.viewPager.setCurrentItem(0);
            selectedTab = 0;
            binding.supportIcon.setVisibility(View.VISIBLE);
        });

        binding.supportIcon.setOnClickListener(v -> navigateTo(R.id.action_to_chatbot));
    }

    /**
     * Grays both tab icons and titles. It is called when QR opens so that neither page tab looks
     * selected.
     */
    public void resetTabs() {
        binding.iconDiary.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_diary));
        binding.titleButtonDiary.setTextColor(context.getColor(R.color.text_color_unselected));
        binding.iconDaihoi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_color_gray));
        binding.titleButtonDaihoi.setTextColor(context.getColor(R.color.text_color_unselected));
    }

    @Override
    public Class<SetupViewModel> getViewModelClass() {
        return SetupViewModel.class;
    }
}
