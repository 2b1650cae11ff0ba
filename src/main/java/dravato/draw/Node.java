package dravato.draw;

/**
 * Plain bean, saved through XMLEncoder by its public fields. lineStyle is a LineStyle name.
 */
public class Node {
	
	public String id;
	public String label;
	public String lineStyle;
	public int x, y;
	public int size;
	public int thickness;

}
