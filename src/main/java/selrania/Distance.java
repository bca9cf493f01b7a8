/*
 * Compares a user's line drawing with a key drawing. Segments are rows of x1, y1, x2, y2.
 * combineroute merges collinear overlapping segments, and combinearc chains segment lists whose
 * ends meet. hdistance scores segment drawings, and chdistance scores arc lists through
 * Resample.resampAndHD. Both sum each element's closest match in each direction and return the
 * larger sum. Rows of the user's drawing that match poorly are collected in the static highlight
 * list. All point and size comparisons use the 1% or 0.01 tolerance in aboutsame and percentDiff.
 */
package selrania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

public class Distance {
	private static final double THRESHOLD = 0.01;
	/**
	 * chdistance replaces this list and hdistance only adds to it, so a list must be assigned, for
	 * example by chdistance, before hdistance runs.
	 */
	public static List<double[]> highlight;
	/**
	 * Reduce the segments
	 * @param my your drawings
	 * @return new your drawings
	 */
	public static double[][] combineroute (double[][]my) {// my is user's input
		// Per segment: 0 slope, 1 intercept, 6 vertical flag (1 vertical); 2 and 3 are the x
		// values in ascending order. For an oblique segment, 4 and 5 are the y values at those x;
		// for a vertical one, they are its lowest and highest y.
		double[][] kbxy = new double[my.length][7];
		for(int i = 0;i < my.length; i++) {
			// The segment counts as vertical when its x values differ by less than 0.01. Slope and
			// intercept are then stored as 0, so inrange must also compare x.
			if(aboutsame(my[i][0]-my[i][2], 0)) { // vertical line
				double p = 1, k = 0, b =0;
				kbxy[i][0]= k;
				kbxy[i][1] = b;
				kbxy[i][6] = p;
				kbxy[i][2] = kbxy[i][3] = my[i][0];
				if(my[i][1] <= my[i][3]) {
					kbxy[i][4] = my[i][1];
					kbxy[i][5] = my[i][3];
				}
				else {
					kbxy[i][4] = my[i][3];
					kbxy[i][5] = my[i][1];
				}
			}
			else { // oblique line
				double p = 0, k = (my[i][1] - my[i][3])/(my[i][0]-my[i][2]);
				double b = my[i][1] - k * my[i][0];
				kbxy[i][0]= k;
				kbxy[i][1] = b;
				kbxy[i][6] = p;
				if(my[i][0] <= my[i][2]) {
					kbxy[i][2] = my[i][0];
					kbxy[i][3] = my[i][2];
					kbxy[i][4] = my[i][1];
					kbxy[i][5] = my[i][3];
				}
				else {
					kbxy[i][2] = my[i][2];
					kbxy[i][3] = my[i][0];
					kbxy[i][4] = my[i][3];
					kbxy[i][5] = my[i][1];
				}
			}
		}
		
		// Greedy grouping: each unclaimed segment opens a group and claims every later unclaimed
		// segment that overlaps it directly; help records claimed indices.
		List<List<Integer>> combl = new ArrayList<>();
		List<Integer> help = new ArrayList<>();
		if(kbxy.length != 1) {
			for(int j = 0; j < kbxy.length -1 ;j++) { 
				if (!help.contains(j)) {
					List<Integer> ll = new ArrayList<>();//sub list
					ll.add(j);
					help.add(j);
					for(int k = j+1; k < kbxy.length; k++) {
						if(!help.contains(k) && inrange(kbxy, j, k)) {
							ll.add(k);
							help.add(k);
						}
					}
					combl.add(ll);
				}
			}
			
			// The outer loop stops before the last index, so an unclaimed last segment becomes its
			// own group.
			if(!help.contains(kbxy.length - 1)) {
				combl.add(Arrays.asList(kbxy.length - 1));
			}
		}
		
		else {//one element array
			combl.add(Arrays.asList(0));
		}
		return combine(my, kbxy, combl);
	} 

