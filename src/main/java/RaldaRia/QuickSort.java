package RaldaRia;

/**
 * Ascending in-place quicksort of valutation arrays, keyed either by score or by position; both
 * keys are compared as doubles.
 */
public class QuickSort {

	/**
	 * Every call to less() and exch() adds to these counters, including the swaps made while
	 * shuffling; nothing here resets them.
	 */
	private static long comparisons = 0;
	private static long exchanges   = 0;

	   // quicksort by valutation
        public static void quicksortVal(valutation[] a)
        {
            shuffle(a);  // eliminate dependence on input order
            // An empty array gives hi = -1, which the hi <= lo guard returns on at once.
            quicksortVal(a, 0, a.length - 1);
        }

/*** QSORT ***/
        public static void quicksortPos(valutation[] a)
        {
            shuffle(a);  // eliminate dependence on input order
            quicksortPos(a, 0, a.length - 1);
        }

        // quicksort the subarray from a[lo] to a[hi]
        public static void quicksortPos(valutation[] a, int lo, int hi)
        {
            if (hi <= lo) return;
            int i = partitionPos(a, lo, hi);
            quicksortPos(a, lo, i-1);
            quicksortPos(a, i+1, hi);
        }

        // quicksort the subarray from a[lo] to a[hi]
        public static void quicksortVal(valutation[] a, int lo, int hi)
        {
            if (hi <= lo) return;
            int i = partitionVal(a, lo, hi);
            quicksortVal(a, lo, i-1);
            quicksortVal(a, i+1, hi);
        }

	/*** QSORT ***/
        // partition array into a[lo..i-1], a[i], a[i+1..hi];
        // returns i
        private static int partitionVal(valutation[] a, int lo, int hi) {
            // The pivot is a[hi]. The left scan always stops at hi, because the pivot is not less
            // than itself. The right scan needs the j == lo break to stay in bounds.
            int i = lo - 1;
            int j = hi;

            while (true) {
                // find item on left to swap
                while (less(a[++i].getValutation(), a[hi].getValutation()))
                    ;

                // find item on right to swap
                double p = a[hi].getValutation();
                // Both scans stop on keys equal to the pivot, so runs of equal keys are swapped
                // and split across both sides.
                while (less(p, a[--j].getValutation()))
                    if (j == lo) break;

                // check if pointers cross
                if (i >= j) break;

                // swap values
                exch(a, i, j);
            }

            // swap with partition item
            exch(a, i, hi);
            // The pivot is now at i: everything left of it is <= the pivot, and everything right
            // of it is >= the pivot.
            return i;
        }

        // partition array by position into a[lo..i-1], a[i], a[i+1..hi];
        // returns i
        private static int partitionPos(valutation[] a, int lo, int hi) {
            int i = lo - 1;
            int j = hi;

            while (true) {
                // find item on left to swap
                while (less(a[++i].getPosition(), a[hi].getPosition()))
                    ;

                // find item on right to swap
                double p = a[hi].getPosition();
                while (less(p, a[--j].getPosition()))
                    if (j == lo) break;

                // check if pointers cross
                if (i >= j) break;

                // swap values
                exch(a, i, j);
            }

            // swap with partition item
            exch(a, i, hi);
            return i;
        }

        /*** OPERAZIONI BASE SUI DATI ***/
        // is x < y ?
        private static boolean less(double x, double y) {
            comparisons++;
            if(x < y)
            	return true;
            return false;
        }

        // exchange a[i] and a[j]
        private static void exch(valutation[] a, int i, int j) {
            exchanges++;
            valutation swap = a[i];
            a[i] = a[j];
            a[j] = swap;
        }

        private static void shuffle(valutation[] a) {
        	int N = a.length;
            for (int i = 0; i < N; i++) {
                // Fisher-Yates: r is uniform over i..N-1. For example, with N=5 and i=3, r is
                // either 3 or 4.
                int r = i + (int) (Math.random() * (N-i));   // between i and N-1
                exch(a, i, r);
            }
        }
}
