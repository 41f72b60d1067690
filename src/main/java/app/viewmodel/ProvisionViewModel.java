/*
 * Holds a loading flag and a provision response as LiveData for observers. Nothing in the class
 * writes them, so values come from callers through the public fields or the getters, which return
 * the same instances.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.model.response.ResponseGetProvision;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class ProvisionViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseGetProvision> provision = new MutableLiveData<>();

    public ProvisionViewModel(Application app) {
        super(app);
    }

    public MutableLiveData<ResponseGetProvision> getProvision() {
        return provision;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }
}
