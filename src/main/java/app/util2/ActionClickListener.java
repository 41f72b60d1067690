/*
 * Click listener that, on each tap, casts its stored context to an Activity and passes it, the
 * request code and the extra value to JsonUtils.showAccountSetupDialog, with null as the last
 * argument; a context that is not an Activity makes the cast throw ClassCastException.
 */
package app.util2;

import android.content.Context;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private final Context context;
    private final int requestCode;
    private final int extraValue;

    public ActionClickListener(Context context, int requestCode, int extraValue) {
        this.context = context;
        this.requestCode = requestCode;
        this.extraValue = extraValue;
    }

    @Override
    public final void onClick(View view) {
        p.o.c.w.JsonUtils.showAccountSetupDialog((android.app.Activity) context, requestCode, extraValue, null);
    }
}
