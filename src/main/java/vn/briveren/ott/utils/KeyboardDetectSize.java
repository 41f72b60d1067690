/*
 * Reports changes in a window's visible height by watching the bottom edge of the visible display
 * frame on every global layout pass. detect registers the layout listener on the content view;
 * each pass compares the new bottom with the one from the previous pass and calls onShowed with
 * the shrink or onHidden with the growth in pixels.
 */
package vn.briveren.ott.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardDetectSize
{
    public interface KeyboardSizeChange
    {
        public void onShowed(int size);
        public void onHidden(int size);
    }

    public final View mActivityRootView;
    public KeyboardSizeChange mListener;
    /**
     * 0 until the first layout pass, which only records a baseline and reports nothing.
     */
    public int lastBottom = 0;
    public final Rect visibleFrame = new Rect();

    public KeyboardDetectSize(Window window, KeyboardSizeChange mListener)
    {
        mActivityRootView = window.getDecorView().findViewById(android.R.id.content);
        this.mListener = mListener;
    }

    public void detect()
    {
        // Each call adds another listener, so calling detect twice reports every change twice.
        mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                mActivityRootView.getWindowVisibleDisplayFrame(visibleFrame);
                if (lastBottom != 0)
                {
                    // Example: the bottom moving from 1920 to 1200 gives onShowed(720), moving
                    // back gives onHidden(720), and an unchanged bottom reports nothing.
                    if (visibleFrame.bottom - lastBottom > 0)
                    {
                        // value decide whether view was hidden or not
                        if (mListener != null)
                            mListener.onHidden(visibleFrame.bottom - lastBottom);
                    }
                    else if (visibleFrame.bottom - lastBottom < 0)
                    {
                        // value decide whether view was show or not.
                        if (mListener != null)
                            mListener.onShowed(lastBottom - visibleFrame.bottom);
                    }
                }
                lastBottom = visibleFrame.bottom;
            }
        });
    }
}
