package p.k0.b.a.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A congress dialog: builds its binding, shows its root, then sizes its window and sets its
 * listeners.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract void initBinding();

    public abstract void configureWindow();

    public abstract View getRootView();

    public abstract void onViewReady();

    public abstract void setupListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        setContentView(getRootView());
        configureWindow();
        onViewReady();
        setupListeners();
    }
}
