package helloworld;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * <p>This instance is a MIDlet, so it extends the MIDlet base class.</p>
 */
public class HelloWorld extends MIDlet implements CommandListener {


    // Command
    private Command exitCommand;

    private Form form;

    public HelloWorld() {
        try {

            form = new Form("HelloWorld");
            // EXIT type lets the device place the command on its usual exit key.
            exitCommand = new Command("Exit", Command.EXIT, 1);
            form.addCommand(exitCommand);
            form.append("Hello World!");
            // Without the listener, selecting Exit would do nothing, because commandAction would
            // never be called.
            form.setCommandListener(this);

        } catch (Exception e) {
            form.append("Exception: " + e.getClass().getName() + ": " + e.getMessage());
        }


    }

    /**
     * User-defined method to handle initialization code when the midlet starts
     */
    public void startApp() {

        // startApp can run again after a pause; setting the same form each time keeps the screen
        // the same.
        Display.getDisplay(this).setCurrent(form);

    }

    /**
     * This method must exist, even if empty, for completeness of the MIDP MIDlet lifecycle
     */
    public void destroyApp(boolean unconditional) {

    }

    /**
     * This method must exist, even if empty, for completeness of the MIDP MIDlet lifecycle
     */
    public void pauseApp() {

    }


    /**
     * Interface method that gets called when a user-defined Command has been selected
     */
    public void commandAction(Command command, Displayable displayable) {

        // Check for exit command.
        if (command == exitCommand) {
            destroyApp(false);
            // Calling destroyApp first runs the app's own cleanup, because notifyDestroyed tells
            // the platform the MIDlet is already destroyed and the platform will not call
            // destroyApp itself.
            notifyDestroyed();
        }
    }
}
