/*
 * Same removal handling as BaseChatActivity, for screens built on BaseToolbarActivity. The
 * subscriber is registered in onStart and handed to dispatchSticky in onStop, before super.onStop.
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
import vn.briveren.ott.view.BaseToolbarActivity;

public abstract class BaseChatToolbarActivity extends BaseToolbarActivity {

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
        // Sticky delivery lets an UpdateRemoveMeGroupEvent posted before the screen started still
        // close it. The toast uses ContextService's context rather than the finishing activity.
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onEvent(UpdateRemoveMeGroupEvent updateRemoveMeGroupEvent) {
            EventService.getInstance().unsubscribe(updateRemoveMeGroupEvent);
            EventService.getInstance().unsubscribe(updateRemoveMeGroupEvent);
            Context context = ContextService.getInstance().context;
            Toast.makeText(context, context.getString(R.string.messgae_system_remove_group), Toast.LENGTH_SHORT).show();
            finish();
        }
    };
}
