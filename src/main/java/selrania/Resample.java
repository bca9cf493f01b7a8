/*
 * Measures how far apart two polylines of connected segments are. Both are resampled into the same
 * number of points, the least common multiple of their segment counts, and the symmetric Hausdorff
 * distance between the two point sets is returned.
 */
package selrania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class Resample {

/**
 * Each point of one sample set gets its distance to the nearest point of the other set, in both
 * directions; the largest of these minima is the result, so one far-off point dominates. Both
 * arrays need at least one segment, since drive reads the first row.
 */
public static double resampAndHD(double[][] my, double[][] other) {
        BiFunction<Double, Double, Double> distance = (x,y) -> Math.sqrt(x*x + y*y);
        int lcm = lcm(my.length, other.length);
        Map<Integer, List<Double>> m1 = drive(my,lcm);
        Map<Integer, List<Double>> m2 = drive(other,lcm);
        ArrayList<Double> minList = new ArrayList<Double>();
        for (Map.Entry<Integer,List<Double>> ent1 : m1.entrySet()) {
            double min = Double.POSITIVE_INFINITY;
            List<Double> value1 = ent1.getValue();
            for (Map.Entry<Integer,List<Double>> ent2 : m2.entrySet()) {
                List<Double> value2 = ent2.getValue();
                double dist = distance.apply(value1.get(0) - value2.get(0), value1.get(1) - value2.get(1));
                if (dist < min)
                    min = dist;
            }
            minList.add(min);
        }
        for (Map.Entry<Integer,List<Double>> ent1 : m2.entrySet()) {
            double min = Double.POSITIVE_INFINITY;
            List<Double> value1 = ent1.getValue();
            for (Map.Entry<Integer,List<Double>> ent2 : m1.entrySet()) {
                List<Double> value2 = ent2.getValue();
                double dist = distance.apply(value1.get(0) - value2.get(0), value1.get(1) - value2.get(1));
                if (dist < min)
                    min = dist;
            }
            minList.add(min);
        }
        return Collections.max(minList);
    }

    /**
     * Places n points evenly along the path, taking every segment to have the first one's length.
     * Point i lies at distance i*total/n; for example, four segments of length 10 with n = 8 give
     * each = 5, so i = 3 falls at 15, which is segment 1 at prop 0.5. The last segment's end point
     * is never sampled.
     */
    private static Map<Integer,List<Double>> drive(double[][] original,int n) {
        BiFunction<Double, Double, Double> sideLength = (x1,y1) -> Math.sqrt(x1*x1 + y1*y1);
        double side = sideLength.apply(original[0][0] - original[0][2], original[0][1] - original[0][3]);
        double total = side * original.length,each = total / n, curr, prop;
        int which;
        Map<Integer,List<Double>> map = new HashMap<Integer,List<Double>>();
        for(int i = 0; i < n ; i++) {
            curr = each*i;
            which = (int) (curr / side);
           if (curr / side == which+1) {
                which++;
                prop = 0;
            } else {
                prop = (curr - which*side) / side;
            }
            // Interpolates from the segment's start (columns 0 and 1) toward its end (columns 2
            // and 3).
            double x = original[which][0] + prop * (original[which][2] - original[which][0]);
            double y = original[which][1] + prop * (original[which][3] - original[which][1]);
            List<Double> list = Arrays.asList(x,y);
            map.put(i,list);
        }
        return map;
    }
    
    /**
     * Steps through multiples of the larger magnitude until the smaller one divides it; 20 and 30
     * give 30, then 60.
     */
    private static int lcm(int number1, int number2) { 
        if (number1 == 0 || number2 == 0) return 0; 
        int absNumber1 = Math.abs(number1); 
        int absNumber2 = Math.abs(number2); 
        int absHigherNumber = Math.max(absNumber1, absNumber2); 
        int absLowerNumber = Math.min(absNumber1, absNumber2); 
        int lcm = absHigherNumber; 
        while (lcm % absLowerNumber != 0) { 
            lcm += absHigherNumber; 
        }
        return lcm; 
    } 

}
