/*
 * Single access point to the per-entity data sources: chat, contact, file message, message, call,
 * temp phone, key-value and member, plus cleanDB. DataModule builds the implementation through
 * OttRepositoryBuilder, and Injection holds one shared instance.
 */
package vn.briveren.ott.newcomponent.domain;

import vn.briveren.ott.newcomponent.data.ICallDataSource;
import vn.briveren.ott.newcomponent.data.IChatDataSource;
import vn.briveren.ott.newcomponent.data.IContactDataSource;
import vn.briveren.ott.newcomponent.data.IFileMessageDataSource;
import vn.briveren.ott.newcomponent.data.IKeyValueDataSource;
import vn.briveren.ott.newcomponent.data.IMemberDataSource;
import vn.briveren.ott.newcomponent.data.IMessageDataSource;
import vn.briveren.ott.newcomponent.data.ITempPhoneDataSource;

public interface IRepository {

    IChatDataSource getChatDataSource();

    IContactDataSource getContactDataSource();

    IFileMessageDataSource getFileMessageDataSource();

    IMessageDataSource getMessageDataSource();

    ICallDataSource getCallDataSource();

    ITempPhoneDataSource getTempPhoneDataSource();

    IKeyValueDataSource getKeyValueDataSource();

    IMemberDataSource getMemberDataSource();

    void cleanDB();
}
