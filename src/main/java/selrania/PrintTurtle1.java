package selrania;

import java.util.Arrays;

public class PrintTurtle1 {
    public static void main(String[] args) {
        Turtle t1 = new Turtle(new TurtleWorld(true));
        Turtle t2 = new Turtle(new TurtleWorld(true));
        t1.delay(1);
        t2.delay(1);

        //draw images for testing
        circle(t1, 200, 20);
        String sLines1 = t1.getWorld().sortedDrawingLinesDouble(true);
        double[][] lines1 = TurtleStatic.parseDrawingLinesDouble(sLines1);

        circle(t2, 200, 30);
        String sLines2 = t2.getWorld().sortedDrawingLinesDouble(true);
        double[][] lines2 = TurtleStatic.parseDrawingLinesDouble(sLines2);

        // builds images from the drawn lines
        Image image = new Image(lines1);
        Image image2 = new Image(lines2);

        //calculates the distances
        System.out.println(Arrays.toString(image.calcDistance(image2)));
        System.out.println(Image.drawHighlight(image, image2));
    }
    
    /**
     * Generalization of the turtle walking in a circle
     * @param t turtle that will be used
     * @param r radius of the circle that will be traced
     * @param targetSide maximum side of the polygon that will approximate the circle
     */
    public static void circle(Turtle t, double r, double targetSide) {
        // Side count is rounded down, so the actual side is at least targetSide; with r 200 and
        // target 20, n = (int)(π/asin(0.05)) = 62.
        int n = (int) (Math.PI / Math.asin(targetSide / (2 * r)));
        double side = 2 * r * Math.sin(Math.PI / n);
        // Moves out by r with the pen up and turns along the tangent, so the circle is centred on
        // the start point; the closing steps return the turtle to its start.
        t.penup();
        t.forward(r);
        t.left(90);
        t.pendown();
        t.left(180.0 / n);
        for (int i = 0; i < n; i++) {
            t.forward(side);
            t.left(360.0 / n);
        }
        t.right(180.0 / n);
        t.penup();
        t.right(90);
        t.backward(r);
        t.pendown();
    }
}
