/*
 * Handles core chat bus events for one OttApi instance: refreshing the contact summary, deciding
 * whether contact sync should be offered, finishing logout and opening chats from notifications.
 * Contact work runs through Rx chains added to OttApi's shared CompositeDisposable and ends in
 * OttApi.postContactList. Logout completion reads and then clears the callback that OttApi.logout
 * stored.
 */
package vn.briveren.ott;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.service.EventService;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.model.Response;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.KeepAliveActiveTimeEvent;
import vn.briveren.ott.pubsub.event.ListContactResultEvent;
import vn.briveren.ott.pubsub.event.LogoutSuccessEvent;
import vn.briveren.ott.pubsub.event.OttCheckSyncContactEvent;
import vn.briveren.ott.pubsub.event.ShowChatNotificationEvent;
import vn.briveren.ott.utils.Utils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class MainEventSubscriber extends OttApi.ChatSubscriber {

    private final OttApi ottApi;

    public MainEventSubscriber(OttApi ottApi) {
        // The inner superclass needs its enclosing OttApi bound here before the field is set.
        ottApi.super();
        this.ottApi = ottApi;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(KeepAliveActiveTimeEvent event) {

        //keep alive
        if (event.map == null) {
            Utils.logChat("OttApi KeepAliveActiveTimeEvent null: ");
            // With no map in the event, the whole contact list is loaded on io. With a map, only
            // the trimming in postContactList runs, on computation.
            ottApi.mDisposable.add( Single.fromCallable(()-> OttRepository.getInstance().getContactDataSource().getContactList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(OttApi::postContactList, Throwable::printStackTrace));

        } else {
            ottApi.mDisposable.add( Single.just(event.map)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(OttApi::postContactList, Throwable::printStackTrace));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onListContactResultEvent(ListContactResultEvent event) {
        // Defaults to true when the preference was never written, so a fresh install counts as not
        // yet synced.
        boolean isNotSyncContactNew = AppPrefManager.getInstance().getBoolean(AppPrefManager.IS_NOT_SYNC_CONTACT, true);
        // Example: preference true and contactAmount 0 posts OttCheckSyncContactEvent(true). Any
        // contacts, or a preference already set to false, posts false.
        if (isNotSyncContactNew && event.contactAmount == 0) {

            Log.e(OttApi.TAG, "onListContactResultEvent: contactAmount " + isNotSyncContactNew);
            EventBus eventBus = EventService.getInstance().eventBus;
            // EventService's bus may be null; nothing is posted then.
            if (eventBus != null) {
                eventBus.post(new OttCheckSyncContactEvent(true));
            }
        } else {
            Log.e(OttApi.TAG, "onListContactResultEvent: " + isNotSyncContactNew);
            EventBus eventBus = EventService.getInstance().eventBus;
            if (eventBus != null) {
                eventBus.post(new OttCheckSyncContactEvent(false));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutSuccessEvent event) {
        // Runs on the main thread. The callback fires at most once per logout because it is
        // cleared right after.
        if (ottApi.callbackLogout != null) {
            ottApi.callbackLogout.onResponse(new Response(true));
            ottApi.callbackLogout = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowChatNotificationEvent event) {
        Log.e(OttApi.TAG, "onEvent: " + (event.chat == null ? "chat null " : "" + event.chat.getName()));

        // A null chat is only logged and otherwise ignored.
        if (event.chat == null) {
            return;
        }

        ChatManager.showChat(event.chat);
    }
}
