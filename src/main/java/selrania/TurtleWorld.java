package selrania;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Holds the lines drawn in it, and shows them in a window when asked to
 */
public class TurtleWorld {
    
    // Each line is x1 y1 x2 y2 red green blue, in the order and direction drawn.
    List<double[]> lines = new CopyOnWriteArrayList<>();
    /**
     * Null for a world without a window; the turtle's pause and the repaint check this.
     */
    JPanel canvas;
    
    /**
     * Constructor for a world shown in a window
     */
    public TurtleWorld() {
        this(true);
    }
    
    /**
     * Constructor for the class
     * @param show whether the lines are drawn in a window, with the origin at its centre and y
     *  growing upwards
     */
    public TurtleWorld(boolean show) {
        // A hidden world still records every line; it just shows none.
        if (!show) return;
        canvas = new JPanel() {
            private static final long serialVersionUID = 1L;
            
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Origin at the centre and y flipped: in a 500 by 500 panel the point (10, 20)
                // lands on pixel (260, 230).
                int cx = getWidth() / 2, cy = getHeight() / 2;
                for (double[] l : lines) {
                    // The colour is kept as doubles beside the coordinates and cast back to ints
                    // here.
                    g.setColor(new Color((int) l[4], (int) l[5], (int) l[6]));
                    g.drawLine(cx + (int) Math.round(l[0]), cy - (int) Math.round(l[1]),
                            cx + (int) Math.round(l[2]), cy - (int) Math.round(l[3]));
                }
            }
        };
        canvas.setBackground(Color.WHITE);
        canvas.setPreferredSize(new Dimension(500, 500));
        // The window is built on the event thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Turtle World");
            // Once every window is closed nothing keeps the program running.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.add(canvas);
            frame.pack();
            frame.setVisible(true);
        });
    }
    
    /**
     * Adds a line to the world and repaints it
     */
    public void drawLine(double x1, double y1, double x2, double y2, Color colour) {
        // The copy-on-write list lets painting run through the lines while a turtle on another
        // thread adds more.
        lines.add(new double[] {x1, y1, x2, y2, colour.getRed(), colour.getGreen(), colour.getBlue()});
        if (canvas != null) canvas.repaint();
    }
    
    /**
     * Method to write the lines as text for TurtleStatic.parseDrawingLinesDouble
     * @param unique whether a line drawn again over an earlier one, either way round, is written
     *  only once
     * @return one line per text line, "x1 y1 x2 y2 red green blue", in the order drawn
     */
    public String sortedDrawingLinesDouble(boolean unique) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            double[] l = lines.get(i);
            // With unique, the first drawing of a segment is kept and later ones are skipped.
            if (unique && drawnBefore(i)) continue;
            // Coordinates are written as Java double text, e.g. 200.0, colours as ints.
            text.append(l[0]).append(' ').append(l[1]).append(' ').append(l[2]).append(' ').append(l[3])
                .append(' ').append((int) l[4]).append(' ').append((int) l[5]).append(' ').append((int) l[6]).append('\n');
        }
        return text.toString();
    }
    
    private boolean drawnBefore(int i) {
        double[] l = lines.get(i);
        for (double[] e : lines.subList(0, i)) {
            // Ends must match exactly as doubles, and colours aren't compared, so a retrace in
            // another colour still counts as drawn before.
            if ((e[0] == l[0] && e[1] == l[1] && e[2] == l[2] && e[3] == l[3])
                    || (e[0] == l[2] && e[1] == l[3] && e[2] == l[0] && e[3] == l[1])) return true;
        }
        return false;
    }
}
