/*
 * Clickable text span that ignores clicks. It keeps the link styling from super.updateDrawState,
 * then turns off the underline that call adds.
 */
package app.passenger.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View v) {
        // Do nothing when span is clicked
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
