/*
 * Mouse control that deletes the node under a press from the frame's field and repaints. Moves and
 * drags reuse AddNodeControl's handling.
 */
package dravato.draw;

public class RemoveNodeControl implements Control {

	public void mousePressed(Frame fr,int x,int y){
		Node node=fr.field.getNode(x, y);
		if (node==null) return;
		fr.field.removeNode(node.id);
		fr.panel.repaint();
	}	

	public void mouseMoved(Frame fr,int x,int y){
		AddNodeControl.mouseMoved2(fr,x,y);
	}
	
	public void mouseDragged(Frame fr,int x,int y) {
		AddNodeControl.mouseDragged2(fr, x, y);
	}

}
