// Stand-in for Cocoa's NSWorkspace: where Cocoa opens a file in the user's editor, this shows its
// text on standard output.
package com.apple.cocoa.application;

import java.nio.file.Files;
import java.nio.file.Paths;

public class NSWorkspace {
    static final NSWorkspace shared = new NSWorkspace();

    public static NSWorkspace sharedWorkspace() {
        return shared;
    }

    public boolean openFile(String fullPath) {
        try {
            System.out.println(Files.readString(Paths.get(fullPath)));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
