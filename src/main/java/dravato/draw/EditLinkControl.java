/*
 * Edits one property of an existing link chosen by clicking its two end nodes.
 * AddLinkControl.selectPair handles the two clicks, the field's getLink finds the link, and the
 * menu text given to the constructor picks the dialog to show. A cancelled dialog, seen as null or
 * as -1 for thickness, leaves the link unchanged. Moving and dragging go to AddNodeControl, as in
 * the other link modes.
 */
package dravato.draw;

/**
 * A click on a node and then on a second one opens the dialog chosen by the menu text passed in,
 * for the link between them.
 */
public class EditLinkControl implements Control {

  /**
   * Compared exactly with the four item texts; any other text makes a click on a linked pair only
   * repaint.
   */
  private String menu;

  public EditLinkControl(String menu) {
    this.menu = menu;
  }

  public void mousePressed(Frame frame, int x, int y) {
    Node[] pair = AddLinkControl.selectPair(frame, x, y);
    if (pair == null) {
      return;
    }
    // The pair may come in either click order: LinkTest reaches link 1-2 by clicking node 2 first.
    Link link = frame.field.getLink(pair[0].id, pair[1].id);
    if (link == null) { // リンクなし
      return;
    }
    // The title uses the node labels, not the ids, so it matches what is shown on screen.
    String title = "Edit Link " + pair[0].label + "-" + pair[1].label;

    if (menu.equals("Edit Link Label")) {
      String data = EditNodeControl.getInput(frame, title, "Link Label", link.label);
      if (data != null) {
        link.label = data;
      }
    } else if (menu.equals("Edit Link Line Style")) {
      Setting.LineStyle lineStyle = SettingMenu.lineStyle(frame, title);
      if (lineStyle != null) {
        link.lineStyle = lineStyle.toString();
      }
    } else if (menu.equals("Edit Link Thickness")) {
      // SettingMenu.thickness returns -1 on cancel, since an int cannot be null.
      int thickness = SettingMenu.thickness(frame, title);
      if (thickness != -1) {
        link.thickness = thickness;
      }
    } else if (menu.equals("Edit Link Arrow")) {
      Setting.Arrow arrow = SettingMenu.arrow(frame, title);
      if (arrow != null) {
        // Remapped against the click order, so clicking node 2 and then node 1 with ARROW1 stores
        // ARROW2.
        link.arrow = AddLinkControl.arrow(arrow, pair[0], pair[1]);
      }
    }
    frame.panel.repaint();
  }

  public void mouseMoved(Frame frame, int x, int y) {
    AddNodeControl.mouseMoved2(frame, x, y);
  }

  public void mouseDragged(Frame frame, int x, int y) {
    AddNodeControl.mouseDragged2(frame, x, y);
  }

}
