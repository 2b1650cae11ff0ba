/*
 * Builds a FIG 3.2 drawing as text in one buffer. The constructor writes the header. paint(Field)
 * then appends one line object per link, and after that one circle per node in id order, so each
 * circle comes after the links. Every emitted object takes the current depth, which falls by one
 * per object, so objects written later get smaller depths and lie in front in FIG. Label sizes are
 * measured with font metrics from a shared off-screen graphics context. toString returns
 * everything appended so far.
 */
package dravato.draw;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

public class FigPainter {

	/**
	 * Shared by every instance and created on the first measurement; it exists only to supply font
	 * metrics, because laying out labels needs text widths and there is no screen to draw on.
	 */
	private static Graphics2D graphics2D;
	private StringBuffer buf;
	/**
	 * Depth given to the next emitted object; it starts at 800 and drops by one per object, with a
	 * floor of 1.
	 */
	private int depth = 800;

	private static FontMetrics getFontMetrics(Font font) {
		if (graphics2D == null) {
			// A 2x2 image is enough because only metrics are read from it, never pixels.
			graphics2D = new BufferedImage(2, 2, BufferedImage.TYPE_4BYTE_ABGR_PRE)
					.createGraphics();
		}
		return graphics2D.getFontMetrics(font);
	}

	/**
	 * Header lines of a FIG 3.2 file: orientation, justification, units, paper size,
	 * magnification, single page, transparent color, and finally resolution with coordinate
	 * system; objects appended later follow it.
	 */
	public FigPainter() {
		buf = new StringBuffer();
		buf.append("#FIG 3.2\r\n");
		buf.append("Portrait\r\n");
		buf.append("Center\r\n");
		buf.append("Metric\r\n");
		buf.append("A4\r\n");
		buf.append("100.0\r\n");
		buf.append("Single\r\n");
		buf.append("-2\r\n");
		buf.append("80 2\r\n");
	}

	public void paint(Field field) {
		// Each key is two node ids joined by '-', so s[0] and s[1] select the end nodes from the
		// node map; links are written first so the node circles, emitted later with smaller
		// depths, cover them.
		for (String key : (Set<String>) field.links.keySet()) {
			String[] s = key.split("-");
			paint(
					(Link) field.links.get(key),
					(Node) field.nodes.get(s[0]),
					(Node) field.nodes.get(s[1])
					);
		}
		// Sorting by id makes the node output order, and so each node's depth, independent of map
		// iteration order.
		Node nodes[] = (Node[]) field.nodes.values().toArray(new Node[0]);
		sortNodes(nodes);
		for(int i = 0; i < nodes.length; ++i)
			paint(nodes[i], null);
	}

	public void paint(Link link, Node node1, Node node2) {
		// The absolute differences feed only the distance r; the signed differences are recomputed
		// below for the direction.
		int dx = node1.x - node2.x;
		int dy = node1.y - node2.y;
		dx = (dx < 0) ? -dx : dx;
		dy = (dy < 0) ? -dy : dy;
		double r = Math.sqrt(dx*dx+dy*dy);
		// A line is written only when the circles, counting outline thickness, do not touch, and
		// it is shortened to end on each circle's edge; e.g. nodes at (0,0) and (100,0) with size
		// 9 and thickness 1 give r = 100 and dx = -100, so x1 = 0 + 10 = 10 and x2 = 100 - 10 =
		// 90.
		if (r > node1.size+node1.thickness +
				node2.size+node2.thickness) {
			dx = node1.x - node2.x;
			dy = node1.y - node2.y;
			int x1 = node1.x -
					(int) (dx*(node1.size+node1.thickness)/r);
			int y1 = node1.y -
					(int) (dy*(node1.size+node1.thickness)/r);
			int x2 = node2.x +
					(int) (dx*(node2.size+node2.thickness)/r);
			int y2 = node2.y +
					(int) (dy*(node2.size+node2.thickness)/r);
			Line line = new Line(x1, y1, x2, y2);
			// Maps the style name to FIG line-style codes 0 solid, 1 dashed, 2 dotted; any other
			// name leaves the Line's own value.
			if (link.lineStyle.equals(Setting.LineStyle.SOLID_LINE.toString()))
				line.line_style = 0;
			else if (link.lineStyle.equals(Setting.LineStyle.DASH_LINE.toString()))
				line.line_style = 1;
			else if (link.lineStyle.equals(Setting.LineStyle.DOTTED_LINE.toString()))
				line.line_style = 2;
			// ARROW1 sets the forward arrow at the node2 end, ARROW2 the backward arrow at the
			// node1 end, and ARROW_BOTH sets both.
			if (link.arrow.equals("ARROW1") ||
					link.arrow.equals("ARROW_BOTH"))
				line.forward_arrow = 1;
			if (link.arrow.equals("ARROW2") ||
					link.arrow.equals("ARROW_BOTH"))
				line.backward_arrow = 1;
			line.thickness = link.thickness;
			line.depth = this.depth;
			if (--this.depth < 1) {
				this.depth = 1;
			}
			buf.append(line.toString() + "\r\n");
			if (link.label != null &&
					link.label.trim().length() != 0) {
				// The label font is 1.5 times the smaller node size, capped at 15; e.g. sizes 9
				// and 12 give 13 and 18, so 13 is used.
				int fontSize = 3*node1.size/2;
				if (fontSize > 3*node2.size/2) {
					fontSize = 3*node2.size/2;
				}
				if (fontSize > 15) fontSize = 15;
				Font font = new Font("Courier New", Font.PLAIN, fontSize);
				FontMetrics fontMetrics = getFontMetrics(font);
				// The regex matches a literal backslash followed by n, so labels mark line breaks
				// with those two characters, not with a newline.
				String[] lines = link.label.split("\\\\n");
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
				// Clipped ends that coincide give no direction to offset along, so the label is
				// skipped.
				if (!(dx == 0 && dy == 0)) {
					// The label box starts centred on the line's midpoint and is then pushed
					// sideways; t keeps a gap of half the line thickness plus one, and r1 is half
					// the box diagonal.
					int x = (x1+x2)/2;
					int y = (y1+y2)/2;
					int t = link.thickness/2+1;
					double r1 = Math.sqrt(width*width+height*height) / 2;
					r = Math.sqrt(dx*dx+dy*dy);
					double r2 = r1+t;
					// Every branch moves along the same unit normal (dy, -dx)/r, so the label
					// always sits on one side of the line; lines that are straight across or
					// straight up move by half the box width or height plus t.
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
					
					// Turns the box centre into its top-left corner with small font-relative
					// nudges; each text line's baseline is then one font size below the previous
					// one.
					x -= width/2-(int) (fontSize*0.01);
					y -= height/2+(int) (fontSize*0.15);
					for (int i = 0; i < lines.length; ++i) {
						Text text = new Text(
								x,
								y+(i+1)*fontSize,
								lines[i],
								fontSize,
								width,
								this.depth
								);
						if (--this.depth < 1) {
							this.depth = 1;
						}
						buf.append(text.toString() + "\r\n");
					}
				}
			}
		}
	}