	/**
	 * A single-segment group copies the first seven values of its original row. An oblique group
	 * spans from the endpoint with the smallest x to the one with the largest x, each keeping its
	 * own y. A vertical group keeps the shared x and spans the lowest to highest y.
	 */
	private static double[][] combine(double[][]my, double[][]kbxy, List<List<Integer>> l) {
		double[][] aux = new double[l.size()][7];
		int n = 0;
		for(List<Integer> i: l) {
			if(i.size() == 1) {
				System.arraycopy(my[i.get(0)], 0, aux[n++], 0, 7);
			}
			else if(kbxy[i.get(0)][6] == 0) {
				List<Double> compX = new ArrayList<>();
				List<Double> getY = new ArrayList<>();
				for(Integer integer: i) {
					compX.add(kbxy[integer][2]);
					compX.add(kbxy[integer][3]);
					getY.add(kbxy[integer][4]);
					getY.add(kbxy[integer][5]);
				}
				aux[n][0] = Collections.min(compX);
				aux[n][1] = getY.get(compX.indexOf(aux[n][0]));
				aux[n][2] = Collections.max(compX);
				aux[n][3] = getY.get(compX.indexOf(aux[n][2]));
				n++;
			}
			else {
				List<Double> compY = new ArrayList<>();
				for(Integer integer: i) {
					compY.add(kbxy[integer][4]);
					compY.add(kbxy[integer][5]);
				}
				
				aux[n][0] = aux[n][2] = kbxy[i.get(0)][2];
				aux[n][1] = Collections.min(compY);
				aux[n][3] = Collections.max(compY);
				n++;
			}
			
			
		}
		return aux;
	}

