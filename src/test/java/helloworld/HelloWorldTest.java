/*
 * Launches the HelloWorld MIDlet in MicroEmulator's headless host and checks its screen and its
 * Exit behaviour through MIDletBridge. Before each test, start launches a fresh instance and polls
 * until that instance shows a Form. It then stores the DisplayAccess, which both tests read and
 * act on. isHelloWorld is the shared check for whether HelloWorld is still the current MIDlet.
 */
package helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs HelloWorld in MicroEmulator's headless host, each test with a MIDlet of its own.
 */
public class HelloWorldTest {

    /**
     * Set by start once HelloWorld's Form is current, and used by every test.
     */
    private DisplayAccess display;

    /**
     * Starts the MIDlet in the host and waits until its form is current.
     */
    @Before
    public void start() throws Exception {
        // Remembered so that an instance left over from an earlier test is not taken for the new
        // launch.
        MIDlet previous = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"helloworld.HelloWorld"});
        // Polls up to 200 times, 50 ms apart, which is about 10 seconds. The sleep sits in the
        // update clause, so it runs only after a failed check.
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            if (MIDletBridge.getCurrentMIDlet() != previous && isHelloWorld()) {
                display = MIDletBridge.getMIDletAccess().getDisplayAccess();
                if (display != null && display.getCurrent() instanceof Form) {
                    return;
                }
            }
        }
        throw new AssertionError("no form");
    }

    private static boolean isHelloWorld() {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        return midlet != null && midlet.getClass().getName().equals("helloworld.HelloWorld");
    }

    private Command exitCommand() {
        // Takes the first command on the current UI to be Exit.
        return ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
    }

    /**
     * The form reads "Hello World!" with an Exit command, and is current again after a pause.
     */
    @Test
    public void startShowsForm() throws Exception {
        Form form = (Form) display.getCurrent();
        assertEquals("HelloWorld", form.getTitle());
        assertEquals(1, form.size());
        assertEquals("Hello World!", ((StringItem) form.get(0)).getText());
        assertEquals("Exit", exitCommand().getLabel());
        assertEquals(Command.EXIT, exitCommand().getCommandType());
        // Pausing and then restarting must leave the same Form instance current, not a rebuilt
        // one.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(form, display.getCurrent());
    }

    /**
     * Choosing Exit ends the MIDlet.
     */
    @Test
    public void exitEndsMidlet() throws Exception {
        // Acts as if Exit were chosen on the current form.
        display.commandAction(exitCommand(), display.getCurrent());
        // Waits up to about 10 seconds for HelloWorld to stop being the current MIDlet.
        for (int i = 0; i < 200 && isHelloWorld(); i++) {
            Thread.sleep(50);
        }
        assertFalse(isHelloWorld());
    }
}
