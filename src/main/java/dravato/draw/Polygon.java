/*
 * Represents one polygon object of a FIG 3.2 drawing and writes it out as text. Style fields start
 * at fixed defaults, and setDotted may change some of them before output. toString then writes the
 * header line, one arrow line for each arrow flag that is set, and the coordinates four points per
 * line, separated by CRLF.
 */
package dravato.draw;

public class Polygon {
        int object_code = 2;
        int sub_type = 3;
        int line_style = 0;
        int thickness = 1;
        int pen_color = 0;
        int fill_color = 0;
        int depth = 800;
        int pen_style = 1;
        int area_fill = -1;
        double style_val = 6.4;
        int join_style = 0;
        int cap_style = 0;                
        int radius = 12;
        int forward_arrow = 0;
        int backward_arrow = 0;
        int npoints;
        int[][] points;
        
        public Polygon(int[][] points){
        	// npoints is taken once from the array length. The array itself is kept by reference,
        	// so coordinates edited later still appear in the toString output.
        	npoints = points.length;
        	this.points = points;
        }
        
        public void setDotted(){
        	
        	// Only line style and thickness move away from the defaults; fill colour, depth and
        	// area fill are reset to their initial values.
        	line_style=2;
            fill_color = 0;           
            depth = 800;
            area_fill = -1;
            thickness=3;
        }
        
        public String toString(){
            String str=
                    (""
                    +object_code+" "+sub_type+" "+line_style+" "
                    +thickness+" "+pen_color+" "+fill_color+" "
                    +depth+" "+pen_style+" "+area_fill+" "
                    +style_val+" "+join_style+" "+cap_style+" "
                    +radius+" "+forward_arrow+" "+backward_arrow+" "
                    +npoints);
            // FIG 3.2 wants one arrow line after the header for each arrow that is set, forward
            // first: type, style, thickness, width and height.
            if (forward_arrow == 1) str+="\r\n\t1 1 1.00 4.00 8.00";
            if (backward_arrow == 1) str+="\r\n\t1 1 1.00 4.00 8.00";
            int i, n;
    
            // n counts the pairs on the current output line, so with 6 points the first line holds
            // 4 pairs and the second holds 2.
            for (i=0, n = 0; i<points.length; i++) {
                if (n == 0) {
                    str+="\r\n       ";
                }
                str+=" "+points[i][0]+" "+points[i][1];
                n++;
                if (n>3) n=0;   // new line after every 4 points
                }

            return str;
    
        }

}
