/*
 * Sets the subclass's layout from getLayoutResource as the content view. If that layout has a
 * toolbar view, it is installed as the support action bar with its title text hidden.
 */
package vn.briveren.ott.view;

import androidx.appcompat.widget.Toolbar;

import vn.briveren.ott.R;

public abstract class  BaseToolbarActivity extends BaseActivity {
    public Toolbar mToolbar;

    public abstract int getLayoutResource();

    @Override
    public void setupToolbarIfNeeded() {
            setContentView(getLayoutResource());

        mToolbar =   findViewById(R.id.toolbar);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
