package selrania;

import java.util.Arrays;

/**
 * This program is for testing purposes.
 * Class for printing the turtle image according to lines of Turtle World
 */

public class PrintTurtle {
    public static void main(String[] args) {
        TurtleWorld w = new TurtleWorld(false);
        Turtle t = new Turtle(w);
        circle(t, 10, 20);
        t.left(90);
        t.forward(100);
        t.backward(100);
        t.right(180);
        t.penup();
        t.forward(20);
        t.pendown();
        t.forward(100);

        String sLines = w.sortedDrawingLinesDouble(false);
        double[][] lines = TurtleStatic.parseDrawingLinesDouble(sLines);

        TurtleWorld ww = new TurtleWorld(false);
        Turtle tt = new Turtle(ww);
        semicircle(tt, 10, 20);
        tt.left(90);
        tt.forward(100);
        tt.backward(100);
        tt.right(90);
        semicircle(tt, 10, 20);
        tt.left(90);
        tt.forward(100);

        String ssLines = ww.sortedDrawingLinesDouble(false);
        double[][] lines2 = TurtleStatic.parseDrawingLinesDouble(ssLines);

        Image image = new Image(lines);
        Image image2 = new Image(lines2);

        System.out.println(Arrays.toString(image.calcDistance(image2)));

        Image.drawHighlight(image, image2);
    }

    /**
     * Turtle drawing the cases of semicircles 
     * @param t our turtle
     * @param radius radius of the semicircle
     * @param n number of polylines
     */

    public static void semicircle(Turtle t, double radius, int n) {
        // Chord of a half circle split into n parts: with radius 10 and n 20, side = 20·sin(π/40)
        // ≈ 1.57.
        double side = 2 * radius * Math.sin(Math.PI / (2 * n));
        // The half-step turn before and the half-step turn back after centre the chords on the arc
        // and restore the heading.
        t.right(90.0 / n);
        for (int i = 0; i < n; i++) {
            t.forward(side);
            t.right(180.0 / n);
        }
        t.left(90.0 / n);
    }
    
    /**
     * Turtle drawing the case of circle
     * @param t our turtle
     * @param radius radius of the circle
     * @param n number of polylines
     */

    public static void circle(Turtle t, double radius, int n) {
        // Chord of a full circle split into n parts: with radius 10 and n 20, side = 20·sin(π/20)
        // ≈ 3.13.
        double side = 2 * radius * Math.sin(Math.PI / n);
        t.right(180.0 / n);
        for (int i = 0; i < n; i++) {
            t.forward(side);
            t.right(360.0 / n);
        }
        t.left(180.0 / n);
    }

    /**
     * Turtle drawing a spiral
     * @param t our turtle
     * @param n number of polylines
     */

    public static void spiral(Turtle t, double n) {
        int radius = 20;
        for (int i = 0; i < n; i++) {
            // The radius grows by one after each side, so each chord is a little longer than the
            // one before and the path spirals outward.
            double side = 2 * radius++ * Math.sin(Math.PI / n);
            t.forward(side);
            t.right(360 / n);
        }
    }
}
