/*
 * Draws a Field onto an AWT Graphics using the same geometry as FigPainter: a white background,
 * every link, then the nodes sorted by id so their white discs cover the link ends, and a black
 * one-pixel border. Links run centre to centre, are widened by stacking one-pixel lines, and show
 * arrows as small circles at the clipped ends. Node outlines are drawn as concentric circles, and
 * labels follow the same midpoint-offset and fit-in-circle rules. A separate helper draws a boxed
 * multi-line text block anchored at a corner.
 */
package dravato.draw;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

public class Painter {

	public static void paint(Graphics graphics, Field field) {
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, field.width, field.height);		
		// Keys hold the two end-node ids joined by '-'.
		for (String key : (Set<String>) field.links.keySet()) {
			String[] s = key.split("-");
			paint(
					graphics,
					(Link) field.links.get(key),
					(Node) field.nodes.get(s[0]),
					(Node) field.nodes.get(s[1])
					);
		}
		Node nodes[] = (Node[]) field.nodes.values().toArray(new Node[0]);
		sortNodes(nodes);
		for(int i = 0; i < nodes.length; ++i)
			paint(graphics, nodes[i], null);
		graphics.setColor(Color.BLACK);
		graphics.drawRect(0, 0, field.width-1, field.height-1);
	}
	
	public static void paint(
			Graphics graphics,
			Link link,
			Node node1,
			Node node2) {
		// The stroke colour comes from the link's line style through Setting.LineStyle; all styles
		// are drawn as solid lines and differ only in colour.
		graphics.setColor(Setting.LineStyle.getValue(link.getLineStyle()).getColor());
		int dx = node1.x-node2.x;
		int dy = node1.y-node2.y;
		dx = (dx < 0) ? -dx : dx;
		dy = (dy < 0) ? -dy : dy;
		double r = Math.sqrt(dx*dx+dy*dy);
		int x1, x2, y1, y2;
		// Thickness is built from parallel one-pixel lines, offset across the line's more
		// horizontal or more vertical direction and centred by thickness/2; e.g. thickness 3 gives
		// offsets -1, 0 and 1.
		if (dx > dy) {
			x1 = node1.x;
			y1 = node1.y-link.getThickness()/2;
			x2 = node2.x;
			y2 = node2.y-link.getThickness()/2;
			for(int i = 0; i < link.getThickness(); ++i)
				graphics.drawLine(x1, y1+i, x2, y2+i);
		}
		else {
			x1 = node1.x-link.getThickness()/2;
			y1 = node1.y;
			x2 = node2.x-link.getThickness()/2;
			y2 = node2.y;
			for(int i = 0; i < link.getThickness(); ++i)
				graphics.drawLine(x1+i, y1, x2+i, y2);
		}
		// Clipped end points are computed only when the circles do not touch; otherwise the method
		// returns with no arrow marks and no label.
		if (r > node1.size+node1.thickness +
				node2.size+node2.thickness) {
			dx = node1.x - node2.x;
			dy = node1.y - node2.y;
			x1 = node1.x -
				(int) (dx*(node1.size+node1.thickness)/r);
			y1 = node1.y -
				(int) (dy*(node1.size+node1.thickness)/r);
			x2 = node2.x +
				(int) (dx*(node2.size+node2.thickness)/r);
			y2 = node2.y +
				(int) (dy*(node2.size+node2.thickness)/r);
			// ARROW1 marks the node2 end and ARROW2 the node1 end, each with a 6-pixel circle
			// centred on the clipped point.
			if (link.getArrow().equals("ARROW1") ||
					link.getArrow().equals("ARROW_BOTH"))
				graphics.drawOval(x2-3, y2-3, 6, 6);
			if (link.getArrow().equals("ARROW2") ||
					link.getArrow().equals("ARROW_BOTH"))
				graphics.drawOval(x1-3, y1-3, 6, 6);
		} else
			return;
		if (link.getLabel() != null &&
				link.getLabel().trim().length() != 0) {
			int fontSize = 3*node1.size/2;
			if (fontSize > 3*node2.size/2) {
				fontSize = 3*node2.size/2;
			}
			if (fontSize > 15) fontSize = 15;
			Font font = new Font("Courier New", Font.PLAIN, fontSize);
			graphics.setFont(font);
			FontMetrics fontMetrics = graphics.getFontMetrics(font);
			// Splits on a literal backslash followed by n, as the FIG output does.
			String[] lines = link.getLabel().split("\\\\n");
			int width = 0;
			int height = fontSize*lines.length;
			for (int i = 0; i < lines.length; ++i) {
				int stringWidth = fontMetrics.stringWidth(lines[i]);
				if (width < stringWidth) {
					width = stringWidth;
				}
			}
			dx = x1-x2;
			dy = y1-y2;
			if (dx == 0 && dy == 0) {
				return;
			}
			// The box centre starts at the midpoint and moves along the normal (dy, -dx)/r: by
			// half the box width or height plus t on straight lines, otherwise by the padded half
			// diagonal projected onto the normal.
			int x = (x1+x2)/2;
			int y = (y1+y2)/2;
			int t = link.getThickness()/2+1;
			double r1 = Math.sqrt(width*width+height*height) / 2;
			r = Math.sqrt(dx*dx+dy*dy);
			double r2 = r1+t;
			if (dx == 0) {
				if (dy > 0) {
					x += (width/2+t);
				} else {
					x -= (width/2+t);
				}
			} else if (dy == 0) {
				if (dx > 0) {
					y -= (height/2+t);
				} else {
					y += (height/2+t);
				}
			} else if (dx > 0 && dy > 0) {
				double k1 = (double)(-dx)/dy;
				double k2 = (double)(-height) / width;
				double alpha = Math.atan((k1-k2)/(1+k1*k2));
				double l = r2*Math.cos(alpha);
				x += (int) (l*(dy/r));
				y -= (int) (l*(dx/r));
			} else if(dx > 0 && dy < 0) {
				double k1 = (double)(-dx)/dy;
				double k2 = (double)(height) / width;
				double alpha = Math.atan((k1-k2)/(1+k1*k2));
				double l = r2*Math.cos(alpha);
				x -= (int) (l*(-dy/r));
				y -= (int) (l*(dx/r));
			} else if(dx < 0 && dy < 0) {
				double k1 = (double)(-dx)/dy;
				double k2 = (double)(-height) / width;
				double alpha = Math.atan((k1-k2)/(1+k1*k2));
				double l = r2*Math.cos(alpha);
				x += (int) (l*(dy/r));
				y -= (int) (l*(dx/r));
			} else if(dx < 0 && dy > 0) {
				double k1 = (double)(-dx)/dy;
				double k2 = (double)(height) / width;
				double alpha = Math.atan((k1-k2)/(1+k1*k2));
				double l = r2*Math.cos(alpha);
				x += (int) (l*(dy/r));
				y += (int) (l*(-dx/r));
			}
			// Top-left corner of the box, raised by 0.22 of the font size.
			x -= width/2;
			y -= height/2+(int) (fontSize*0.22);
			for (int i = 0; i < lines.length; ++i)
				graphics.drawString(lines[i], x, y+(i+1)*fontSize);
		}
	}
	
	public static void paint(Graphics graphics, Node node, Color color) {
		// The white disc covers link lines that run into the node centre; the outline is then
		// drawn as thickness circles with radii from size up to size+thickness-1, in the given
		// colour or, when it is null, the line-style colour.
		int size = node.size+node.thickness-1;
		graphics.setColor(Color.WHITE);
		graphics.fillOval(node.x-size, node.y-size, 2*size, 2*size);
		if (color == null)
			color = Setting.LineStyle.getValue(node.lineStyle).getColor();
		graphics.setColor(color);
		int r = node.size;
		for (int i = 0; i < node.thickness; ++i) {
			graphics.drawOval(
					node.x-r,
					node.y-r,
					2*r,
					2*r);
			r++;
		}
		if (node.label != null &&
				node.label.trim().length() != 0) {
			String[] lines = node.label.split("\\\\n");
			// The font starts at the diameter per line and shrinks by the ratio of box diagonal to
			// diameter, or by one when rounding gives no drop, until the box fits or the size
			// falls below 8, in which case the label is not drawn.
			int fontSize = node.size*2/lines.length;
			while (fontSize >= 8) {
				Font font = new Font("Courier New", Font.PLAIN, fontSize);
				FontMetrics fontMetrics = graphics.getFontMetrics(font);
				int width = 0;
				for (int i = 0; i < lines.length; ++i) {
					int w = fontMetrics.stringWidth(lines[i]);
					if (w > width)
						width = w;
				}
				int h = fontSize*lines.length;
				if (width*width+h*h > 4*node.size*node.size) {
					int s = (int) (fontSize /
							Math.sqrt((double) (width*width+h*h)/(4*node.size*node.size)));
					if (s < fontSize)
						fontSize = s;
					else
						fontSize--;
				}
				else {
					graphics.setFont(font);
					int x = node.x - width/2;
					int y = node.y - h/2-(int) (fontSize*0.22);
					for (int i = 0; i < lines.length; ++i)
						graphics.drawString(lines[i], x, y+(i+1)*fontSize);
					break;
				}
			}
		}
	}
	
	// flags: 1 = x is the right edge, 2 = y is the top edge (otherwise the bottom), 4 = draw a border
	public static void paint(
			Graphics graphics,
			String text,
			int fontSize,
			int x,
			int y,
			int flags) {
		// Unlike labels, this text splits on real newline characters; flags 5, for instance, makes
		// x the right edge and y the bottom edge and draws a border.
		String[] lines = text.split("\n");
		Font font = new Font("Courier New", Font.PLAIN, fontSize);
		FontMetrics fontMetrics = graphics.getFontMetrics(font);
		int width = 0;
		for (int i = 0; i < lines.length; ++i) {
			int w = fontMetrics.stringWidth(lines[i]);
			if (width < w)
				width = w;
		}
		if ((flags & 1) == 1)
			x -= width;
		// Without bit 2, y is the bottom edge, so it moves up by the text height.
		if ((flags & 2) == 0)
			y -= fontSize*lines.length;
		graphics.setColor(Color.WHITE);
		// A white backing padded by 3 pixels on each side keeps the text readable over the
		// drawing.
		graphics.fillRect(x-3, y-3, width+6, fontSize*lines.length+6);
		graphics.setColor(Color.BLACK);
		graphics.setFont(font);
		for (int i = 0; i < lines.length; ++i)
			graphics.drawString(lines[i], x, y+fontSize*(i+1));
		if ((flags & 4) == 4)
			graphics.drawRect(x-3, y-3, width+6, fontSize*lines.length+6);
	}
	
	/**
	 * Orders nodes by the natural ordering of their ids.
	 */
	static class NodeIdComparator implements Comparator {
	    public int compare(Object obj1, Object obj2) {
			Node node1 = (Node) obj1;
			Node node2 = (Node) obj2;
			return node1.id.compareTo(node2.id);
	    }
	}
	
	public static void sortNodes(Node[] nodes) {
		Arrays.sort(nodes, new NodeIdComparator());
	}

}
