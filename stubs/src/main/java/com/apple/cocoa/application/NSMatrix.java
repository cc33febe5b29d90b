// Stand-in for Cocoa's NSMatrix: one column of button cells, one of them selected. Each new cell
// is tagged with the row it is added at.
package com.apple.cocoa.application;

import java.util.ArrayList;
import java.util.List;

public class NSMatrix extends NSControl {
    List<NSButtonCell> cells = new ArrayList<>();
    int selected = 0;

    public NSCell selectedCell() {
        return cells.get(selected);
    }

    public int numberOfRows() {
        return cells.size();
    }

    public void removeRow(int row) {
        cells.remove(row);
    }

    public void addRow() {
        NSButtonCell cell = new NSButtonCell();
        cell.tag = cells.size();
        cells.add(cell);
    }

    public NSCell cellAtLocation(int row, int column) {
        return cells.get(row);
    }

    /** The typed text is the number of the row that the user clicks; there must be such a row. */
    void userEntered(String text) {
        selected = java.util.Objects.checkIndex(Integer.parseInt(text.trim()), cells.size());
    }

    public String toString() {
        return "cells " + cells + " selected " + selected + (enabled ? "" : " (disabled)");
    }
}
