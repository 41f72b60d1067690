/*
 * Handler that drives queued croutons through three messages: display, remove and show-next.
 * showNext inspects the queue head and either posts a display message or, if that crouton is
 * already showing, checks again later; the display case attaches the view and lets
 * CroutonLayoutListener animate it and schedule removal. removeCrouton takes the view down, polls
 * the queue head and posts show-next, so the cycle repeats until the queue is empty. All messages
 * run on the thread whose Looper the shared instance was created on.
 */
package widget.crouton.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.utils.widget.crouton.Crouton;

/**
 * Crouton's internal handler class, which manages the lifecycle of
 * the displayed Croutons.
 */
public final class CroutonManager extends Handler
{
	/**
	 * Pending croutons; showNext only ever looks at the head, and removeCrouton polls that head
	 * when a view comes down.
	 */
	public final Queue<Crouton> queue = new LinkedBlockingQueue<Crouton>();
	
	public static CroutonManager instance;
	
	/**
	 * Returns at once on an empty queue; otherwise acts on the head without removing it, except
	 * that a head with no activity is polled.
	 */
	public final void showNext()
	{
		if (queue.isEmpty())
		{
			return;
		}
		
		final Crouton crouton = queue.peek();
		
		if (null == crouton.getActivity())
		{
			queue.poll();
		}
		// onDisplayed runs as soon as the display message is posted, before handleMessage has
		// attached the view.
		if (!crouton.isShowing())
		{	
			final Message message = obtainMessage(-1040157475);
			message.obj = crouton;
			sendMessage(message);
			
			if (null != crouton.getLifecycleCallback())
			{
				crouton.getLifecycleCallback().onDisplayed();
			}
		}
		else
		{
			// The head is already on screen, so check again after its display time and both
			// animations, e.g. 3000 + 400 + 400 = 4200 ms.
			final long delay = crouton.getConfiguration().durationInMilliseconds
			+ crouton.getInAnimation().getDuration();
			final long delayPlusOutAnimation = delay + crouton.getOutAnimation().getDuration();
			final Message message = obtainMessage(794631);
			message.obj = crouton;
			sendMessageDelayed(message, delayPlusOutAnimation);
		}
	}
	
	/**
	 * Removes a crouton from the display
	 * @param crouton crouton to be removed
	 */
	public void remove(Crouton crouton)
	{
		// The view is detached only when it is attached and the crouton still has an activity;
		// then any pending display, show-next or remove message carrying this same object is
		// cancelled.
		if (null != crouton.getActivity() && null != crouton.getView()
		        && null != crouton.getView().getParent())
		{
			final ViewGroup oldParent = (ViewGroup) crouton.getView().getParent();
			oldParent.removeView(crouton.getView());
			removeMessages(-1040157475, crouton);
			removeMessages(794631, crouton);
			removeMessages(-1040155167, crouton);
		}

		// Only the first queued entry equal to the crouton that still holds an activity is taken
		// out; any later duplicates stay queued.
		Iterator<Crouton> iterator = queue.iterator();
		while (iterator.hasNext())
		{
			Crouton current = iterator.next();
			if (current.equals(crouton) && null != current.getActivity())
			{
				removeViewIfShowing(crouton);
				removeMessages(-1040157475, current);
				removeMessages(794631, current);
				removeMessages(-1040155167, current);
				iterator.remove();
				break;
			}
		}
	}
	
