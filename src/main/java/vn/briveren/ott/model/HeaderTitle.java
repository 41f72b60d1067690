/*
 * A list item that carries only a title string and always reports itself as a section.
 */
package vn.briveren.ott.model;

import vn.briveren.ott.viewmodel.define.ItemInterface;

public class HeaderTitle implements ItemInterface {
    public String title;

    public HeaderTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