	/**
	 * Two segments match when slope and intercept agree within tolerance and both are oblique with
	 * overlapping x ranges, or both are vertical at about the same x with overlapping y ranges.
	 */
	private static boolean inrange(double[][] arr, int j, int k) {
		if(aboutsame(arr[j][0], arr[k][0]) && aboutsame(arr[j][1],arr[k][1])) {
			if(arr[j][6] == arr[k][6] && arr[k][6] == 0) {
				if( (lessorsame(arr[k][2],arr[j][2]) && lessorsame(arr[j][2], arr[k][3])) 
						|| (lessorsame(arr[j][2],arr[k][2]) && lessorsame(arr[k][2], arr[j][3])) ) {
					return true;
				}
				else{
					return false;
				}
			}
			else if(arr[j][6] == arr[k][6] && arr[k][6] == 1 && aboutsame(arr[j][2], arr[k][2])) {
				if( lessorsame(arr[k][4],arr[j][4]) && lessorsame(arr[j][4], arr[k][5]) 
						|| lessorsame(arr[j][4],arr[k][4]) && lessorsame(arr[k][4], arr[j][5]) ) {
					return true;
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else{
			return false; //not in same linear equation
			}
	}
/**
 * Unify the same (normalized and reduced) drawings
 * @param circular for Segments
 * @return reduced drawings
 */
	public static List<double[][]> combinearc(List<double[][]> circular) {
		// Each unclaimed list starts a chain, and later lists are joined when one of their ends
		// meets one of the chain's current ends. The chain's ends are updated after each join, so
		// a list can link onto a list joined just before it.
		List<double[][]> output = new ArrayList<>();
		List<Integer> help = new ArrayList<>();
		for(int j = 0; j < circular.size() -1 ;j++) { 
			double[][] temp = null;
			if (!help.contains(j)) {
				help.add(j);
				double[] start1 = {circular.get(j)[0][0], circular.get(j)[0][1]};
				double[] end1 = {circular.get(j)[circular.get(j).length - 1][2],circular.get(j)[circular.get(j).length - 1][3]};
				double[][] prev = circular.get(j);
				for(int k = j+1; k < circular.size(); k++) {
					double[] start2 = {circular.get(k)[0][0], circular.get(k)[0][1]};
					double[] end2 = {circular.get(k)[circular.get(k).length - 1][2],circular.get(k)[circular.get(k).length - 1][3]};
					int idx;
					if(!help.contains(k) && (idx = inrangeC(start1, end1, start2, end2)) != 0) {
						help.add(k);
						double[][] curr = circular.get(k);
						temp = concat(prev, curr, idx);
						prev = temp;
						// concat reverses the order of rows but not their points, so the chain's new ends
						// are the ends of prev and curr that did not meet.
						if(idx == 1) start1 = end2;
						else if(idx == 2) start1 = start2;
						else if(idx == 3) end1 = end2;
						else end1 = start2;
					}
				}
				if(temp != null) output.add(temp);
				else output.add(circular.get(j));
			}
		}
		if(!circular.isEmpty() && !help.contains(circular.size() -1)) {
			output.add(circular.get(circular.size() - 1));
		}
		
		return output;
	}

	/**
	 * Codes from inrangeC: 1 puts curr reversed before prev; 2 puts curr before prev; 3 puts curr
	 * after prev; 4 puts curr reversed after prev. Only row order changes, and the rows themselves
	 * are shared, not copied.
	 */
	private static double[][] concat(double[][] prev, double[][] curr, int index) {
		double[][] merged = new double[prev.length + curr.length][];
		if(index == 1) {
			int counter = 0;
			for (int i = curr.length - 1; i >= 0; i--) {
				merged[counter++] = curr[i];
			}

			for(double[] row:prev) {
				merged[counter++] = row;
			}
		}
		else if(index == 2) {
			int counter = 0;
			for(double[] row:curr) {
				merged[counter++] = row;
			}

			for(double[] row:prev) {
				merged[counter++] = row;
			}
		}
		else if(index == 3) {
			int counter = 0;
			for(double[] row:prev) {
				merged[counter++] = row;
			}

			for(double[] row:curr) {
				merged[counter++] = row;
			}
		}
		else if(index == 4) {
			int counter = 0;
			for(double[] row:prev) {
				merged[counter++] = row;
			}

			for (int i = curr.length - 1; i >= 0; i--) {
				merged[counter++] = curr[i];
			}
		}

		return merged;
	}

	/**
	 * Checks start-start, start-end, end-start and end-end in that order and returns 1 to 4 for
	 * the first pair that meets, or 0 if none meets.
	 */
	private static int inrangeC(double[] start1, double[] end1, double[] start2, double[] end2) {
		if(aboutsame(start1[0], start2[0]) && aboutsame(start1[1],start2[1])) {
			return 1;
		}
		else if(aboutsame(start1[0], end2[0]) && aboutsame(start1[1],end2[1])) {
			return 2;
		}
		else if(aboutsame(end1[0], start2[0]) && aboutsame(end1[1],start2[1])) {
			return 3;
		}
		else if(aboutsame(end1[0], end2[0]) && aboutsame(end1[1],end2[1])) {
			return 4;
		}
		else {
			return 0;
		}
		
	}
	
	/**
	 * vertices/arc to vertices/arc
	 */
	public static double hdistance(double [][] my, double [][] key) {
		 BiFunction<Double, Double, Double> distance = (x, y) -> {
			        return Math.sqrt((x * x + y * y));
			    };
		 List<Double> compareEach = new ArrayList<>();
		 double distance1 = 0, distance2 = 0;
		 
		 // An empty user drawing scores the key's whole length; an empty key scores the user's
		 // whole length and highlights every user row.
		 if(my.length == 0) {
			 return getSize(key);
		 }
		 
		 if(key.length == 0) {
			 highlight.addAll(Arrays.asList(my));
			 return getSize(my);
		 }
		 
		// The cost of a pair is the larger of the two distances from each endpoint of i to the
		// nearer endpoint of j. Example: (0,0)-(10,0) against (0,1)-(10,1) costs 1; with key
		// length 10, 1/10 > 0.01, so the row is highlighted.
		for(double[] i: my) {
			for(double[] j: key ) {
				double a = distance.apply(i[0] - j[0], i[1] - j[1]);
				double b = distance.apply(i[0] - j[2], i[1] - j[3]);
				double c = distance.apply(i[2] - j[0], i[3] - j[1]);
				double d = distance.apply(i[2] - j[2], i[3] - j[3]);
				compareEach.add(Math.max(Math.min(a, b), Math.min(c,d)));
			}
			double min = Collections.min(compareEach);
			int idx = compareEach.indexOf(min);
			double corrSize = distance.apply(key[idx][0] - key[idx][2], key[idx][1] - key[idx][3]);
			if(percentDiff(min, corrSize)) highlight.add(i);
			distance1 += min;
			compareEach.clear();
		}
		
		for(double[] i: key) {
			for(double[] j: my) {
				double a = distance.apply(i[0] - j[0], i[1] - j[1]);
				double b = distance.apply(i[0] - j[2], i[1] - j[3]);
				double c = distance.apply(i[2] - j[0], i[3] - j[1]);
				double d = distance.apply(i[2] - j[2], i[3] - j[3]);
				compareEach.add(Math.max(Math.min(a, b), Math.min(c,d)));
			}
			double min = Collections.min(compareEach);
			distance2 += min;
			compareEach.clear();
		}
		return Math.max(distance1, distance2);
	}
/**
 * circle/ellipse to circle/ellipse
 */
	public static double chdistance(List<double[][]> my, List<double[][]> key) {
		// Resets highlight for a new comparison. Empty lists cost the other side's total length,
		// and an empty key highlights every user row.
		highlight = new ArrayList<>();
		double distance1 = 0, distance2 = 0;
		if(my.size() == 0){
			for (double[][] item : key) {
				distance1 += getSize(item);
			}
			return distance1;
		}else if(key.size() == 0){
			for (double[][] item : my) {
				distance1 += getSize(item);
				highlight.addAll(Arrays.asList(item));
			}
			return distance1;
		}

		List<Double> compareEach = new ArrayList<>();
		for (double[][] myArray : my) {
			for (double[][] otherArray: key){
				double newDiff = Resample.resampAndHD(myArray, otherArray);
				compareEach.add(newDiff);
			}
			double min = Collections.min(compareEach);
			int idx = compareEach.indexOf(min);
			double corrSize = getSize(key.get(idx));
			if(percentDiff(min, corrSize)) highlight.addAll(Arrays.asList(myArray));
			distance1 += min;
			compareEach.clear();
		}

		for(double[][] myArray: key){
			for (double[][] otherArray: my){
				double newDiff = Resample.resampAndHD(myArray, otherArray);
				compareEach.add(newDiff);
			}
			double min = Collections.min(compareEach);
			distance2 += min;
			compareEach.clear();
		}

		return Math.max(distance1, distance2);
	}
/**
 * Judge if two decimals are in the same range
 */
	public static boolean aboutsame(double a, double b) {
		// True when equal, when the difference is under 1% of the mean, or when it is under 0.01
		// absolute. Example: 100 and 100.5 differ by about 0.5% of 100.25, so they match.
		if(a == b || Math.abs(a-b)/Math.abs((a+b)/2) < THRESHOLD || Math.abs(a-b) < THRESHOLD) return true;
		else return false;
	}
	
	public static boolean lessorsame(double a, double b) {
		if(a < b || aboutsame(a, b)) return true;
		else return false;
	}
	
	public static boolean percentDiff(double diff, double imageSize) {
		// True when diff is more than 1% of imageSize; with imageSize 0, any positive diff gives
		// infinity and counts as true.
		if(diff / imageSize > THRESHOLD) return true;
		else return false;
	}
	
	/**
	 * Sums the Euclidean length of each row's segment.
	 */
	public static double getSize(double[][] array) {
		double result = 0;
		BiFunction<Double, Double, Double> distance = (x, y) -> {
	        return Math.sqrt((x * x + y * y));
	    };
	    for(double[] line: array) {
	    	result += distance.apply(line[2] - line[0], line[3] - line[1]);
	    }
	    return result;
	}
}
