/*
 * Clickable span that keeps the superclass's link drawing but turns underlining off afterwards;
 * its onClick body is empty.
 */
package app.vallario;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class UnderlessClickableSpan extends ClickableSpan {
    @Override
    public void onClick(@NonNull View view) {}

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
