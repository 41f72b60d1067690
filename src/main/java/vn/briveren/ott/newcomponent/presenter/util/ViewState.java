/*
 * Two states, SHOW and HIDE, for a view's visibility.
 */
package vn.briveren.ott.newcomponent.presenter.util;

public enum ViewState {
    SHOW, HIDE
}
