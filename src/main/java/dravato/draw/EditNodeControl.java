/*
 * Edit node mode: a press on a node highlights it and opens a dialog for the one property named by
 * menu. Confirmed input is written back, then the highlight is removed. Moves and drags reuse
 * AddNodeControl's dragging.
 */
package dravato.draw;

import javax.swing.JOptionPane;

public class EditNodeControl implements Control {

  private String menu;

  public EditNodeControl(String menu) {
    this.menu = menu;
  }

  public void mousePressed(Frame frame, int x, int y) {
    Node node = frame.field.getNode(x, y);
    if (node == null) { // 範囲外
      return;
    }
    // The highlight is painted before the modal dialog opens, so the node being edited stays
    // visible.
    frame.selectedNode = node;
    frame.panel.repaint();

    if (menu.equals("Edit Node Position")) {
      // Re-prompts until the input is valid or cancelled, and tx, ty are reset each round so the
      // dialog shows the current position. parseInt does not trim, so "30,40" is accepted but "30,
      // 40" is asked again, as is any point outside 0..width by 0..height.
      while (true) {
        int tx = node.x, ty = node.y;
        String data = getInput(frame, "Edit Node " + node.label, "Position", tx + "," + ty);
        if (data == null) { // canceled
          break;
        }
        String[] splitted = data.split(",");
        if (splitted.length != 2) {
          continue;
        }
        try {
          tx = Integer.parseInt(splitted[0]);
          ty = Integer.parseInt(splitted[1]);
        } catch (NumberFormatException e) {
          continue;
        }
        if (tx < 0 || tx > frame.field.width || ty < 0 || ty > frame.field.height) {
          continue;
        }
        node.x = tx;
        node.y = ty;
        break;
      }
    } else if (menu.equals("Edit Node Size")) {
      int size = SettingMenu.nodeSize(frame, "Edit Node " + node.label);
      // A result of -1 is treated as no change.
      if (size != -1) {
        node.size = size;
      }
    } else if (menu.equals("Edit Node Label")) {
      String data = getInput(frame, "Edit Node " + node.label, "Node Label", node.label);
      if (data != null) {
        node.label = data;
      }
    } else if (menu.equals("Edit Node Line Style")) {
      Setting.LineStyle lineStyle = SettingMenu.lineStyle(frame, "Edit Node " + node.label);
      if (lineStyle != null) {
        node.lineStyle = lineStyle.toString();
      }
    } else if (menu.equals("Edit Node Thickness")) {
      int thickness = SettingMenu.thickness(frame, "Edit Node " + node.label);
      if (thickness != -1) {
        node.thickness = thickness;
      }
    }
    frame.selectedNode = null;
    frame.panel.repaint();
  }

  public void mouseMoved(Frame frame, int x, int y) {
    AddNodeControl.mouseMoved2(frame, x, y);
  }

  public void mouseDragged(Frame frame, int x, int y) {
    AddNodeControl.mouseDragged2(frame, x, y);
  }

  /**
   * With no choice list, the dialog shows a text field filled with defaultData and returns null on
   * cancel.
   */
  public static String getInput(Frame frame, String title, String message, String defaultData) {
    return (String) JOptionPane.showInputDialog(frame, message, title, JOptionPane.QUESTION_MESSAGE, null, null, defaultData);
  }

}
