// Stand-in for Cocoa's NSButtonCell: a button in a matrix, shown by its title.
package com.apple.cocoa.application;

public class NSButtonCell extends NSCell {
    String title = "";

    public String title() {
        return title;
    }

    public void setTitle(String newTitle) {
        title = newTitle;
    }

    public String toString() {
        return title;
    }
}
