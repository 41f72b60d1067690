package app.viewmodel;

import com.briveren.tnvn.model.EKycInfoModel;

/**
 * The argument is never read: every input maps to a new, empty EKycInfoModel.
 */
public final class EKycInfoMapper implements w.b.v.e {
    public static final EKycInfoMapper INSTANCE = new EKycInfoMapper();

    @Override
    public final Object apply(Object o) {
        return new EKycInfoModel();
    }

    private EKycInfoMapper() {
    }
}
