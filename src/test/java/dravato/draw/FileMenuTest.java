/*
 * Tests the File menu end to end through User: a save then reopen from the command line, an open
 * that fails, and a FIG export. Each test starts from the same two nodes and one link drawn in
 * draw, and each dialog is answered from the values queued with User.answer, in the order the
 * dialogs open.
 */
package dravato.draw;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileMenuTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  User user;

  /** Nodes 1 (dashed, thickness 2) and 2 with a link 1 to 2 labelled "go", its arrow at node 2. */
  @Before
  public void draw() throws Exception {
    user = new User();
    // The three answers go to the Line Style, Thickness and Arrow dialogs in turn, so both nodes
    // and the link take dashed lines and thickness 2.
    User.answer(Setting.LineStyle.DASH_LINE, 2, Setting.Arrow.ARROW1);
    user.menu("Line Style");
    user.menu("Thickness");
    user.press(100, 100);
    user.menu("Arrow");
    user.press(300, 200);
    user.menu("Add Link");
    user.press(100, 100);
    user.press(300, 200);
    // Set directly because no dialog is needed to check that a label is saved.
    user.frame.field.getLink("1", "2").label = "go";
  }

  @After
  public void close() {
    user.frame.dispose();
  }

  @Test
  public void saveThenOpenFromCommandLine() throws Exception {
    File file = folder.newFile("drawing.xml");
    User.answer(file);
    user.menu("Save");
    // Frame.main opens a new window on the saved file; the test takes it as the last frame in the
    // list.
    Frame.main(new String[] { file.getPath() });
    java.awt.Frame[] frames = java.awt.Frame.getFrames();
    Frame opened = (Frame) frames[frames.length - 1];
    opened.dispose();
    Node node = opened.field.getNode("1");
    assertEquals("1", node.label);
    assertEquals(100, node.x);
    assertEquals(100, node.y);
    // Nine is the default node size, as NodeTest also checks.
    assertEquals(9, node.size);
    assertEquals("DASH_LINE", node.lineStyle);
    assertEquals(2, node.thickness);
    assertEquals(300, opened.field.getNode("2").x);
    Link link = opened.field.getLink("1", "2");
    assertEquals("go", link.label);
    // Stays ARROW1 because node 1 was clicked first and its id sorts earlier, so no swap took
    // place.
    assertEquals("ARROW1", link.arrow);
    assertEquals(2, link.thickness);
    assertEquals(1, opened.field.links.size());
  }

  @Test
  public void openMissingFileKeepsDrawing() throws Exception {
    Field field = user.frame.field;
    // The first answer goes to the chooser; the null closes the error message that follows.
    User.answer(new File(folder.getRoot(), "missing.xml"), null);
    user.menu("Open");
    assertSame(field, user.frame.field);
  }

  @Test
  public void exportFigWritesLinksNodesAndLabels() throws Exception {
    File file = folder.newFile("drawing.fig");
    User.answer(file);
    user.menu("Export FIG");
    List<String> lines = Files.readAllLines(file.toPath());
    assertEquals("#FIG 3.2", lines.get(0));
    // The link is found by its exact polyline header; the next line is checked exactly and the one
    // after must hold four integers, the two end points of a Line.
    int link = lines.indexOf("2 1 1 2 0 0 800 1 -1 6.4 0 0 12 1 0 2");
    assertEquals("\t1 1 1.00 4.00 8.00", lines.get(link + 1));
    assertTrue(lines.get(link + 2).matches(" +\\d+ \\d+ \\d+ \\d+"));
    // Each node writes one line with this prefix, so two nodes give two lines.
    assertEquals(2, lines.stream().filter(line -> line.startsWith("1 1 1 2 ")).count());
    // a text for "go" and one for each node label, each with a positive height
    assertEquals(3, lines.stream().filter(line -> line.matches("4 0 0 \\d+ 1 12 \\S+ 0 4 [1-9].*")).count());
  }

}
