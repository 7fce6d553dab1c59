/*
 * Holds two strings fixed at construction; the constructor always replaces the empty defaults,
 * nulls included.
 */
package unnamed;

public class StringPair {
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
