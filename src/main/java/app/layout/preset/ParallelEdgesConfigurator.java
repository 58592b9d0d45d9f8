/*
 * Configures the parallel edge layout and runs it through a ParallelEdgesLayoutRunner.
 * createDefaultOptions seeds the options from a throwaway ParallelEdgeLayouter. applyLayoutOptions
 * initializes and activates the runner, copies the options onto its core layouter and installs
 * scope and master-edge data providers on the display graph. It then launches and always restores
 * those providers afterwards. prepareScope and cleanupScope form a backup/restore pair driven by
 * the same option values.
 */
package app.layout.preset;

import app.graphics.print.DisplayGraph;
import app.graphics.print.Selections;
import app.layout.LayoutRunner;
import app.layout.ParallelEdgeLayouter;
import app.lookup.IntPropertyMap;
import app.ui.OptionDependencies;
import app.ui.OptionHandler;

public class ParallelEdgesConfigurator extends LayoutConfiguratorBase {
   private static final String PARALLEL_EDGES_ALGORITHM_ID = "PARALLEL_EDGES";
   protected static final String SCOPE_KEY = "SCOPE";
   protected static final String ALL_EDGES_OPTION = "ALL_EDGES";
   protected static final String SELECTED_EDGES_OPTION = "SELECTED_EDGES";
   protected static final String AT_SELECTED_NODES_OPTION = "AT_SELECTED_NODES";
   protected static final String USE_SELECTED_EDGES_AS_MASTER_KEY = "USE_SELECTED_EDGES_AS_MASTER";
   protected static final String CONSIDER_EDGE_DIRECTION_KEY = "CONSIDER_EDGE_DIRECTION";
   protected static final String USE_ADAPTIVE_LINE_DISTANCE_KEY = "USE_ADAPTIVE_LINE_DISTANCE";
   protected static final String LINE_DISTANCE_KEY = "LINE_DISTANCE";
   protected static final String JOINS_ENDS_KEY = "JOINS_ENDS";
   protected static final String JOIN_DISTANCE_KEY = "JOIN_DISTANCE";

   public ParallelEdgesConfigurator() {
      super(PARALLEL_EDGES_ALGORITHM_ID);
   }

   public OptionHandler createDefaultOptions() {
      OptionHandler handler = new OptionHandler(this.getModuleName());
      OptionDependencies dependencies = new OptionDependencies(handler);
      ParallelEdgeLayouter layouter = new ParallelEdgeLayouter();
      // ALL_EDGES is the default, and with it prepareScope installs no scope provider at all.
      handler.addEnum(SCOPE_KEY, new String[]{ALL_EDGES_OPTION, SELECTED_EDGES_OPTION, AT_SELECTED_NODES_OPTION}, 0);
      handler.addBool(USE_SELECTED_EDGES_AS_MASTER_KEY, false);
      handler.addBool(CONSIDER_EDGE_DIRECTION_KEY, layouter.isDirectedMode());
      handler.addBool(USE_ADAPTIVE_LINE_DISTANCE_KEY, layouter.isAdaptiveLineDistances());
      handler.addInt(LINE_DISTANCE_KEY, (int)layouter.getLineDistance(), 0, 50);
      handler.addBool(JOINS_ENDS_KEY, layouter.isJoinEnds());
      handler.addInt(JOIN_DISTANCE_KEY, (int)layouter.getJoinDistance(), 0, 50);
      // JOIN_DISTANCE is editable only while JOINS_ENDS is checked, though applyOptions passes its
      // value on in either case.
      dependencies.setEnabledOnValueEquals(JOINS_ENDS_KEY, Boolean.TRUE, JOIN_DISTANCE_KEY);
      return handler;
   }

   public void applyLayoutOptions() {
      LayoutRunner runner = new ParallelEdgesLayoutRunner(this);
      runner.initialize();
      runner.setActive(true);
      OptionHandler handler = this.getOptionHandler();
      // The options go to the runner's core layouter, cast to ParallelEdgeLayouter; the cast
      // throws ClassCastException if the runner holds a different type.
      this.applyOptions((ParallelEdgeLayouter)runner.getCoreLayouter(), handler);
      DisplayGraph graph = this.getDisplayGraph();
      this.prepareScope(graph, handler);

      // The finally block restores the providers installed by prepareScope even when the launch
      // throws.
      try {
         this.launchLayouter(runner);
      } finally {
         this.cleanupScope(graph, handler);
      }

   }

   protected void prepareScope(DisplayGraph graph, OptionHandler handler) {
      String scope = handler.getString(SCOPE_KEY);
      // While alternateFlow is false, AT_SELECTED_NODES wraps the node selection in an
      // EdgesAtSelectedNodesProvider and SELECTED_EDGES uses the edge selection directly. Each
      // backs up SCOPE_DPKEY before replacing it.
      scopeSetup: {
         if (scope.equals(AT_SELECTED_NODES_OPTION)) {
            IntPropertyMap selectedNodes = Selections.selectedNodes(graph);
            this.backupDataProvider(graph, ParallelEdgeLayouter.SCOPE_DPKEY);
            graph.addDataProvider(ParallelEdgeLayouter.SCOPE_DPKEY, new EdgesAtSelectedNodesProvider(this, selectedNodes));
            if (!LayoutConstants.alternateFlow) {
               break scopeSetup;
            }
         }

         if (scope.equals(SELECTED_EDGES_OPTION)) {
            this.backupDataProvider(graph, ParallelEdgeLayouter.SCOPE_DPKEY);
            graph.addDataProvider(ParallelEdgeLayouter.SCOPE_DPKEY, Selections.selectedEdges(graph));
         }
      }

      // Master edges come from the edge selection whatever SCOPE is, so both providers may be
      // replaced in one run.
      if (handler.getBool(USE_SELECTED_EDGES_AS_MASTER_KEY)) {
         this.backupDataProvider(graph, ParallelEdgeLayouter.MASTER_EDGES_DPKEY);
         graph.addDataProvider(ParallelEdgeLayouter.MASTER_EDGES_DPKEY, Selections.selectedEdges(graph));
      }

   }

   protected void cleanupScope(DisplayGraph graph, OptionHandler handler) {
      // Restores run in reverse order of setup and read the handler again. SCOPE and
      // USE_SELECTED_EDGES_AS_MASTER must therefore hold the values prepareScope saw, or the
      // restores no longer match the backups.
      if (handler.getBool(USE_SELECTED_EDGES_AS_MASTER_KEY)) {
         this.restoreDataProvider(graph, ParallelEdgeLayouter.MASTER_EDGES_DPKEY);
      }

      String scope = handler.getString(SCOPE_KEY);
      if (scope.equals(AT_SELECTED_NODES_OPTION) || scope.equals(SELECTED_EDGES_OPTION)) {
         this.restoreDataProvider(graph, ParallelEdgeLayouter.SCOPE_DPKEY);
      }

   }

   protected void applyOptions(ParallelEdgeLayouter layouter, OptionHandler handler) {
      // The subgraph layouter is switched off; the other five settings copy the options one to
      // one.
      layouter.setSubgraphLayouterEnabled(false);
      layouter.setDirectedMode(handler.getBool(CONSIDER_EDGE_DIRECTION_KEY));
      layouter.setAdaptiveLineDistances(handler.getBool(USE_ADAPTIVE_LINE_DISTANCE_KEY));
      layouter.setLineDistance(handler.getInt(LINE_DISTANCE_KEY));
      layouter.setJoinEnds(handler.getBool(JOINS_ENDS_KEY));
      layouter.setJoinDistance(handler.getInt(JOIN_DISTANCE_KEY));
   }
}
