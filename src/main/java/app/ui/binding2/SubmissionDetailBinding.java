/*
 * Base binding for a submission detail screen: an image slider with a placeholder, back and share
 * buttons, tab dots, name and message texts, rank, prize, point, code and status rows, and detail
 * texts. inflate builds it from activity_submission_detail. Subclasses supply the views in
 * constructor order and implement setModel for a SubmissionModel.
 */
package app.ui.binding2;

import com.briveren.tnvn.R;

public abstract class SubmissionDetailBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static SubmissionDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root of the
        // returned binding to a view hierarchy itself; the default DataBindingComponent is used.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_submission_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView candidateDetail;
    /**
     * Filled from the div parameter of the constructor.
     */
    @androidx.annotation.NonNull
    public final android.view.View divider;
    @androidx.annotation.NonNull
    public final android.widget.ImageView holder;
    @androidx.annotation.NonNull
    public final ss.com.bannerslider.Slider imagesPager;
    @androidx.annotation.NonNull
    public final android.widget.TextView message;
    @androidx.annotation.NonNull
    public final android.widget.TextView name;
    @androidx.annotation.NonNull
    public final android.widget.TextView point;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout pointLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView prizeImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView rank;
    @androidx.annotation.NonNull
    public final android.widget.ImageView rankIcon;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rankLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView share;
    @androidx.annotation.NonNull
    public final android.widget.TextView status;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout statusLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView submissionCode;
    @androidx.annotation.NonNull
    public final android.widget.TextView submissionDetail;

    /**
     * Takes 22 views in a fixed order; several share a type, so swapping two TextView or ImageView
     * arguments compiles yet binds the wrong view.
     */
    public SubmissionDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView candidateDetail
        , android.widget.TextView candidateTitle
        , android.widget.TextView detailTitle
        , android.view.View div
        , android.widget.ImageView holder
        , ss.com.bannerslider.Slider imagesPager
        , android.widget.TextView message
        , android.widget.TextView name
        , android.widget.TextView point
        , android.widget.ImageView pointIcon
        , android.widget.LinearLayout pointLayout
        , android.widget.ImageView prizeImage
        , android.widget.TextView rank
        , android.widget.ImageView rankIcon
        , android.widget.LinearLayout rankLayout
        , android.widget.ImageView share
        , android.widget.TextView status
        , android.widget.LinearLayout statusLayout
        , android.widget.TextView submissionCode
        , android.widget.TextView submissionDetail
        , com.google.android.material.tabs.TabLayout tabDot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.candidateDetail = candidateDetail;
        this.divider = div;
        this.holder = holder;
        this.imagesPager = imagesPager;
        this.message = message;
        this.name = name;
        this.point = point;
        this.pointLayout = pointLayout;
        this.prizeImage = prizeImage;
        this.rank = rank;
        this.rankIcon = rankIcon;
        this.rankLayout = rankLayout;
        this.share = share;
        this.status = status;
        this.statusLayout = statusLayout;
        this.submissionCode = submissionCode;
        this.submissionDetail = submissionDetail;
    }

    /**
     * Subclasses receive the submission model here, and the annotation allows null.
     */
    public abstract void setModel(@androidx.annotation.Nullable com.briveren.tnvn.model.response.SubmissionModel model);

}
