package selrania;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Compares turtle drawings; the highlight window needs a display.
 */
public class ImageTest {
    
    static Image draw(double circleSide, boolean square) {
        // A hidden world, so drawing needs no display.
        Turtle t = new Turtle(new TurtleWorld(false));
        if (square) {
            for (int i = 0; i < 4; i++) {
                t.forward(200);
                t.left(90);
            }
        } else {
            PrintTurtle1.circle(t, 200, circleSide);
        }
        // unique drops retraced segments before the images are compared.
        return new Image(TurtleStatic.parseDrawingLinesDouble(t.getWorld().sortedDrawingLinesDouble(true)));
    }
    
    @Test
    public void equalCirclesMatch() {
        Image image = draw(20, false);
        double[] distance = image.calcDistance(draw(30, false));
        // Checked against fixed numbers within 0.01 and 0.1.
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
    
    @Test
    public void overlappingSegmentJoinsOneRouteOnly() {
        // The middle segment overlaps both others; it joins the first, and the second stays alone.
        double[][] route = Distance.combineroute(new double[][] {{0, 0, 1, 0, 0, 0, 0}, {2, 0, 3, 0, 0, 0, 0}, {0.5, 0, 2.5, 0, 0, 0, 0}});
        // The second segment stays unchanged in its own route.
        assertArrayEquals(new double[] {2, 0, 3, 0}, Arrays.copyOf(route[1], 4));
    }
    
    static int rows(List<double[][]> arcs) {
        // Counts rows across all arcs after combining.
        return Distance.combinearc(arcs).stream().mapToInt(a -> a.length).sum();
    }
    
    @Test
    public void arcsChainAtTheirFreeEnds() {
        // A third arc touching the chain's end, or its start after a reversed merge, joins it.
        assertEquals(1, Distance.combinearc(List.of(new double[][] {{0, 0, 1, 0}}, new double[][] {{1, 0, 2, 1}}, new double[][] {{2, 1, 3, 3}})).size());
        // The second arc starts at the first's start, so the merged chain is reversed, and the
        // third then touches the chain's new free end at (-1, 1).
        assertEquals(1, Distance.combinearc(List.of(new double[][] {{0, 0, 1, 0}}, new double[][] {{0, 0, -1, 1}}, new double[][] {{-2, 3, -1, 1}})).size());
        // An arc already chained is not chained again.
        assertEquals(4, rows(List.of(new double[][] {{0, 0, 1, 0}}, new double[][] {{3, 0, 4, 0}}, new double[][] {{1, 0, 2, 1}, {2, 1, 3, 0}})));
    }
}
