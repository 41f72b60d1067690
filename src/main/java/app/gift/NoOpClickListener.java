package app.gift;

public class NoOpClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(android.view.View v) {
        // Do nothing
    }
}
