/*
 * Tests the window at start-up and the node operations through User, from ids and labels to
 * dragging, removing, the edit dialogs, the settings and what the panel paints. A fresh Frame
 * starts in add-node mode, so a press on empty space adds a node. Dialog answers are queued with
 * User.answer before the action that opens them, and each test disposes of its frame afterwards.
 */
package dravato.draw;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NodeTest {

  User user;

  @Before
  public void start() throws Exception {
    user = new User();
  }

  @After
  public void close() {
    user.frame.dispose();
  }

  @Test
  public void startShowsWindowWithMenus() {
    JMenuBar bar = user.frame.getJMenuBar();
    assertEquals("NetDraw", user.frame.getTitle());
    assertTrue(user.frame.isShowing());
    assertEquals("File", bar.getMenu(0).getText());
    assertEquals("Edit", bar.getMenu(1).getText());
    assertEquals("Setting", bar.getMenu(2).getText());
  }

  @Test
  public void addNodeTakesSmallestUnusedIdAndLabel() throws Exception {
    user.press(100, 100);
    user.press(200, 100);
    user.press(300, 100);
    // The point (203,100) lies within node 2's area, so the press hits that node instead of adding
    // one.
    user.press(203, 100); // on node 2: adds none
    assertEquals(3, user.frame.field.getAllNodes().size());
    Node node = user.frame.field.getNode("2");
    assertEquals("2", node.label);
    assertEquals(200, node.x);
    assertEquals(9, node.size);
    assertEquals("SOLID_LINE", node.lineStyle);

    // Node 2 is removed, and the next node added reuses id and label "2", the smallest unused.
    user.menu("Remove Node");
    user.press(205, 102);
    user.menu("Add Node");
    user.press(400, 300);
    assertEquals("2", user.frame.field.getNode("2").label);
    assertEquals(400, user.frame.field.getNode("2").x);
  }

  @Test
  public void alphabetLabelsRunAToZThenNumbers() throws Exception {
    User.answer(Setting.NodeLabels.ALPHABET);
    user.menu("Node Labels");
    // Places 27 nodes in rows of nine, 60 pixels apart, so none overlaps another.
    for (int i = 0; i < 27; i++) {
      user.press(30 + i % 9 * 60, 30 + i / 9 * 60);
    }
    assertEquals("A", user.frame.field.getNode("1").label);
    assertEquals("Z", user.frame.field.getNode("26").label);
    // After Z the labels go back to numbers, and node 27 shows "1".
    assertEquals("1", user.frame.field.getNode("27").label);
  }

  @Test
  public void dragMovesNodeInEveryMode() throws Exception {
    user.press(100, 100);
    // An edit mode is chosen to show that dragging also works outside the add-node mode.
    user.menu("Edit Link Thickness");
    user.mouse(MouseEvent.MOUSE_MOVED, 103, 100);
    user.press(103, 100);
    user.mouse(MouseEvent.MOUSE_DRAGGED, 103, 100);
    // The drag is 50 right and 20 down from the press point, so the node at (100,100) ends at
    // (150,120).
    user.mouse(MouseEvent.MOUSE_DRAGGED, 153, 120);
    Node node = user.frame.field.getNode("1");
    assertEquals(150, node.x);
    assertEquals(120, node.y);
  }

  @Test
  public void removeNodeTakesItsLinks() throws Exception {
    user.press(100, 100);
    user.press(200, 100);
    user.menu("Add Link");
    user.press(100, 100);
    user.press(200, 100);
    user.menu("Remove Node");
    // A press on empty space removes nothing.
    user.press(300, 300); // empty space
    assertEquals(2, user.frame.field.getAllNodes().size());
    user.press(100, 100);
    assertNull(user.frame.field.getNode("1"));
    assertNotNull(user.frame.field.getNode("2"));
    // Removing node 1 also removes link 1-2.
    assertTrue(user.frame.field.links.isEmpty());
  }

  @Test
  public void editNodeAppliesAnswerAndAsksAgain() throws Exception {
    user.press(100, 100);
    Node node = user.frame.field.getNode("1");
    user.menu("Edit Node Position");
    // The first two answers are refused and the dialog asks again, so the third sets the position.
    User.answer("10, 20", "700,20", "30,40");
    user.press(100, 100);
    assertEquals(30, node.x);
    assertEquals(40, node.y);

    user.menu("Edit Node Label");
    // The Java literal holds a backslash followed by n, and the label keeps it as typed.
    User.answer("x\\ny");
    user.press(30, 40);
    assertEquals("x\\ny", node.label);

    user.menu("Edit Node Size");
    // The cast passes one null element instead of a null array; the null cancels the dialog.
    User.answer((Object) null);
    user.press(30, 40);
    assertEquals(9, node.size);
    // A cancelled edit still clears the selection.
    assertNull(user.frame.selectedNode);
  }

  @Test
  public void settingsAreShownAndTakenByNextNode() throws Exception {
    // The three answers go to the Line Style, Node Size and Thickness dialogs in turn.
    User.answer(Setting.LineStyle.DASH_LINE, 20, 3);
    user.menu("Line Style");
    user.menu("Node Size");
    user.menu("Thickness");
    assertEquals(Setting.LineStyle.DASH_LINE, user.frame.lineStyle);
    // The third item of the Setting menu shows its current value in its text.
    assertEquals("Node Size : 20", user.frame.getJMenuBar().getMenu(2).getItem(2).getText());
    user.press(100, 100);
    Node node = user.frame.field.getNode("1");
    assertEquals("DASH_LINE", node.lineStyle);
    assertEquals(20, node.size);
    assertEquals(3, node.thickness);
  }

  @Test
  public void screenShowsRingsLinksAndSelection() throws Exception {
    user.press(100, 100);
    User.answer(Setting.LineStyle.DASH_LINE);
    user.menu("Line Style");
    // Node 2 is added after the change to dashed lines, and the link added next takes dashed lines
    // as well.
    user.press(200, 100);
    user.menu("Add Link");
    user.press(200, 100);
    user.press(100, 100);
    user.press(100, 100); // selects node 1
    BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
    // Painting into an image on the event thread lets the test read pixels without depending on
    // the screen.
    SwingUtilities.invokeAndWait(() -> user.frame.panel.paint(image.getGraphics()));
    // Nine pixels right of node 1's centre lies on its ring, drawn red because node 1 is selected.
    assertEquals(Color.RED.getRGB(), image.getRGB(109, 100));
    assertEquals(Color.BLUE.getRGB(), image.getRGB(209, 100));
    // The midpoint between the two nodes lies on the dashed link, which is drawn blue.
    assertEquals(Color.BLUE.getRGB(), image.getRGB(150, 100));
  }

}
