/*
 * Drives the OTP screens: each action calls the AuthApi held by the model on the io scheduler and
 * delivers the outcome on the Android main thread. Success goes to the view through
 * ChangePhoneResultConsumer, failure to handleError, and every subscription is kept in one
 * CompositeDisposable.
 */
package dorrinex.inforpersonal.newphone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OtpPresenterImpl implements OtpPresenter {

    /**
     * The constructor leaves this null; it must be assigned before any response arrives.
     */
    public OtpView view;
    public ChangePhoneModel model;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void resendCode(){
        // Casts the model, so only a ChangePhoneModelImpl works here.
        disposables.add(((ChangePhoneModelImpl) model).api.getCaptcha()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePhoneResultConsumer(this), this::handleError));
    }

    public void submitOtp(String otp, String phone) {
        disposables.add(((ChangePhoneModelImpl) model).api.verifyOtp(otp, phone, "ChangePhone")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePhoneResultConsumer(this), this::handleError));
    }

    public OtpPresenterImpl(ChangePhoneModel model){
        this.model = model;
    }

    public final void handleError(Throwable t){
        // Shows only the throwable's message, which may be null.
        view.showError(t.getMessage());
    }
}
