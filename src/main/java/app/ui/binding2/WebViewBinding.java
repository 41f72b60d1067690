package app.ui.binding2;

/**
 * Base for the titled web view screen (activity_webview_title): a back button, a title and the
 * web view.
 */
public abstract class WebViewBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;
    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;

    public WebViewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.TextView title
        , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.title = title;
        this.webView = webView;
    }
}
