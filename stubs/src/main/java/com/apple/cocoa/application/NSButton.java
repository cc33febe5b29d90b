// Stand-in for Cocoa's NSButton; a click only sends its action.
package com.apple.cocoa.application;

public class NSButton extends NSControl {
    void userEntered(String text) {
    }

    public String toString() {
        return enabled ? "enabled" : "disabled";
    }
}
