/*
 * Handles Add Node mode: a press on empty canvas creates a node at that point, and dragging moves
 * an existing node. The static drag state is shared with EditNodeControl, which calls mouseMoved2
 * and mouseDragged2 as well, so nodes can be dragged in either mode.
 */
package dravato.draw;

import java.util.HashSet;

public class AddNodeControl implements Control {

  /**
   * Node being dragged; every plain mouse move clears it, so the next drag picks its node afresh.
   */
  public static Node selected;
  public static int rx, ry; // 点をクリックしたときの、ノードの中心からの距離

  public void mousePressed(Frame frame, int x, int y) {
    if (frame.field.getNode(x, y) == null) {
      addNode(frame, x, y);
      frame.panel.repaint();
    }
  }

  public void mouseMoved(Frame frame, int x, int y) {
    mouseMoved2(frame, x, y);
  }
  public static void mouseMoved2(Frame frame, int x, int y) {
    selected = null;
  }

  public void mouseDragged(Frame frame, int x, int y) {
    mouseDragged2(frame, x, y);
  }
  public static void mouseDragged2(Frame frame, int x, int y) {
    if (selected == null) {
      selected = frame.field.getNode(x, y);
      if (selected == null) { // 範囲外
        return;
      }
      // The grab offset keeps the node from jumping to the cursor: a node at (100,100) pressed at
      // (105,98) gives rx=5, ry=-2, and a drag to (120,110) puts it at (115,112).
      rx = x - selected.x;
      ry = y - selected.y;
    }
    selected.x = x - rx;
    selected.y = y - ry;
    frame.panel.repaint();
  }

  private void addNode(Frame frame, int x, int y) {
    HashSet allNodes = frame.field.getAllNodes();
    HashSet usedIds = new HashSet();
    HashSet usedLabels = new HashSet();
    for (Node node : (HashSet<Node>) allNodes) {
      usedIds.add(node.id);
      usedLabels.add(node.label);
    }
    // 新しいノードidとラベルを決める。
    Node node = new Node();
    node.x = x;
    node.y = y;
    node.size = frame.nodeSize;
    node.lineStyle = frame.lineStyle.toString();
    node.thickness = frame.thickness;
    // Takes the smallest positive number not yet used as an id; with "1" and "3" taken the new id
    // is "2".
    for (int number = 1; number < Integer.MAX_VALUE; number++) {
      if (! usedIds.contains(number + "")) {
        node.id = number + "";
        break;
      }
    }
    if (frame.nodeLabels == Setting.NodeLabels.ALPHABET) {
      for (int number = 0; number < 'Z' - 'A' + 1; number++) {
        if (! usedLabels.contains((char) ('A' + number) + "")) {
          node.label = (char) ('A' + number) + "";
          break;
        }
      }
    }
    // The null check lets ALPHABET mode fall back to numbers once all 26 letters are in use.
    if (frame.nodeLabels == Setting.NodeLabels.NUMBERS || node.label == null) {
      for (int number = 1; number < Integer.MAX_VALUE; number++) {
        if (! usedLabels.contains(number + "")) {
          node.label = number + "";
          break;
        }
      }
    }
    frame.field.addNode(node);
  }

}
