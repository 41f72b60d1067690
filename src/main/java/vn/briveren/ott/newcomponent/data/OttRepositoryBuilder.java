package vn.briveren.ott.newcomponent.data;

/**
 * Step builder of OttRepository: each with* call sets one data source, build() makes the repository.
 */
public final class OttRepositoryBuilder {
    private ICallDataSource mCallDataSource;
    private IChatDataSource mChatDataSource;
    private IContactDataSource mContactDataSource;
    private IFileMessageDataSource mFileMessageDataSource;
    private IKeyValueDataSource mKeyValueDataSource;
    private IMemberDataSource mMemberDataSource;
    private IMessageDataSource mMessageDataSource;
    private ITempPhoneDataSource mTempPhoneDataSource;

    private OttRepositoryBuilder() {
    }

    public static OttRepositoryBuilder anOttRepository() {
        return new OttRepositoryBuilder();
    }

    public OttRepositoryBuilder withMCallDataSource(ICallDataSource callDataSource) {
        this.mCallDataSource = callDataSource;
        return this;
    }

    public OttRepositoryBuilder withMChatDataSource(IChatDataSource chatDataSource) {
        this.mChatDataSource = chatDataSource;
        return this;
    }

    public OttRepositoryBuilder withMContactDataSource(IContactDataSource contactDataSource) {
        this.mContactDataSource = contactDataSource;
        return this;
    }

    public OttRepositoryBuilder withMFileMessageDataSource(IFileMessageDataSource fileMessageDataSource) {
        this.mFileMessageDataSource = fileMessageDataSource;
        return this;
    }

    public OttRepositoryBuilder withMKeyValueDataSource(IKeyValueDataSource keyValueDataSource) {
        this.mKeyValueDataSource = keyValueDataSource;
        return this;
    }

    public OttRepositoryBuilder withMMemberDataSource(IMemberDataSource memberDataSource) {
        this.mMemberDataSource = memberDataSource;
        return this;
    }

    public OttRepositoryBuilder withMMessageDataSource(IMessageDataSource messageDataSource) {
        this.mMessageDataSource = messageDataSource;
        return this;
    }

    public OttRepositoryBuilder withMTempPhoneDataSource(ITempPhoneDataSource tempPhoneDataSource) {
        this.mTempPhoneDataSource = tempPhoneDataSource;
        return this;
    }

    public OttRepository build() {
        OttRepository repository = new OttRepository();
        repository.mCallDataSource = mCallDataSource;
        repository.mChatDataSource = mChatDataSource;
        repository.mContactDataSource = mContactDataSource;
        repository.mFileMessageDataSource = mFileMessageDataSource;
        repository.mKeyValueDataSource = mKeyValueDataSource;
        repository.mMemberDataSource = mMemberDataSource;
        repository.mMessageDataSource = mMessageDataSource;
        repository.mTempPhoneDataSource = mTempPhoneDataSource;
        return repository;
    }
}
