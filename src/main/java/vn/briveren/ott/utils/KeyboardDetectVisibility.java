/*
 * Tells a listener whether the keyboard appeared or went away by comparing the bottom of the
 * window's visible display frame between global layout passes, without reporting the size. The
 * layout listener is attached in the constructor, while the callback is supplied later through
 * setListener.
 */
package vn.briveren.ott.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardDetectVisibility
{
    public interface KeyboardListener
    {
        public void onShowed();
        public void onHidden();
    }

    public KeyboardListener listener;
    /**
     * 0 until the first layout pass, so that pass only records a baseline and fires no callback.
     */
    public int lastBottom = 0;
    public final Rect visibleFrame = new Rect();

    public KeyboardDetectVisibility(Window window)
    {
        View parent = window.getDecorView().findViewById(android.R.id.content);
        final View contentView = parent;
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                if (lastBottom != 0)
                {
                    if (visibleFrame.bottom - lastBottom > 0)
                    {
                        // value decide whether view was hidden or not.
                        if (listener != null)
                            listener.onHidden();
                    }
                    else if (visibleFrame.bottom - lastBottom < 0)
                    {
                        // value decide whether view was show or not.
                        if (listener != null)
                            listener.onShowed();
                    }
                }
                lastBottom = visibleFrame.bottom;
            }
        });
    }

    /**
     * Changes that happen before a listener is set are still tracked in lastBottom but are not
     * reported.
     */
    public void setListener(KeyboardListener listener)
    {
        this.listener = listener;
    }
}
