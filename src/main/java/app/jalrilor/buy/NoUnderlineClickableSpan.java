/*
 * Clickable span that keeps the link colour set by the superclass but turns off the underline;
 * tapping it does nothing.
 */
package app.jalrilor.buy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
        return;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
