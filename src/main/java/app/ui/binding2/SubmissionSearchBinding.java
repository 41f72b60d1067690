/*
 * Base binding for a submission search screen that exposes a back button, a search input and
 * button, a result count, a result list and a message text. inflate creates it from
 * activity_submission_search, and subclasses pass the views through the constructor.
 */
package app.ui.binding2;

import com.briveren.tnvn.R;

public abstract class SubmissionSearchBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static SubmissionSearchBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default DataBindingComponent,
        // so the caller attaches the root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_submission_search, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @androidx.annotation.NonNull
    public final android.widget.TextView resultCount;
    @androidx.annotation.NonNull
    public final android.widget.ImageView searchButton;
    @androidx.annotation.NonNull
    public final android.widget.EditText searchInput;
    @androidx.annotation.NonNull
    public final android.widget.TextView searchMessage;

    /**
     * Arguments must keep this order, since the ImageView and TextView parameters repeat types and
     * a swap compiles silently.
     */
    public SubmissionSearchBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , androidx.recyclerview.widget.RecyclerView resultList
        , android.widget.TextView resultCount
        , android.widget.ImageView searchButton
        , android.widget.EditText searchInput
        , android.widget.RelativeLayout searchInputLayout
        , android.widget.TextView searchMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.resultList = resultList;
        this.resultCount = resultCount;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchMessage = searchMessage;
    }


}
