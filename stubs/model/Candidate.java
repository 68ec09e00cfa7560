package model;

/**
 * Stand-in for the service-verify kit's candidate: one verified package and its match scores.
 */
public class Candidate {
    private final String name;
    private final int weight;
    private final int rank;
    private final int index;
    private final int kind;
    private final int group;

    public Candidate(String name, int weight, int rank, int index, int kind, int group) {
        this.name = name;
        this.weight = weight;
        this.rank = rank;
        this.index = index;
        this.kind = kind;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    public int getKind() {
        return kind;
    }

    public int getGroup() {
        return group;
    }
}
