package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the fragment_ebook_detail layout.
 */
public abstract class EbookDetailBinding extends ViewDataBinding {
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView ebookImage;
    public final android.widget.TextView ebookName;
    public final android.widget.ImageView favorite;
    public final android.widget.TextView listenCount;
    public final androidx.viewpager2.widget.ViewPager2 pager;
    public final android.view.View playAll;
    public final android.widget.TextView provider;
    public final android.view.View sampleSpeaker;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView title;
    public final android.view.View tryListening;

    public EbookDetailBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backButton, android.widget.ImageView ebookImage, android.widget.TextView ebookName, android.widget.ImageView favorite, android.widget.TextView listenCount, androidx.viewpager2.widget.ViewPager2 pager, android.view.View playAll, android.widget.TextView provider, android.view.View sampleSpeaker, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView title, android.view.View tryListening) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.ebookImage = ebookImage;
        this.ebookName = ebookName;
        this.favorite = favorite;
        this.listenCount = listenCount;
        this.pager = pager;
        this.playAll = playAll;
        this.provider = provider;
        this.sampleSpeaker = sampleSpeaker;
        this.tabLayout = tabLayout;
        this.title = title;
        this.tryListening = tryListening;
    }
}
