// Stand-in for Cocoa's NSWindowController, the base class of a window's controller.
package com.apple.cocoa.application;

public class NSWindowController {
}
