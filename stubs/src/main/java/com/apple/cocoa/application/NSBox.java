// Stand-in for Cocoa's NSBox: a titled frame around other controls.
package com.apple.cocoa.application;

public class NSBox {
    String title = "";

    public void setTitle(String newTitle) {
        title = newTitle;
    }

    public String toString() {
        return "title \"" + title + "\"";
    }
}
