package dravato.draw;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives a Frame as a user does: menu items, mouse events on its panel, answers to its dialogs.
 */
class User {

  Frame frame;

  User() throws Exception {
    SwingUtilities.invokeAndWait(() -> frame = new Frame());
    // FieldPanel gives the field its size on the first paint.
    while (frame.field.width == 0) {
      Thread.sleep(20);
    }
  }

  /** Clicks the menu item whose text starts with the given text. */
  void menu(String text) throws Exception {
    SwingUtilities.invokeAndWait(() -> find(frame.getJMenuBar().getComponents(), text).doClick(0));
  }

  private static JMenuItem find(Component[] items, String text) {
    for (Component component : items) {
      JMenuItem item = (JMenuItem) component;
      JMenuItem found = item.getText().startsWith(text) ? item
          : item instanceof JMenu ? find(((JMenu) item).getMenuComponents(), text) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  void press(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
  }

  void mouse(int id, int x, int y) throws Exception {
    SwingUtilities.invokeAndWait(() -> frame.panel.dispatchEvent(new MouseEvent(frame.panel, id,
        System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  /** Answers the next dialogs in turn: a chooser with its File, an option pane with its value (null cancels). */
  static void answer(Object... values) {
    new Thread(() -> {
      Set<Window> answered = new HashSet<>();
      for (Object value : values) {
        Window dialog = null;
        while (dialog == null) {
          LockSupport.parkNanos(20000000);
          for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing() && answered.add(window)) {
              dialog = window;
            }
          }
        }
        Component content = ((JDialog) dialog).getContentPane().getComponent(0);
        SwingUtilities.invokeLater(() -> {
          if (content instanceof JFileChooser) {
            ((JFileChooser) content).setSelectedFile((File) value);
            ((JFileChooser) content).approveSelection();
          } else {
            ((JOptionPane) content).setInputValue(value);
            ((JOptionPane) content).setValue(JOptionPane.OK_OPTION);
          }
        });
      }
    }).start();
  }

}
