/*
 * Main editor window, holding the current Field, the active Control (adding nodes at start), the
 * selected node and drawing settings as public state, shared with the menus and the FieldPanel,
 * which all receive this frame. setField swaps in a new field, clears the selection and resizes
 * the panel to the field. main applies the system look and feel, builds the window, optionally
 * loads the file named by the first argument through FileMenu.openXML, and then makes closing the
 * window exit the program.
 */
package dravato.draw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.UIManager;

public class Frame extends JFrame {

	public Field field;
	public Control control;
	public FieldPanel panel;
	public Setting.NodeLabels nodeLabels;
	public Setting.LineStyle lineStyle;
	public int nodeSize;
	public Setting.Arrow arrow;
	public int thickness;
	public Node selectedNode;
	
	public Frame() {
		field = new Field();
		control = new AddNodeControl();
		nodeLabels = Setting.NodeLabels.NUMBERS;
		lineStyle = Setting.LineStyle.SOLID_LINE;
		nodeSize = 9;
		arrow = Setting.Arrow.NONE;
		thickness = 1;
		JMenuBar menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);
		menuBar.add(new FileMenu(this));
		menuBar.add(new EditMenu(this));
		menuBar.add(new SettingMenu(this));
		panel = new FieldPanel(this);
		panel.setPreferredSize(new Dimension(600, 400));
		this.setTitle("NetDraw");
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(panel, BorderLayout.CENTER);
		this.pack();
		this.setVisible(true);
	}
	
	public void setField(Field field) {
		// The old selection belongs to the field being replaced.
		selectedNode = null;
		this.field = field;
		this.panel.setPreferredSize(new Dimension(field.width, field.height));
		this.pack();
		this.validate();
		this.panel.repaint();
	}
	
	public void setField(String fileName) throws IOException {
		this.setField(FileMenu.openXML(fileName));
	}
	
	public static void main(String[] args) throws IOException {
		try {
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName()
					);
		} catch(Exception e) {}
		Frame frame = new Frame();
		if (args.length != 0)
			frame.setField(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
