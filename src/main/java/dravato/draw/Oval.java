/*
 * Holds one FIG circle object, an ellipse defined by radii, and writes its fields as one
 * space-separated line in the order toString lists them; FigPainter fills in the style, thickness
 * and depth.
 */
package dravato.draw;

public class Oval {
	
	int object_code = 1;
	int sub_type = 1; // ellipse is defined by radii
	int line_style;
	int thickness = 1;
	int pen_color = 0; // default
	int fill_color;
	int depth;
	int pen_style = 1; // unused
	int area_fill;
	double style_val = 6.4;
	int direction = 1; // counter clockwise orientation, always 1
	int angle = 0; // always 0
	int center_x;
	int center_y;
	int radius_x;
	int radius_y;
	int start_x;
	int start_y;
	int end_x;
	int end_y;
	
	/**
	 * Both radii equal r, and start and end are opposite corners of the bounding square; e.g.
	 * centre (50,40) with r 10 gives (40,30) and (60,50).
	 */
	public Oval(int x, int y, int r) {
		center_x = x;
		center_y = y;
		radius_x = r;
		radius_y = r;
		start_x = x-r;
		start_y = y-r;
		end_x = x+r;
		end_y = y+r;
	}
	
	/**
	 * Presets an unfilled (area fill -1) dotted outline of thickness 3 at depth 800.
	 */
	public void setTrajectory() {
		line_style = 2;
		fill_color = 0;
		depth = 800;
		area_fill = -1;
		thickness = 3;
	}
	
	public void setDotted(int depth) {
		line_style = 1;
		fill_color = 7;
		this.depth = depth;
		area_fill = 20;
	}
	
	public void setWhite(int depth) {
		line_style = 0;
		fill_color = 7;
		this.depth = depth;
		area_fill = 20;
	}
	
	public void setRed(int depth) {
		line_style = 0;
		fill_color = 4;
		this.depth = depth;
		area_fill = 30;
	}
	
	public String toString() {
		return object_code+" "+sub_type+" "+line_style+" "+thickness+" "+pen_color+" "+
			fill_color+" "+depth+" "+pen_style+" "+area_fill+" "+style_val+" "+direction+" "+angle+" "+center_x+" "+
			center_y+" "+radius_x+" "+radius_y+" "+start_x+" "+start_y+" "+end_x+" "+end_y;
	}

}
