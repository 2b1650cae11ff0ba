package dravato.draw;

/**
 * One FIG open polyline of two points, as FigPainter writes a link.
 */
public class Line extends Polygon {

	public Line(int x1, int y1, int x2, int y2) {
		super(new int[][] { { x1, y1 }, { x2, y2 } });
		sub_type = 1;
	}

}