	public void paint(Node node, Color color) {
		// The radius adds half the outline thickness, and the oval is filled white (FIG colour 7
		// with fill 20), so it hides the link lines beneath it.
		int size = node.size + node.thickness/2;
		Oval oval = new Oval(node.x, node.y, size);
		oval.thickness = node.thickness;
		if (node.lineStyle.equals(Setting.LineStyle.SOLID_LINE.toString()))
			oval.line_style = 0;
		else if (node.lineStyle.equals(Setting.LineStyle.DASH_LINE.toString()))
			oval.line_style = 1;
		else if (node.lineStyle.equals(Setting.LineStyle.DOTTED_LINE.toString()))
			oval.line_style = 2;
		oval.depth = this.depth;
		if (--this.depth < 1) {
			this.depth = 1;
		}
		oval.fill_color = 7;
		oval.area_fill = 20;
		buf.append(oval.toString() + "\r\n");
		if (node.label != null &&
				node.label.trim().length() != 0) {
			String[] lines = node.label.split("\\\\n");
			// The font starts at the diameter divided by the line count and shrinks until the text
			// box's diagonal fits inside the diameter; below 8 the label is dropped. E.g. size 9
			// with one line starts at 18; a 22 by 18 box has squared diagonal 808 > 324, so s =
			// 18/sqrt(808/324) = 11.
			int fontSize = node.size*2/lines.length;
			while (fontSize >= 8) {
				FontMetrics fontMetrics = getFontMetrics(
						new Font("Courier New", Font.PLAIN, fontSize));
				int width = 0;
				for (int i = 0; i < lines.length; ++i) {
					int w = fontMetrics.stringWidth(lines[i]);
					if (w > width)
						width = w;
				}
				float w = width;
				float h = fontSize*lines.length;
				if (w*w+h*h > 4*node.size*node.size) {
					int s = (int) (fontSize /
							Math.sqrt((double) (w*w+h*h)/(4*node.size*node.size)));
					// If rounding would not make the size smaller, it steps down by one so the
					// loop always progresses.
					if (s < fontSize)
						fontSize = s;
					else
						fontSize--;
				}
				else {
					// Centres the measured box on the node, lifted by 0.22 of the font size.
					int x = node.x - (int) (w/2);
					int y = node.y - (int) (h/2)-(int) (fontSize*0.22);
					for (int i = 0; i < lines.length; ++i) {
						Text text = new Text(
								x,
								y+(i+1)*fontSize,
								lines[i],
								fontSize,
								width,
								this.depth
								);
						if (--this.depth < 1) {
							this.depth = 1;
						}
						buf.append(text + "\r\n");
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Orders nodes by the natural ordering of their ids, so the output is repeatable.
	 */
	public static void sortNodes(Node[] nodes) {
		Arrays.sort(
				nodes,
				new Comparator() {
					public int compare(Object obj1, Object obj2) {
						Node node1 = (Node) obj1;
						Node node2 = (Node) obj2;
						return node1.id.compareTo(node2.id);
					}
				}
				);
	}

	/**
	 * Returns everything painted so far; further paint calls keep appending to the same buffer.
	 */
	public String toString() {
		return buf.toString();
	}

}
