package app.ui.common;

/**
 * The two choices of a two-action dialog (first and second button).
 */
public interface DualActionListener {
    void onFirstAction();

    void onSecondAction();
}
