/*
 * Adds a "Setting" menu whose items each show the current value of one Frame setting. Choosing an
 * item opens a JOptionPane choice dialog. If the dialog is not cancelled, the choice is written
 * into the frame field, the item label is refreshed and the frame is validated. The static dialog
 * helpers are public and take their own title. The enum helpers return null on cancel and the int
 * helpers return -1, so other callers can reuse them.
 */
package dravato.draw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class SettingMenu extends JMenu {
	private Frame frame;
	private JMenuItem lineStyle;
	private JMenuItem nodeLabels;
	private JMenuItem nodeSize;
	private JMenuItem thickness;
	private JMenuItem arrow;
	

	public SettingMenu(Frame frame) {
		super("Setting");

		this.frame=frame;

		// Labels show the frame's values at construction time; each handler below rewrites its own
		// label after a change.
		lineStyle = new JMenuItem("Line Style : "+frame.lineStyle);
		nodeLabels = new JMenuItem("Node Labels : "+frame.nodeLabels);
		nodeSize = new JMenuItem("Node Size : "+frame.nodeSize);
		thickness = new JMenuItem("Thickness : "+frame.thickness);
		arrow = new JMenuItem("Arrow : "+frame.arrow);
		this.add(lineStyle);
		this.add(nodeLabels);
		this.add(nodeSize);
		this.add(thickness);
		this.add(arrow);
		lineStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {lineStyle();}});
		nodeLabels.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {nodeLabels();}});
		nodeSize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {nodeSize();}});
		thickness.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {thickness();}});
		arrow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {arrow();}});
	}
	
	private void lineStyle() {
		Setting.LineStyle lstyle=lineStyle(frame,"Setting");
		// A null result means the dialog was cancelled, so the frame keeps its current setting.
		if(lstyle==null) return;
		frame.lineStyle=lstyle;
		lineStyle.setText("Line Style : "+frame.lineStyle);
		frame.validate();
	}

	private void nodeLabels() {
		Setting.NodeLabels nlabels=nodeLabels(frame,"Setting");
		if(nlabels==null) return;
		frame.nodeLabels=nlabels;
		nodeLabels.setText("Node Labels : "+frame.nodeLabels);
		frame.validate();
	}

	private void nodeSize() {
		int nsize=nodeSize(frame,"Setting");
		// nodeSize and thickness signal a cancelled dialog with -1 instead of null.
		if(nsize==-1) return;
		frame.nodeSize=nsize;
		nodeSize.setText("Node Size : "+frame.nodeSize);
		frame.validate();
	}

	private void thickness() {
		int thick=thickness(frame,"Setting");
		if(thick==-1) return;
		frame.thickness=thick;
		thickness.setText("Thickness : "+frame.thickness);
		frame.validate();
	}
	
	private void arrow() {
		Setting.Arrow newArrow=arrow(frame,"Setting");
		if(newArrow==null) return;
		frame.arrow=newArrow;
		arrow.setText("Arrow : "+frame.arrow);
		frame.validate();
	}
	
	public static Setting.LineStyle lineStyle(Frame fr,String title){
		// The final null leaves no choice preselected; the returned Object is either the chosen
		// enum constant or null.
		return (Setting.LineStyle)JOptionPane.showInputDialog(fr,"Line Style",title,JOptionPane.QUESTION_MESSAGE,
				null,Setting.LineStyle.values(),null);
	}
	
	public static Setting.NodeLabels nodeLabels(Frame fr,String title){
		return (Setting.NodeLabels)JOptionPane.showInputDialog(fr,"Node Labels",title,JOptionPane.QUESTION_MESSAGE,
				null,Setting.NodeLabels.values(),null);
	}
	
	public static int nodeSize(Frame fr,String title){
		// Offers sizes MIN_NODE_SIZE through MAX_NODE_SIZE.
		Integer[] vals=new Integer[Field.MAX_NODE_SIZE-Field.MIN_NODE_SIZE+1];
		for(int i=0;i<vals.length;i++){
			vals[i]=new Integer(Field.MIN_NODE_SIZE+i);
		}
		Object ret=JOptionPane.showInputDialog(fr,"Node Size",title,JOptionPane.QUESTION_MESSAGE,
				null,vals,null);
		if(ret==null) return -1;
		return (Integer)ret;
	}

	public static int thickness(Frame fr,String title){
		// Offers thicknesses 1 through MAX_THICKNESS.
		Integer[] vals=new Integer[Field.MAX_THICKNESS];
		for(int i=0;i<vals.length;i++){
			vals[i]=new Integer(i+1);
		}
		Object ret=JOptionPane.showInputDialog(fr,"Ring Thickness",title,JOptionPane.QUESTION_MESSAGE,
				null,vals,null);
		if(ret==null) return -1;
		return (Integer)ret;
	}
	
	public static Setting.Arrow arrow(Frame fr,String title){
		return (Setting.Arrow)JOptionPane.showInputDialog(fr,"Arrow",title,JOptionPane.QUESTION_MESSAGE,
				null,Setting.Arrow.values(),null);
	}


}
