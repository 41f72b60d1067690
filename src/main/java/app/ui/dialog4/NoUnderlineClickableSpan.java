/*
 * Clickable span whose tap does nothing; it keeps the superclass's link drawing but turns the
 * underline off afterwards.
 */
package app.ui.dialog4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
