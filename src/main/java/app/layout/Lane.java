/*
 * One lane of a lane list: two ends, a code (0 forward, 1 backward), a side, a kind (1 single
 * bend, 2 double bend) and a length. The combiner rules merge lanes; the flip rules and Rule,
 * PatternRuleA and RuleDispatcher read the same values under their own names.
 */
package app.layout;

import app.layout.ortho.model.Side;

class Lane {
    private final Endpoint first;
    private final Endpoint second;
    private final int code;
    private final Side side;
    private final int kind;
    private double weight;

    /** Cleared when a rule has merged the lane away. */
    boolean open = true;
    boolean paired;
    boolean linked;

    Lane(Endpoint first, Endpoint second, int code, Side side, int kind) {
        this(first, second, code, side, kind, 0);
    }

    Lane(Endpoint first, Endpoint second, int code, Side side, int kind, double weight) {
        this.first = first;
        this.second = second;
        this.code = code;
        this.side = side;
        this.kind = kind;
        this.weight = weight;
    }

    Endpoint getFirstEnd() {
        return first;
    }

    Endpoint getSecondEnd() {
        return second;
    }

    int getCode() {
        return code;
    }

    int getKind() {
        return kind;
    }

    Side getSide() {
        return side;
    }

    double getWeight() {
        return weight;
    }

    void adjust(double delta) {
        weight += delta;
    }

    boolean isPaired() {
        return paired;
    }

    boolean isLinked() {
        return linked;
    }

    // The names the flip rules use

    Endpoint getSource() {
        return first;
    }

    Endpoint getTarget() {
        return second;
    }

    int getDirection() {
        return code;
    }

    int getBendType() {
        return kind;
    }

    Side getFlags() {
        return side;
    }

    double getValue() {
        return weight;
    }

    void setValue(double weight) {
        this.weight = weight;
    }

    // The names Rule and PatternRuleA use

    Endpoint getOuterTrack() {
        return first;
    }

    Endpoint getTrack() {
        return second;
    }

    Endpoint getTailPort() {
        return first;
    }

    Endpoint getHeadPort() {
        return second;
    }

    int getType() {
        return code;
    }

    Side getSides() {
        return side;
    }
}
