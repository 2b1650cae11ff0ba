/*
 * Plain data for one link: line style and arrow are names compared with Setting.LineStyle names
 * and with the ARROW1, ARROW2 and ARROW_BOTH strings, the label breaks lines at the two characters
 * \n, and thickness defaults to 1.
 */
package dravato.draw;

public class Link {
	
	public String lineStyle;
	public String label;
	public int thickness;
	public String arrow;
	
	public Link() {
		thickness = 1;
	}

	public String getLineStyle() {
		return lineStyle;
	}

	public void setLineStyle(String lineStyle) {
		this.lineStyle = lineStyle;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public int getThickness() {
		return thickness;
	}

	public void setThickness(int thickness) {
		this.thickness = thickness;
	}

	public String getArrow() {
		return arrow;
	}

	public void setArrow(String arrow) {
		this.arrow = arrow;
	}

}
