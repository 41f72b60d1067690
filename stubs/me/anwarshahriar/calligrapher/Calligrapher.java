// Stand-in for the Calligrapher library (me.anwarshahriar:calligrapher), not served by Maven Central.
// Sets a font from the app's assets on every TextView of a view tree or an activity.
package me.anwarshahriar.calligrapher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class Calligrapher {
    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private final Context context;

    public Calligrapher(Context context) {
        this.context = context;
    }

    /** Applies the font to the activity's content views (the action bar is part of the decor view). */
    public void setFont(Activity activity, String fontPath, boolean includeActionBar) {
        View root = includeActionBar ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        setFont(root, fontPath);
    }

    /** Applies the font to the view and, for a ViewGroup, to all its descendants. */
    public void setFont(View view, String fontPath) {
        Typeface typeface = load(fontPath);
        if (typeface != null && view != null) {
            apply(view, typeface);
        }
    }

    private Typeface load(String fontPath) {
        synchronized (CACHE) {
            if (CACHE.containsKey(fontPath)) {
                return CACHE.get(fontPath);
            }
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (RuntimeException missingAsset) {
                // The font is not in the assets: views keep their own font.
            }
            CACHE.put(fontPath, typeface);
            return typeface;
        }
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface old = text.getTypeface();
            text.setTypeface(typeface, old != null ? old.getStyle() : Typeface.NORMAL);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
