// Stand-in for Cocoa's NSTextField.
package com.apple.cocoa.application;

public class NSTextField extends NSControl {
    /** Selects the field's text for the next typing; the selection is not part of what is shown. */
    public void selectText(Object sender) {
    }
}
