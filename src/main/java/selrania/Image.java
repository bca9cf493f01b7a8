package selrania;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class used to represent an image
 */
public class Image {
    
    double[][] linesArray;
    List<double[][]> circular;
    List<double[]> linear;
    
    /**
     * Constructor for the class.
     * Invokes the method to separate circular and linear segments
     * @param linesArray a 2D array containing lines in the image
     */
    public Image(double[][] linesArray) {
        this.linesArray = linesArray;
        sepCircular();
    }
    
    /**
     * Calculates the distance to another image
     * @param key the other image
     * @return a double array containing, in this order:
     *  the difference in the circular segments
     *  the total size of circular segments of the other image
     *  the difference in the linear segments
     *  the total size of linear segments of the other image
     */
    public double[] calcDistance(Image key) {
        double[] result = new double[4];
        
        // Circular pieces of both images are merged before comparing, so arcs split into several
        // runs can still match.
        List<double[][]> newMyCircular = Distance.combinearc(circular);
        List<double[][]> newKeyCircular = Distance.combinearc(key.getCircular());
        
        double circularDifference = Distance.chdistance(newMyCircular, newKeyCircular);
        double keyCircularSize = 0;
        for (double[][] kc : newKeyCircular) keyCircularSize += Distance.getSize(kc);
        
        double[][] myLinear = linear.toArray(new double[linear.size()][]);
        // combineroute is only called on a non-empty array; with no linear lines the empty array
        // goes straight to hdistance.
        if (myLinear.length != 0) myLinear = Distance.combineroute(myLinear);
        
        double[][] keyLinear = key.getLinear().toArray(new double[key.getLinear().size()][]);
        if (keyLinear.length != 0) keyLinear = Distance.combineroute(keyLinear);
        
        double linearDifference = Distance.hdistance(myLinear, keyLinear);
            
        result[0] = circularDifference;
        result[1] = keyCircularSize;
        result[2] = linearDifference;
        result[3] = Distance.getSize(keyLinear);
        return result;
    }
    
    /**
     * Method to separate and store the circular and linear segments 
     */
    private void sepCircular() {        
        circular = new ArrayList<>();
        linear = new ArrayList<>();
        // Walks 1-based so each pass compares line i-1 with line i; a run of n connected pairs
        // becomes one circular piece of n+1 lines, and a line with no following partner goes to
        // the linear list.
        for (int i = 1; i <= linesArray.length;) {
            int n = 0;
            while (i + n < linesArray.length && contcircle(i + n - 1, i + n)) n++;
            if (n != 0) {
                circular.add(cloneArray(linesArray, i - 1, i + n));
                // Skips past every line just stored in the circular piece so none is also counted
                // as linear.
                i += n + 1;
            } else {
                // Stores a copy of the row, so later swaps in contcircle on linesArray do not
                // reach the linear list.
                linear.add(Arrays.copyOf(linesArray[i - 1], linesArray[i - 1].length));
                i++;
            }
        }
    }
    
    /**
     * Utility method to store a subarray of the original array of lines into a new array
     * @param src the source array
     * @param linei the starting index of the subarray
     * @param linef the stoping index of the subarray
     * @return the new array
     */
    private static double[][] cloneArray(double[][] src, int linei, int linef) {
        int length = linef - linei;
        int start = linei;
        // Every row of the result takes the width of the first source row; rows longer than that
        // are truncated.
        double[][] target = new double[length][src[0].length];
        for (int i = 0; i < length; i++) {
            System.arraycopy(src[start], 0, target[i], 0, src[0].length);
            start++;
        }
        return target;
    }
    
    /**
     * Method that checks whether two lines connect and form a circular segment
     * @param i index of the line
     * @param f index of the next line
     * @return whether the two lines form a circular segment
     */
    private boolean contcircle(int i, int f) {
        boolean forward = Distance.aboutsame(linesArray[i][2], linesArray[f][0]) && Distance.aboutsame(linesArray[i][3], linesArray[f][1]);
        // Lines stored end to end with the second one backwards share their end points instead of
        // end-to-start.
        boolean reversed = Distance.aboutsame(linesArray[i][2], linesArray[f][2]) && Distance.aboutsame(linesArray[i][3], linesArray[f][3]);
        if (forward) {
            double vectorAX = linesArray[i][2] - linesArray[i][0];
            double vectorAY = linesArray[i][3] - linesArray[i][1];
            double vectorBX = linesArray[f][2] - linesArray[f][0];
            double vectorBY = linesArray[f][3] - linesArray[f][1];
            // Angle between the two direction vectors; a zero-length line gives 0/0, so acos
            // returns NaN and the comparison below is false.
            double angle = Math.acos((vectorAX * vectorBX + vectorAY * vectorBY) / (Math.sqrt(Math.pow(vectorAX, 2) + Math.pow(vectorAY, 2)) * Math.sqrt(Math.pow(vectorBX, 2) + Math.pow(vectorBY, 2))));
            // Counts as circular only for a turn strictly between about zero and 0.628319 radians
            // (roughly 36 degrees); a straight continuation is not an arc.
            if (angle < 0.628319 && !Distance.aboutsame(angle, 0)) return true;
            else return false;
        } else if (reversed) {
            // Swaps the ends of line f inside linesArray itself, so the stored image keeps this
            // orientation and later checks see it as forward.
            double tempx = linesArray[f][2];
            double tempy = linesArray[f][3];
            linesArray[f][2] = linesArray[f][0];
            linesArray[f][3] = linesArray[f][1];
            linesArray[f][0] = tempx;
            linesArray[f][1] = tempy;
            double vectorAX = linesArray[i][2] - linesArray[i][0];
            double vectorAY = linesArray[i][3] - linesArray[i][1];
            double vectorBX = linesArray[f][2] - linesArray[f][0];
            double vectorBY = linesArray[f][3] - linesArray[f][1];
            double angle = Math.acos((vectorAX * vectorBX + vectorAY * vectorBY) / (Math.sqrt(Math.pow(vectorAX, 2) + Math.pow(vectorAY, 2)) * Math.sqrt(Math.pow(vectorBX, 2) + Math.pow(vectorBY, 2))));
            if (angle < 0.628319 && !Distance.aboutsame(angle, 0)) return true;
            else return false;
        }
        return false;
    }
    
    /**
     * Method that draws the two images and their discrepancies
     * @param image Image 1 (bulk of the drawing)
     * @param image2 Image 2
     * @return whether the return is a correct or false response
     */
    public static String drawHighlight(Image image, Image image2) {
        TurtleWorld hl = new TurtleWorld();
        double[][] lines = image.getImage();
        double[][] lines2 = image2.getImage();
        for (double[] line2 : lines2) hl.drawLine(line2[0], line2[1], line2[2], line2[3], Color.green);
        for (double[] line : lines) hl.drawLine(line[0], line[1], line[2], line[3], Color.black);
        // Distance.highlight is shared static state, so the result reflects whatever the latest
        // distance computation left in it.
        for (double[] line : Distance.highlight) hl.drawLine(line[0], line[1], line[2], line[3], Color.red);
        // An empty highlight list counts as a match.
        if (Distance.highlight.size() == 0) return "CORRECT ANSWER";
        else return "FALSE ANSWER, DOUBLE-CHECK HIGHLIGHT";
    }
    
    public double[][] getImage() {
        return this.linesArray;
    }
    
    public List<double[][]> getCircular() {
        return circular;
    }
    
    public List<double[]> getLinear() {
        return linear;
    }
    
}
