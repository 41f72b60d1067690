package app.gift;

import android.view.View;

public class NoOpClickListener19 implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
