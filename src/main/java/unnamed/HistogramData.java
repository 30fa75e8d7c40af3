/*
 * Holds the bin centres and counts that HistogramIndicator builds in one calculation.
 */
package unnamed;

class HistogramData {
    final HistogramIndicator owner;
    double[] edges;
    double[] counts;

    HistogramData(HistogramIndicator owner) {
        super();
        this.owner = owner;
    }
}
