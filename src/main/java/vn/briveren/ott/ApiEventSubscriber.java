/*
 * Bridges main-app requests for a chat and contact summary to the repository. Each handler loads
 * data off the event thread and passes it to OttApi.processMap or OttApi.postContactList, which
 * post trimmed lists back on the bus. Each Rx subscription is added to OttApi's shared
 * CompositeDisposable, so that disposable must exist before these events arrive.
 */
package vn.briveren.ott;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiChatEvent;
import vn.briveren.ott.pubsub.event.ApiContactEvent;
import vn.briveren.ott.utils.Utils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class ApiEventSubscriber extends OttApi.ChatSubscriber {

    private final OttApi ottApi;

    public ApiEventSubscriber(OttApi ottApi) {
        // ChatSubscriber is a non-static inner class of OttApi, so the enclosing instance must be
        // bound with this qualified super call.
        ottApi.super();
        this.ottApi = ottApi;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ApiChatEvent event) {
        // The repository read runs on the io scheduler and the filtering in processMap runs on
        // computation. Errors are only printed.
        ottApi.mDisposable.add(Single.fromCallable(() -> OttRepository.getInstance().getChatDataSource().getAvailableChat(5))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(OttApi::processMap, Throwable::printStackTrace));
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ApiContactEvent event) {

        // Without a supplied map, the full contact list is read from the repository. With one, the
        // map goes straight to postContactList.
        if (event.map == null) {
            Utils.logChat("ListChatList ApiContactEvent null: ");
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

}
