// Stand-in for the Cocoa host, not Cocoa's own code: it loads a controller's window as its nib
// would (makes each control outlet, connects each control to its action, calls awakeFromNib once),
// then delivers the user's events, one a line: "<outlet> [text]" enters the text into that control
// the way a user would and sends the control's action with the control as sender.
package com.apple.cocoa.application;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NibHost {
    public final Object owner;
    Map<String, Object> outlets = new LinkedHashMap<>();
    Map<Object, Method> actions = new HashMap<>();

    /** Fills every public outlet of the owner whose type is a Cocoa class, all in one window. */
    public NibHost(Object owner) throws ReflectiveOperationException {
        this.owner = owner;
        NSWindow window = new NSWindow();
        for (Field field : owner.getClass().getFields()) {
            if (field.getType().getPackage() != NibHost.class.getPackage()) continue;
            Object control = field.getType().getConstructor().newInstance();
            if (control instanceof NSControl) ((NSControl) control).window = window;
            field.set(owner, control);
            outlets.put(field.getName(), control);
        }
    }

    /** Gives a matrix outlet a button cell for each title. */
    public void cells(String outlet, String... titles) {
        NSMatrix matrix = (NSMatrix) outlets.get(outlet);
        for (String title : titles) {
            matrix.addRow();
            ((NSButtonCell) matrix.cellAtLocation(matrix.numberOfRows() - 1, 0)).setTitle(title);
        }
    }

    /** Makes the control send the owner's one-argument method of that name. */
    public void connect(String outlet, String action) throws NoSuchMethodException {
        for (Method method : owner.getClass().getMethods()) {
            if (method.getName().equals(action) && method.getParameterCount() == 1) {
                actions.put(outlets.get(outlet), method);
                return;
            }
        }
        throw new NoSuchMethodException(action);
    }

    /** Ends the loading: the owner's awakeFromNib runs once, with every outlet and action in place. */
    public NibHost awake() throws ReflectiveOperationException {
        owner.getClass().getMethod("awakeFromNib").invoke(owner);
        return this;
    }

    /** One user event; a disabled control takes none. */
    public void event(String line) throws ReflectiveOperationException {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        Object control = outlets.get(name);
        if (!(control instanceof NSControl)) throw new IllegalArgumentException("no control named " + name);
        if (!((NSControl) control).isEnabled()) throw new IllegalStateException(name + " is disabled");
        if (space >= 0) ((NSControl) control).userEntered(line.substring(space + 1));
        Method action = actions.get(control);
        if (action != null) action.invoke(owner, control);
    }

    /** Every outlet's visible state. */
    public void show() {
        for (Map.Entry<String, Object> outlet : outlets.entrySet())
            System.out.println("  " + outlet.getKey() + ": " + outlet.getValue());
    }

    /** Takes events from the input until it ends, then ends the program, timers and all. */
    public void run(InputStream in) throws java.io.IOException {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in));
        show();
        for (String line; (line = lines.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                event(line);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(System.out);
            } catch (Exception e) {
                System.out.println(e);
            }
            show();
        }
        System.exit(0);
    }
}
