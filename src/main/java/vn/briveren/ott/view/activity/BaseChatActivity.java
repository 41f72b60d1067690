/*
 * Base for chat screens that close when a sticky UpdateRemoveMeGroupEvent arrives. The subscriber
 * is registered in onStart and handed to dispatchSticky in onStop, before super.onStop.
 */
package vn.briveren.ott.view.activity;

import android.content.Context;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;

import app.core.service.ContextService;
import app.core.service.EventService;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.R;
import vn.briveren.ott.pubsub.event.UpdateRemoveMeGroupEvent;
import vn.briveren.ott.pubsub.subscriber.UpdateViewSubscriber;
import vn.briveren.ott.view.BaseActivity;

public abstract class BaseChatActivity extends BaseActivity {

    @Override
    public void onStart() {
        super.onStart();
        EventService.getInstance().subscribe(this.updateViewSubscriber);
    }

    @Override
    public void onStop() {
        EventService.getInstance().dispatchSticky(this.updateViewSubscriber);
        super.onStop();
    }

    public final UpdateViewSubscriber updateViewSubscriber = new UpdateViewSubscriber() {
        // Because the subscription is sticky, an event posted before onStart is still delivered
        // once the subscriber registers. The handler passes the event to unsubscribe, toasts using
        // ContextService's context and finishes the activity.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(UpdateRemoveMeGroupEvent updateRemoveMeGroupEvent) {
            EventService.getInstance().unsubscribe(updateRemoveMeGroupEvent);
            Context context = ContextService.getInstance().context;
            Toast.makeText(context, context.getString(R.string.messgae_system_remove_group), Toast.LENGTH_SHORT).show();
            finish();
        }
    };

}
