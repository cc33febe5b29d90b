// Stand-in for Cocoa's NSCell.
package com.apple.cocoa.application;

public class NSCell {
    int tag;

    public int tag() {
        return tag;
    }
}
