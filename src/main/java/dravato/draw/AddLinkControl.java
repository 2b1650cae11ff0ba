package dravato.draw;

/**
 * Mouse mode that links two nodes clicked one after the other and lets an existing node be dragged.
 */
public class AddLinkControl implements Control {

  public void mousePressed(Frame frame, int x, int y) {
    Node[] pair = selectPair(frame, x, y);
    if (pair == null) {
      return;
    }
    Link link = new Link();
    link.lineStyle = frame.lineStyle.toString();
    link.thickness = frame.thickness;
    link.arrow = arrow(frame.arrow, pair[0], pair[1]);
    // Field.addLink refuses a self-link and a second link between the same pair.
    frame.field.addLink(link, pair[0].id, pair[1].id);
    frame.panel.repaint();
  }

  public void mouseMoved(Frame frame, int x, int y) {
    AddNodeControl.mouseMoved2(frame, x, y);
  }

  public void mouseDragged(Frame frame, int x, int y) {
    AddNodeControl.mouseDragged2(frame, x, y);
  }

  /**
   * A click on a node with none selected selects it and returns null. A click on a second node
   * clears the selection and returns both, in click order. A click off any node returns null.
   */
  public static Node[] selectPair(Frame frame, int x, int y) {
    Node node = frame.field.getNode(x, y);
    if (node == null) { // 範囲外
      return null;
    }
    Node first = frame.selectedNode;
    frame.selectedNode = (first == null) ? node : null;
    frame.panel.repaint();
    if (first == null) {
      return null;
    }
    return new Node[] { first, node };
  }

  /**
   * The painters draw ARROW1 at the node whose id sorts later and ARROW2 at the other, so the two
   * are swapped when the first node's id sorts later. ARROW1 then points at the second node.
   */
  public static String arrow(Setting.Arrow arrow, Node first, Node second) {
    if (first.id.compareTo(second.id) > 0) {
      if (arrow == Setting.Arrow.ARROW1) {
        return Setting.Arrow.ARROW2.toString();
      } else if (arrow == Setting.Arrow.ARROW2) {
        return Setting.Arrow.ARROW1.toString();
      }
    }
    return arrow.toString();
  }

}
