/*
 * Global-layout callback that, once a crouton view has been laid out, starts its in-animation,
 * announces its text to accessibility services and schedules its removal through CroutonManager.
 */
package widget.crouton.display;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import vn.briveren.ott.utils.widget.crouton.Crouton;

/**
 * OnGlobalLayoutListener to show crouton animation when its view has been
 * laid out
 */
public class CroutonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final CroutonManager handler;
	public final View view;
	public final Crouton crouton;
	
	public CroutonLayoutListener(CroutonManager handler, View view, Crouton crouton)
	{
		this.handler = handler;
		this.view = view;
		this.crouton = crouton;
	}
	
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void onGlobalLayout()
    {
        // Global layout fires on every layout pass, so the listener unregisters itself first and
        // runs only once; this call needs API 16, hence the target annotation.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (crouton.getInAnimation() != null)
        {
        	view.startAnimation(crouton.getInAnimation());
        	CroutonManager.announce(crouton.getActivity(), crouton.getText());

        	// No delayed removal is scheduled for a duration of -1
        	if (-1 != crouton.getConfiguration().durationInMilliseconds)
            {
        		// The remove message waits for the display time plus the in-animation, e.g. 3000 +
        		// 400 = 3400 ms.
        		handler.sendMessageDelayed(handler.obtainMessage(-1040155167, crouton), crouton.getConfiguration().durationInMilliseconds + crouton.getInAnimation().getDuration());
            }
        }
    }
}
