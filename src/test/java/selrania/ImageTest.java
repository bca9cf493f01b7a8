package selrania;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Compares turtle drawings; the highlight window needs a display.
 */
public class ImageTest {
    
    static Image draw(double circleSide, boolean square) {
        Turtle t = new Turtle(new TurtleWorld(false));
        if (square) {
            for (int i = 0; i < 4; i++) {
                t.forward(200);
                t.left(90);
            }
        } else {
            PrintTurtle1.circle(t, 200, circleSide);
        }
        return new Image(TurtleStatic.parseDrawingLinesDouble(t.getWorld().sortedDrawingLinesDouble(true)));
    }
    
    @Test
    public void equalCirclesMatch() {
        Image image = draw(20, false);
        double[] distance = image.calcDistance(draw(30, false));
        assertEquals(0.59, distance[0], 0.01);
        assertEquals(1255.4, distance[1], 0.1);
        assertEquals("CORRECT ANSWER", Image.drawHighlight(image, draw(30, false)));
    }
    
    @Test
    public void circleAndSquareDiffer() {
        Image image = draw(20, false);
        image.calcDistance(draw(0, true));
        assertEquals("FALSE ANSWER, DOUBLE-CHECK HIGHLIGHT", Image.drawHighlight(image, draw(0, true)));
    }
}
