package selrania;

import java.util.ArrayList;
import java.util.Scanner;

public class TurtleStatic {
    
    /**
     * Method to read the string of drawing lines into a 2D array
     * @param drawingLines whitespace-separated drawing lines, one per text line
     * @return a 2D array containing the information about a line per row
     */
    public static double[][] parseDrawingLinesDouble(String drawingLines) {
        ArrayList<double[]> lines = new ArrayList<>();
        Scanner scan = new Scanner(drawingLines);
        while(scan.hasNextLine()) {
            // Each text line is split on single whitespace characters, so repeated spaces make
            // empty fields and parseDouble fails.
            String[] line = scan.nextLine().split("\\s");
            double[] dLine = new double[7];
            // Only the first seven fields are read; fewer than seven throws, and any extra fields
            // are ignored.
            for (int i = 0; i < 7;i++) dLine[i] = Double.parseDouble(line[i]);
            lines.add(dLine);
        }
        scan.close();
        double[][] result = new double[lines.size()][];
        for (int i = 0; i < result.length; i++) result[i] = lines.get(i);
        return result;
    }
}
