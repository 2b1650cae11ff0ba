/*
 * Mode contract: the panel forwards each press, move and drag with the frame and cursor
 * coordinates.
 */
package dravato.draw;

public interface Control {
  public void mousePressed(Frame frame, int x, int y);
  public void mouseMoved(Frame frame, int x, int y);
  public void mouseDragged(Frame frame, int x, int y);
}
