/*
 * Canvas that paints the field and routes mouse input to whatever Control the frame currently
 * holds, so replacing frame.control changes what clicks do.
 */
package dravato.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class FieldPanel extends JPanel {

  private Frame frame;

  public FieldPanel(Frame frame) {
    this.frame = frame;
    setupMouseEventHandlers();
  }

  public void paint(Graphics g) {
    // The field's bounds follow the panel's current size and are refreshed on every paint;
    // EditNodeControl checks positions against them.
    frame.field.width = getWidth();
    frame.field.height = getHeight();
    frame.field.paint(g);

    if (frame.selectedNode != null) { // 選択中のノードを最前面に描画
      Painter.paint(g, frame.selectedNode, Color.RED);
    }
  }

  private void setupMouseEventHandlers() {
    addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
      }
      public void mouseEntered(MouseEvent e) {
      }
      public void mouseExited(MouseEvent e) {
      }
      public void mousePressed(MouseEvent e) {
        // Only left presses reach the control, while moves and drags are forwarded for any button.
        if (e.getButton() == MouseEvent.BUTTON1) { // 左ボタン
          frame.control.mousePressed(frame, e.getX(), e.getY());
        }
      }
      public void mouseReleased(MouseEvent e) {
      }
    });

    addMouseMotionListener(new MouseMotionListener() {
      public void mouseDragged(MouseEvent e) {
        frame.control.mouseDragged(frame, e.getX(), e.getY());
      }
      public void mouseMoved(MouseEvent e) {
        frame.control.mouseMoved(frame, e.getX(), e.getY());
      }
    });
  }

}