	/**
	 * Every message kind here expects a Crouton in obj; a message without one is dropped before
	 * the switch, and unknown codes go to Handler's default handling.
	 */
	@Override
	public void handleMessage(Message message)
	{
		Crouton crouton = (Crouton) message.obj;
		if(crouton==null)
			return;
		switch (message.what)
		{
			// Display message
			case -1040157475:
				// If not already showing and view not already attached
				if (!crouton.isShowing())
				{	
					// Display Crouton
					final View croutonView = crouton.getView();					
					// A view that already has a parent is not added again, but it still gets the
					// layout request and a new layout listener below.
					if (croutonView.getParent() == null)
					{
						ViewGroup.LayoutParams params = croutonView.getLayoutParams();
						// Views without layout params get full width and content height; the
						// activity branch casts these params to MarginLayoutParams, so any preset
						// params must be of that type.
						if (null == params)
						{
							params = new ViewGroup.MarginLayoutParams(
							        ViewGroup.LayoutParams.MATCH_PARENT,
							        ViewGroup.LayoutParams.WRAP_CONTENT);
						}
						
						ViewGroup croutonViewContainer = crouton.getViewGroup();
						if (null != croutonViewContainer)
						{
							// FrameLayout, AdapterView and RelativeLayout get the view appended as
							// the last child, which draws over the others; any other container
							// gets it at index 0, before existing children.
							final boolean addingToFrameLayout = croutonViewContainer instanceof FrameLayout
							        || croutonViewContainer instanceof AdapterView<?>
							        || croutonViewContainer instanceof RelativeLayout;
							
							if (addingToFrameLayout)
							{
								croutonViewContainer.addView(croutonView, params);
							}
							else
							{
								croutonViewContainer.addView(croutonView, 0, params);
							}
						}
						else
						{	
							// Try to get the Activity from the Crouton
							Activity activity = crouton.getActivity();
							
							// Make sure that the Activity is in a valid state
							if(activity != null && !activity.isFinishing())
							{
								// Cast to MarginLayoutParams so that we can update them
								ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;

								// Handle translucent status bar
								if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
								{
									// This check and the overlay check below set the same margin,
									// the bottom of the framework action bar container.
									applyActionBarMargin(marginParams, activity);
								}

								// Handle window overlay action bars
								if(activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY))
								{
									applyActionBarMargin(marginParams, activity);
								}

								try
								{
									if(activity instanceof AppCompatActivity)
									{
										androidx.appcompat.app.ActionBar mActionBar;
										mActionBar = ((AppCompatActivity) activity).getSupportActionBar();
										// An AppCompat action bar whose class simple name is
										// ToolbarActionBar replaces that margin with the bar's
										// height; an exception here is only logged and the view is
										// still added.
										if ((mActionBar != null) && (mActionBar.getClass().getSimpleName().contentEquals("ToolbarActionBar")))
										{
											marginParams.topMargin = mActionBar.getHeight();
										}
									}
								}
								catch (Exception e) {
									AppLog.tagApp().detailError(e.toString());
								}
								activity.addContentView(croutonView, params);
							}
							else
							{
								// A missing or finishing activity ends handling here, so no layout
								// listener is registered and no remove message is scheduled for
								// this attempt.
								return;
							}
						}
					}
					// The in-animation and the timed remove message start from
					// CroutonLayoutListener once this layout pass completes.
					croutonView.requestLayout();
					
					// Publish ViewTreeObserver
					final ViewTreeObserver observer = croutonView.getViewTreeObserver();
					if (null != observer)
					{
						observer.addOnGlobalLayoutListener(new CroutonLayoutListener(this, croutonView, crouton));
					}
				}
				break;
			
			// Remove message
			case -1040155167:
				removeCrouton(crouton);
				if (null != crouton.getLifecycleCallback())
				{
					crouton.getLifecycleCallback().onRemoved();
				}
				break;
			
			// Show the next queued crouton
			case 794631:
				showNext();
				break;
			
			default:
				super.handleMessage(message);
		}
	}
	
	/**
	 * Removes the view of a currently displayed crouton if there is one.
	 */
	public final void removeViewIfShowing(Crouton crouton)
	{
		if (crouton.isShowing())
		{
			final ViewGroup parent = (ViewGroup) crouton.getView().getParent();
			if (parent != null)
			{	
				parent.removeView(crouton.getView());
			}
		}
	}
	
	/**
	 * Removes the given Crouton
	 * @param crouton Crouton to be removed
	 */
	public void removeCrouton(final Crouton crouton)
	{
		final View croutonView = crouton.getView();
		final ViewGroup croutonParentView = (ViewGroup) croutonView.getParent();

		if (croutonParentView != null)
		{
			croutonView.startAnimation(crouton.getOutAnimation());
			// Polls the queue head whichever crouton it is, calls its onRemoved, then clears its
			// activity, container and lifecycle callback.
			Crouton queueCrouton = queue.poll();
			croutonParentView.removeView(croutonView);

			if (null != queueCrouton)
			{
				queueCrouton.detachActivity();
				queueCrouton.detachViewGroup();
				if(queueCrouton.getLifecycleCallback() != null) {
					queueCrouton.getLifecycleCallback().onRemoved();
				}
				queueCrouton.detachLifecycleCallback();
			}

			// The show-next delay is the out-animation length alone, e.g. 400 ms.
			final long delayPlusOutAnimation = crouton.getOutAnimation().getDuration();
			final Message message = obtainMessage(794631);
			message.obj = crouton;
			sendMessageDelayed(message, delayPlusOutAnimation);
		}
	}
	
	/**
	 * Makes an accessibility announcement. Useful for announcing the Crouton's
	 * display on the screen
	 * @param context Source to get the AccessibilityManager
	 * @param text Text to be announced
	 */
	public static void announce(Context context, CharSequence text)
	{
		AccessibilityManager accessibilityManager = null;
		if (null != context)
		{
			accessibilityManager = (AccessibilityManager) context
			        .getSystemService(Context.ACCESSIBILITY_SERVICE);
		}
		
		// A null context or disabled accessibility makes this a no-op.
		if (null != accessibilityManager && accessibilityManager.isEnabled())
		{
			final AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);

			final List<CharSequence> eventText = event.getText();
			eventText.add(text);
			event.setClassName(CroutonManager.class.getName());
			event.setPackageName(context.getPackageName());

			accessibilityManager.sendAccessibilityEvent(event);
		}
	}
	
	/**
	 * Synchronized lazy creation yields one instance; Handler's no-argument constructor binds it
	 * to the calling thread's Looper, so the first call must come from a thread that has one.
	 */
	public synchronized static CroutonManager getInstance()
	{
		if (null == instance)
		{
			instance = new CroutonManager();
		}
		
		return instance;
	}
	
	/* Helper methods */

	/**
	 * Sets the top margin of the ViewGroup.LayoutParams to the bottom of the action bar
	 * @param params ViewGroup.LayoutParams that needs to be updated
	 * @param activity Activity that holds the action bar
	 */
	public final void applyActionBarMargin(ViewGroup.MarginLayoutParams params, Activity activity)
	{
		// Looks up the framework view named action_bar_container; if the activity has no such
		// view, params are left unchanged.
		int actionBarId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
		View actionBarBase = activity.findViewById(actionBarId);

		if(actionBarBase != null) {
			params.topMargin = actionBarBase.getBottom();
		}

	}
	
	@Override
	public String toString()
	{
		return new StringBuilder().append("Manager{croutonQueue=").append(queue).append('}').toString();
	}
}
