/*
 * ConfirmListener whose cancel action calls requestUserInfo on the HomeFragment; confirm does
 * nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeUpdateCallback implements ConfirmListener {
  private final HomeFragment fragment;

  public HomeUpdateCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
  }

  @Override
  public void onCancel() {
    fragment.requestUserInfo();
  }
}
