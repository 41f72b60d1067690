package vn.briveren.ott.newcomponent.data;

import app.core.Service2;

import vn.briveren.ott.newcomponent.domain.IRepository;

/**
 * The app-wide access point to the local OTT tables. One instance is built by Injection (through
 * OttRepositoryBuilder) and registered in the ServiceRegistry, where getInstance finds it.
 */
public class OttRepository extends Service2 implements IRepository {
    public ICallDataSource mCallDataSource;
    public IChatDataSource mChatDataSource;
    public IContactDataSource mContactDataSource;
    public IFileMessageDataSource mFileMessageDataSource;
    public IKeyValueDataSource mKeyValueDataSource;
    public IMemberDataSource mMemberDataSource;
    public IMessageDataSource mMessageDataSource;
    public ITempPhoneDataSource mTempPhoneDataSource;

    public static OttRepository getInstance() {
        return Service2.getInstance(OttRepository.class);
    }

    @Override
    public IChatDataSource getChatDataSource() {
        return mChatDataSource;
    }

    @Override
    public IContactDataSource getContactDataSource() {
        return mContactDataSource;
    }

    @Override
    public IFileMessageDataSource getFileMessageDataSource() {
        return mFileMessageDataSource;
    }

    @Override
    public IMessageDataSource getMessageDataSource() {
        return mMessageDataSource;
    }

    @Override
    public ICallDataSource getCallDataSource() {
        return mCallDataSource;
    }

    @Override
    public ITempPhoneDataSource getTempPhoneDataSource() {
        return mTempPhoneDataSource;
    }

    @Override
    public IKeyValueDataSource getKeyValueDataSource() {
        return mKeyValueDataSource;
    }

    @Override
    public IMemberDataSource getMemberDataSource() {
        return mMemberDataSource;
    }

    /**
     * Empties every table (used when the session is cleaned, e.g. on logout).
     */
    @Override
    public void cleanDB() {
        mMessageDataSource.deleteAll();
        mMemberDataSource.deleteAll();
        mChatDataSource.deleteAll();
        mContactDataSource.deleteAll();
        mCallDataSource.deleteAll();
        mKeyValueDataSource.deleteAll();
        mTempPhoneDataSource.deleteAll();
        mFileMessageDataSource.deleteAll();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
