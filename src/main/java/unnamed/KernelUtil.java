/*
 * Static helpers with no shared state: sampled Gaussian kernels, a read of a row's readOnly flag,
 * a caret reset on a row, and a first-node lookup on a sentinel-headed list.
 */
package unnamed;

public class KernelUtil {

    public static boolean isActive(DbRowData row) {
        return row.readOnly;
    }

    public static void resetSlot(DbRowData row) {
        // Sets the caret range from 0 to the length reported by the row's text model.
        row.setCaretRange(0, row.textModel.length(527274922), -224147992);
    }

    /**
     * Returns 2 * radius + 1 samples of the normal density with mean center and deviation sigma,
     * taken at offsets -radius..radius; index i holds offset i - radius. The samples are not
     * rescaled: for radius 1, center 0 and sigma 1 they are about 0.242, 0.399, 0.242, adding to
     * about 0.88. A radius of -1 or less gives a negative array size and throws.
     */
    public static double[] gaussianKernel(double center, double sigma, int radius) {
        double[] kernel = new double[radius * 2 + 1];

        int iOff = -radius;
        int iKernel = 0;
        while (iOff <= radius) {
            double scaled = (iOff - center) / sigma;
            kernel[iKernel] = Math.exp(-scaled * scaled / 2.0D) / Math.sqrt(2.0D * Math.PI) / sigma;
            iOff++;
            iKernel++;
        }

        return kernel;
    }

    public static AnimableBase getNextNode(NodeList list) {
        LinkedNode next = list.head.next3;

        // The head acts as a sentinel, so a link back to it means the list is empty.
        if (next == list.head) return null;

        return (AnimableBase) next;
    }

    /**
     * Always throws, so the class cannot be instantiated.
     */
    KernelUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Computes the same values as gaussianKernel, with a for loop.
     */
    public static double[] gaussianKernelCopy(double center, double sigma, int radius) {
        double[] kernel = new double[radius * 2 + 1];

        for (int iOff = -radius, iKernel = 0; iOff <= radius; iOff++, iKernel++) {
            double scaled = (iOff - center) / sigma;
            kernel[iKernel] = Math.exp(-scaled * scaled / 2.0D) / Math.sqrt(2.0D * Math.PI) / sigma;
        }

        return kernel;
    }

}
