package app.dialog;

/**
 * What the wallet's dialogs (MessageDialog and the confirm dialogs built on it) share, for the
 * screens that keep "some dialog" in one variable: set a title and a message, show, close.
 * T is the concrete dialog type the setters return.
 */
public abstract class BaseDialog<T> {

    public abstract T setTitle(CharSequence text);

    public abstract T setMessage(CharSequence text);

    public abstract T show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    /** Sets the message and shows the dialog. */
    public T showMessage(CharSequence text) {
        setMessage(text);
        return show();
    }
}
