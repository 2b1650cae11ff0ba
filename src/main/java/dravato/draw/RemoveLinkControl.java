package dravato.draw;

public class RemoveLinkControl implements Control {

	/**
	 * The second node clicked removes the link to the first, if there is one.
	 */
	public void mousePressed(Frame fr,int x,int y){
		Node[] pair=AddLinkControl.selectPair(fr, x, y);
		if (pair==null) return;
		fr.field.removeLink(pair[0].id, pair[1].id);
		fr.panel.repaint();
	}

	public void mouseMoved(Frame fr,int x,int y){
		AddNodeControl.mouseMoved2(fr,x,y);
	}
	
	public void mouseDragged(Frame fr,int x,int y) {
		AddNodeControl.mouseDragged2(fr, x, y);
	}

}
