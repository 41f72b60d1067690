/*
 * Lets list items report whether they are section headers.
 */
package vn.briveren.ott.viewmodel.define;

public interface ItemInterface {
    boolean isSection();
}
