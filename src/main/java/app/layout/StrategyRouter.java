/*
 * The router CompactorLayout gives the runner: it moves the nodes by the strategy it holds.
 */
package app.layout;

import app.graph.compaction.Router;

class StrategyRouter implements Router {
    private Router strategy;

    void setStrategy(Router strategy) {
        this.strategy = strategy;
    }

    public void route(LayoutGraph graph, int gridSize) {
        strategy.route(graph, gridSize);
    }
}
