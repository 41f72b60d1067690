package vn.briveren.ott.newcomponent.domain.interactor;

import j.w.a1;

import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.newcomponent.domain.IRepository;
import vn.briveren.ott.newcomponent.domain.Interactor;

import w.b.i_2;

/**
 * Unlike the call, chat and contact lists, this paging query takes only the chat id and no scope.
 */
public class GetPinnedMessageListPaging extends Interactor<a1<Message>, GetPinnedMessageListPaging.Params> {
    public IRepository repository;

    public GetPinnedMessageListPaging(IRepository repository) {
        this.repository = repository;
    }

    @Override
    public i_2<a1<Message>> buildInteractorObservable(Params params) {
        return repository.getMessageDataSource().getPinnedMessageListPaging(params.chatId);
    }

    public static final class Params {
        /**
         * Passed unchanged to getPinnedMessageListPaging.
         */
        public String chatId;

        public Params(String chatId) {
            this.chatId = chatId;
        }
    }
}
