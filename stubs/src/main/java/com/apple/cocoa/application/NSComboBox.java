// Stand-in for Cocoa's NSComboBox: a text field with a list of items, one of which may be selected.
package com.apple.cocoa.application;

import java.util.ArrayList;
import java.util.List;

public class NSComboBox extends NSTextField {
    List<Object> items = new ArrayList<>();
    int selected = -1;

    public void addItemWithObjectValue(Object item) {
        items.add(item);
    }

    public void removeAllItems() {
        items.clear();
        selected = -1;
    }

    public void removeItemAtIndex(int index) {
        items.remove(index);
        if (selected == index) selected = -1;
        else if (selected > index) selected--;
    }

    public int indexOfSelectedItem() {
        return selected;
    }

    public Object objectValueOfSelectedItem() {
        return selected < 0 ? null : items.get(selected);
    }

    public void deselectItemAtIndex(int index) {
        if (selected == index) selected = -1;
    }

    public int numberOfItems() {
        return items.size();
    }

    /** Typed text that names an item selects it; other text leaves nothing selected. */
    void userEntered(String text) {
        selected = items.indexOf(text);
        setStringValue(text);
    }

    public String toString() {
        return super.toString() + " items " + items + (selected < 0 ? "" : " selected " + selected);
    }
}
