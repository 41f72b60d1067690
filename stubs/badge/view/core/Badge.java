/*
 * Stand-in for the outside badge library (a number badge drawn over a view, e.g. a bottom-navigation
 * tab), which is not served. Replaces badge.view.core.Badge and widget.badge.view.TabBadge (the same
 * interface under two names). Only the members the project calls.
 */
package badge.view.core;

import android.view.View;

public interface Badge {

    /** Shows the number (0 hides the badge). */
    Badge setBadgeNumber(int number);

    Badge setNumber(int number);

    /** Offset from the target's top-end corner; dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Attaches the badge over the target view. */
    Badge bindTarget(View target);

    Badge setBadgeColor(int color);
}
