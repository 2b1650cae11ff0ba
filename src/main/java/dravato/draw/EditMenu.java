/*
 * Builds the Edit menu, whose check items choose the frame's current mouse mode. Every check item
 * sits in one button group, so choosing one clears the others, including items in the Edit Node
 * and Edit Link submenus. Selecting an item runs its listener, which calls a private method. That
 * method puts a fresh Control into frame.control, clears frame.selectedNode and repaints the
 * panel. From then on the panel forwards mouse events to that control.
 */
package dravato.draw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

public class EditMenu extends JMenu {

  /**
   * Frame whose control, selectedNode and panel the mode methods change.
   */
  private Frame frame;

  private JCheckBoxMenuItem addNode, addLink, removeNode, removeLink;
  /**
   * The submenus only group items and are not added to the button group themselves.
   */
  private JMenu editNode;
  private JCheckBoxMenuItem editNodePosition, editNodeSize, editNodeLabel, editNodeLineStyle, editNodeThickness;
  private JMenu editLink;
  private JCheckBoxMenuItem editLinkLabel, editLinkLineStyle, editLinkThickness, editLinkArrow;

  public EditMenu(Frame frame) {
    super("Edit");
    this.frame = frame;
    addNode = new JCheckBoxMenuItem("Add Node");
    addLink = new JCheckBoxMenuItem("Add Link");
    removeNode = new JCheckBoxMenuItem("Remove Node");
    removeLink = new JCheckBoxMenuItem("Remove Link");
    editNode = new JMenu("Edit Node");
    editNodePosition = new JCheckBoxMenuItem("Edit Node Position");
    editNodeSize = new JCheckBoxMenuItem("Edit Node Size");
    editNodeLabel = new JCheckBoxMenuItem("Edit Node Label");
    editNodeLineStyle = new JCheckBoxMenuItem("Edit Node Line Style");
    editNodeThickness = new JCheckBoxMenuItem("Edit Node Thickness");
    editNode.add(editNodePosition);
    editNode.add(editNodeSize);
    editNode.add(editNodeLabel);
    editNode.add(editNodeLineStyle);
    editNode.add(editNodeThickness);
    editLink = new JMenu("Edit Link");
    editLinkLabel = new JCheckBoxMenuItem("Edit Link Label");
    editLinkLineStyle = new JCheckBoxMenuItem("Edit Link Line Style");
    editLinkThickness = new JCheckBoxMenuItem("Edit Link Thickness");
    editLinkArrow = new JCheckBoxMenuItem("Edit Link Arrow");
    editLink.add(editLinkLabel);
    editLink.add(editLinkLineStyle);
    editLink.add(editLinkThickness);
    editLink.add(editLinkArrow);
    add(addNode);
    add(addLink);
    add(removeNode);
    add(removeLink);
    add(editNode);
    add(editLink);
    // A single group that spans the top-level items and both submenus makes the thirteen modes
    // mutually exclusive, even though they appear in different menus.
    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(addNode);
    buttonGroup.add(addLink);
    buttonGroup.add(removeNode);
    buttonGroup.add(removeLink);
    buttonGroup.add(editNodePosition);
    buttonGroup.add(editNodeSize);
    buttonGroup.add(editNodeLabel);
    buttonGroup.add(editNodeLineStyle);
    buttonGroup.add(editNodeThickness);
    buttonGroup.add(editLinkLabel);
    buttonGroup.add(editLinkLineStyle);
    buttonGroup.add(editLinkThickness);
    buttonGroup.add(editLinkArrow);
    // Marks Add Node as the starting mode in the menu; setSelected does not fire action listeners,
    // so this line does not itself set frame.control.
    addNode.setSelected(true);

    // Each listener acts only when its item ends up selected, so it installs the mode that the
    // menu now shows as checked.
    addNode.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (addNode.isSelected()) {
          addNode();
        }
      }
    });
    addLink.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (addLink.isSelected()) {
          addLink();
        }
      }
    });
    removeNode.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (removeNode.isSelected()) {
          removeNode();
        }
      }
    });
    removeLink.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (removeLink.isSelected()) {
          removeLink();
        }
      }
    });
    editNodePosition.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editNodePosition.isSelected()) {
          // The item's text is passed on as the mode name. EditNodeControl compares it with exact
          // strings such as "Edit Node Position". If a label changes here without the matching
          // comparison, presses in that mode only flash the highlight.
          editNode(editNodePosition.getText());
        }
      }
    });
    editNodeSize.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editNodeSize.isSelected()) {
          editNode(editNodeSize.getText());
        }
      }
    });
    editNodeLabel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editNodeLabel.isSelected()) {
          editNode(editNodeLabel.getText());
        }
      }
    });
    editNodeLineStyle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editNodeLineStyle.isSelected()) {
          editNode(editNodeLineStyle.getText());
        }
      }
    });
    editNodeThickness.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editNodeThickness.isSelected()) {
          editNode(editNodeThickness.getText());
        }
      }
    });
    editLinkLabel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editLinkLabel.isSelected()) {
          // Link items likewise pass their own text to EditLinkControl as the mode name.
          editLink(editLinkLabel.getText());
        }
      }
    });
    editLinkLineStyle.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editLinkLineStyle.isSelected()) {
          editLink(editLinkLineStyle.getText());
        }
      }
    });
    editLinkThickness.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editLinkThickness.isSelected()) {
          editLink(editLinkThickness.getText());
        }
      }
    });
    editLinkArrow.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent a) {
        if (editLinkArrow.isSelected()) {
          editLink(editLinkArrow.getText());
        }
      }
    });
  }

  /**
   * Clearing selectedNode drops the red highlight that FieldPanel draws, and the repaint shows
   * this at once. A new control is built on every switch, so its instance fields start fresh,
   * though AddNodeControl's static drag fields stay shared across modes.
   */
  private void addNode() {
    frame.selectedNode = null;
    frame.control = new AddNodeControl();
    frame.panel.repaint();
  }

  private void addLink() {
    frame.selectedNode = null;
    frame.control = new AddLinkControl();
    frame.panel.repaint();
  }

  private void removeNode() {
    frame.selectedNode = null;
    frame.control = new RemoveNodeControl();
    frame.panel.repaint();
  }

  private void removeLink() {
    frame.selectedNode = null;
    frame.control = new RemoveLinkControl();
    frame.panel.repaint();
  }

  /**
   * menu is the clicked item's text, which picks the node property EditNodeControl edits.
   */
  private void editNode(String menu) {
    frame.selectedNode = null;
    frame.control = new EditNodeControl(menu);
    frame.panel.repaint();
  }

  private void editLink(String menu) {
    frame.selectedNode = null;
    frame.control = new EditLinkControl(menu);
    frame.panel.repaint();
  }

}
