/*
 * Holds a single Boolean LiveData, visible, that observers read through getVisible; nothing in
 * this class sets it, so it stays null until a caller posts a value.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class StatusViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public StatusViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
}
