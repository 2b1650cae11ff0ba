/*
 * Holds one FIG text object and formats it as a single line. Fixed defaults are combined with
 * position, font size, depth and the string, which gets a literal \001 terminator appended.
 */
package dravato.draw;

public class Text {
    int object=4;
    int sub_type=0;
    int color=0;
    int depth;
    int pen_style=1;
    int font=12;
    int font_size;
    int angle=0;
    int font_flags=4;
    int height;
    int length;
    int x,y;
    String string;
    
    public Text(int x,int y,String name,int font_size,int length,int depth){
        this.x=x;
        this.y=y;
        string=name+"\\001";
        this.font_size=font_size;
        height=font_size;
        this.length=length;
        this.depth=depth;
        
    }
    public String toString(){
    	
        // font_size is printed as a double, so 12 appears as 12.0, while height repeats the same
        // value as an integer.
        return
         (object+" "+sub_type+" "+color+" "+depth+" "+pen_style+" "+font+" "+(double)font_size+" "
                +angle+" "+font_flags+" "+height+" "+length+" "+x+" "+y+" "+string);
        
    }
}
