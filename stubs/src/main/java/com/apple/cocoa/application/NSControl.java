// Stand-in for Cocoa's NSControl: the text and enabled state that a control shows in its window.
package com.apple.cocoa.application;

public class NSControl {
    String stringValue = "";
    boolean enabled = true;
    NSWindow window;

    public String stringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        stringValue = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public NSWindow window() {
        return window;
    }

    /** What the user's typing or click does to the control before its action is sent. */
    void userEntered(String text) {
        setStringValue(text);
    }

    public String toString() {
        return "\"" + stringValue + "\"" + (enabled ? "" : " (disabled)");
    }
}
