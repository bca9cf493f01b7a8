package selrania;

import java.awt.Color;

/**
 * A turtle that draws lines into its world as it moves
 */
public class Turtle {
    
    TurtleWorld world;
    double x, y;
    // Heading in degrees, counterclockwise from the x axis.
    double heading;
    boolean penDown = true;
    long delay;
    
    /**
     * Constructor for the class: the turtle starts at the origin facing along x, pen down
     * @param world the world it draws in
     */
    public Turtle(TurtleWorld world) {
        this.world = world;
    }
    
    /**
     * Moves forward, drawing a black line with the pen down
     * @param distance how far it moves
     */
    public void forward(double distance) {
        // Heading 90 and distance 10 move the turtle 10 up the y axis.
        double nx = x + distance * Math.cos(Math.toRadians(heading));
        double ny = y + distance * Math.sin(Math.toRadians(heading));
        if (penDown) world.drawLine(x, y, nx, ny, Color.black);
        x = nx;
        y = ny;
        // Pauses only when the world has a window, so hidden worlds draw at full speed.
        if (delay > 0 && world.canvas != null) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller can still see it; the move is
                // already done.
                Thread.currentThread().interrupt();
            }
        }
    }
    
    public void backward(double distance) {
        // Moves back without turning, and draws with the pen down.
        forward(-distance);
    }
    
    /**
     * Turns counterclockwise
     * @param degrees the angle of the turn
     */
    public void left(double degrees) {
        heading += degrees;
    }
    
    public void right(double degrees) {
        // Turns clockwise; the heading is never wrapped into 0 to 360.
        heading -= degrees;
    }
    
    public void penup() {
        penDown = false;
    }
    
    public void pendown() {
        penDown = true;
    }
    
    /**
     * Sets the pause after each move while the world is shown
     * @param ms the pause in milliseconds
     */
    public void delay(long ms) {
        delay = ms;
    }
    
    public TurtleWorld getWorld() {
        return world;
    }
}
