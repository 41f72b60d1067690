/*
 * Base ViewModel that gives subclasses init and destroy hooks and one CompositeDisposable; on
 * clear it runs destroy first, then disposes every subscription added.
 */
package vn.briveren.ott.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseViewModel extends ViewModel {

    public CompositeDisposable mDisposable = new CompositeDisposable();

    public void init() {

    }

    public void destroy() {

    }

    @Override
    public void onCleared() {
        destroy();
        mDisposable.clear();
        super.onCleared();
    }

}
