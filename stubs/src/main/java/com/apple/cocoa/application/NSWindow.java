// Stand-in for Cocoa's NSWindow; the window is always shown here, so bringing it front changes nothing.
package com.apple.cocoa.application;

public class NSWindow {
    public void makeKeyAndOrderFront(Object sender) {
    }
}
