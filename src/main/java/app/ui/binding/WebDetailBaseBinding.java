/*
 * Abstract base for the detail page binding. It receives six views from the subclass and keeps the
 * place detail text, time detail text and WebView as final fields for callers.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class WebDetailBaseBinding extends ViewDataBinding {

    public final AppCompatTextView placeDetailView;
    public final AppCompatTextView timeDetailView;
    public final WebView webView;

    /**
     * Arguments run content, place, place detail, time, time detail, web view; WebDetailBinding
     * passes slots 5, 3, 4, 1, 2, 6 to match.
     */
    public WebDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                final AppCompatTextView contentView,
                                final AppCompatTextView placeView,
                                final AppCompatTextView placeDetailView,
                                final AppCompatTextView timeView,
                                final AppCompatTextView timeDetailView,
                                final WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.placeDetailView = placeDetailView;
        this.timeDetailView = timeDetailView;
        this.webView = webView;
    }
}
