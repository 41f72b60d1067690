/*
 * Abstract data-binding base for an article info layout. Its constructor receives eight TextViews
 * and passes the binding component, root and field count to ViewDataBinding. It keeps only the
 * author, channel, intro and length value views as public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ArticleInfoBinding extends ViewDataBinding {
  public final TextView authorText;
  public final TextView channelText;
  public final TextView introText;
  public final TextView lengthText;

  public ArticleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView authorText, TextView authorTitle, TextView channelText,
                               TextView channelTitle, TextView introText, TextView introTitle,
                               TextView lengthText, TextView lengthTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.channelText = channelText;
    this.introText = introText;
    this.lengthText = lengthText;
  }
}
