package app.ui.filter.popup;

import java.util.List;

import filter.base.FilterSelection;

/** A filter popup that its adapter tells the chosen row positions. */
public interface FilterPopupView extends FilterSelection {
    void applySelection(List<Integer> selectedPositions);
}
