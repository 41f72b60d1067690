/*
 * RxJava error function that discards the incoming Throwable and returns a newly constructed
 * EKycInfoModel, through one shared singleton instance.
 */
package app.viewmodel;

import com.briveren.tnvn.model.EKycInfoModel;

public final class EKycInfoMapper implements io.reactivex.functions.Function<Throwable, EKycInfoModel> {
    public static final EKycInfoMapper INSTANCE = new EKycInfoMapper();

    @Override
    public final EKycInfoModel apply(Throwable o) {
        return new EKycInfoModel();
    }

    private EKycInfoMapper() {
    }
}
