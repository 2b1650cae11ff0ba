/*
 * Tests adding, orienting, removing and editing links through the link modes. Every test starts
 * with three nodes placed in the default add-node mode at (100,100), (200,100) and (200,200),
 * which get ids 1, 2 and 3 in that order.
 */
package dravato.draw;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LinkTest {

  User user;

  @Before
  public void startWithThreeNodes() throws Exception {
    user = new User();
    user.press(100, 100);
    user.press(200, 100);
    user.press(200, 200);
  }

  @After
  public void close() {
    user.frame.dispose();
  }

  @Test
  public void addLinkJoinsTwoClickedNodes() throws Exception {
    user.menu("Add Link");
    user.press(100, 100);
    // selectPair returns the node paired with itself, addLink refuses it, and the selection is
    // cleared anyway.
    user.press(100, 100); // the same node twice adds none
    assertTrue(user.frame.field.links.isEmpty());
    assertNull(user.frame.selectedNode);
    user.press(100, 100);
    // A click off any node returns null without clearing the selection, so node 1 stays selected.
    user.press(400, 300); // off any node
    assertSame(user.frame.field.getNode("1"), user.frame.selectedNode);
    user.press(200, 100);
    Link link = user.frame.field.getLink("1", "2");
    // With no setting changed, a link takes SOLID_LINE, thickness 1 and no arrow.
    assertEquals("SOLID_LINE", link.lineStyle);
    assertEquals(1, link.thickness);
    assertEquals("NONE", link.arrow);
    assertNull(link.label);
    assertNull(user.frame.selectedNode);
  }

  @Test
  public void arrowPointsAtSecondNodeClicked() throws Exception {
    User.answer(Setting.Arrow.ARROW1);
    user.menu("Arrow");
    user.menu("Add Link");
    // Node 3 is clicked first and its id sorts after "1", so the ARROW1 setting is stored as
    // ARROW2 on link 1-3.
    user.press(200, 200);
    user.press(100, 100);
    user.press(100, 100);
    user.press(200, 100);
    // ARROW1 is drawn at the node whose id sorts later.
    assertEquals("ARROW2", user.frame.field.getLink("1", "3").arrow);
    assertEquals("ARROW1", user.frame.field.getLink("1", "2").arrow);
  }

  @Test
  public void removeLinkLeavesNodes() throws Exception {
    user.menu("Add Link");
    user.press(100, 100);
    user.press(200, 100);
    user.menu("Remove Link");
    user.press(100, 100);
    // The pair 1 and 3 is formed and the selection cleared, but removeLink finds no link, so the
    // count stays 1.
    user.press(200, 200); // no link between 1 and 3
    assertEquals(1, user.frame.field.links.size());
    // Removal also works when the nodes are clicked in the reverse order of the link's creation.
    user.press(200, 100);
    user.press(100, 100);
    assertTrue(user.frame.field.links.isEmpty());
    assertEquals(3, user.frame.field.getAllNodes().size());
  }

  @Test
  public void editLinkAppliesAnswer() throws Exception {
    user.menu("Add Link");
    user.press(100, 100);
    user.press(200, 100);
    Link link = user.frame.field.getLink("1", "2");
    user.menu("Edit Link Label");
    // Queued after the menu click, since the dialog only opens on the second node press.
    User.answer("go");
    user.press(100, 100);
    user.press(200, 100);
    assertEquals("go", link.label);

    user.menu("Edit Link Arrow");
    // The first answer sets the arrow and the null cancels the second dialog.
    User.answer(Setting.Arrow.ARROW1, null);
    user.press(200, 100);
    user.press(100, 100);
    // Node 2 was clicked first and "2" sorts after "1", so ARROW1 is stored as ARROW2.
    assertEquals("ARROW2", link.arrow);
    user.press(200, 100);
    user.press(100, 100); // cancelled
    assertEquals("ARROW2", link.arrow);
  }

}
