package dravato.draw;

import java.awt.Color;

/**
 * Choices of the Setting menu. The constants' names are what the menus show and what nodes and
 * links store.
 */
public class Setting {

	public enum NodeLabels { NUMBERS, ALPHABET }

	/**
	 * The screen painter draws every style as plain lines, so each style has its own colour. Red is
	 * left for the selected node.
	 */
	public enum LineStyle {
		SOLID_LINE(Color.BLACK), DASH_LINE(Color.BLUE), DOTTED_LINE(new Color(0, 128, 0));

		private Color color;

		LineStyle(Color color) {
			this.color = color;
		}

		public Color getColor() {
			return color;
		}

		public static LineStyle getValue(String name) {
			return valueOf(name);
		}
	}

	public enum Arrow { NONE, ARROW1, ARROW2, ARROW_BOTH }

}
