/*
 * Builds the option sheet for the radial layout and turns the chosen values into settings on a
 * fresh RadialLayouter. createDefaultOptions seeds every option from a throwaway RadialLayouter's
 * defaults and ties the smoothness and bundling-strength fields to the routing choice.
 * applyLayoutOptions later reads the handler back through applyOptions and passes the configured
 * layouter to launchLayouter. The two sides must agree on how enum indices map to the layouter's
 * numeric codes, because each one inverts the other.
 */
package app.layout.preset;

import app.graphics.print.DisplayGraph;
import app.graphics.print.Selections;
import app.layout.EdgeBundleDescriptor;
import app.layout.EdgeBundling;
import app.layout.radial.RadialLayouter;
import app.ui.EnumOptionItem;
import app.ui.OptionDependencies;
import app.ui.OptionHandler;
import app.ui.OptionItem;

public class RadialLayoutConfigurator extends LayoutConfiguratorBase {
   private static final int MAX_SMOOTHNESS_VALUE = 10;
   private static final int MIN_SMOOTHNESS_VALUE = 1;
   private static final int SMOOTHNESS_FACTOR_MULTIPLIER = 4;
   protected static final String ALGORITHM_ID = "RADIAL";
   protected static final String GENERAL_GROUP = "GENERAL";
   protected static final String CENTER_STRATEGY_KEY = "CENTER_STRATEGY";
   protected static final String CENTER_DIRECTED_OPTION = "CENTER_DIRECTED";
   protected static final String CENTER_CENTRAL_OPTION = "CENTER_CENTRAL";
   protected static final String CENTER_WEIGHTED_CENTRAL_OPTION = "CENTER_WEIGHTED_CENTRAL";
   protected static final String CENTER_SELECTED_OPTION = "CENTER_SELECTED";
   protected static final String LAYERING_STRATEGY_KEY = "LAYERING_STRATEGY";
   protected static final String LAYERING_BFS_OPTION = "LAYERING_BFS";
   protected static final String LAYERING_HIERARCHICAL_OPTION = "LAYERING_HIERARCHICAL";
   protected static final String MINIMAL_LAYER_DISTANCE_KEY = "MINIMAL_LAYER_DISTANCE";
   protected static final String MINIMAL_NODE_DISTANCE_KEY = "MINIMAL_NODE_DISTANCE";
   protected static final String MAXIMAL_CHILD_SECTOR_SIZE_KEY = "MAXIMAL_CHILD_SECTOR_SIZE";
   protected static final String EDGE_ROUTING_STRATEGY_KEY = "EDGE_ROUTING_STRATEGY";
   protected static final String EDGE_POLYLINE_OPTION = "EDGE_POLYLINE";
   protected static final String EDGE_ARC_OPTION = "EDGE_ARC";
   protected static final String EDGE_BUNDLES_OPTION = "EDGE_BUNDLES";
   protected static final String EDGE_SMOOTHNESS_KEY = "EDGE_SMOOTHNESS";
   protected static final String CONSIDER_NODE_LABELS_KEY = "CONSIDER_NODE_LABELS";
   protected static final String EDGE_BUNDLING_STRENGTH_KEY = "EDGE_BUNDLING_STRENGTH";

   public RadialLayoutConfigurator() {
      super(ALGORITHM_ID);
   }

   protected OptionHandler createDefaultOptions() {
      OptionHandler handler = new OptionHandler(this.getModuleName());
      OptionDependencies dependencies = new OptionDependencies(handler);
      RadialLayouter layouter = new RadialLayouter();
      handler.useSection(GENERAL_GROUP);
      // The layouter's current center policy is used directly as the default index. This works
      // because applyOptions writes codes 0 to 3 in the same order as this array: directed 0,
      // central 1, weighted central 2, selected 3.
      handler.addEnum(CENTER_STRATEGY_KEY, new String[]{CENTER_DIRECTED_OPTION, CENTER_CENTRAL_OPTION, CENTER_WEIGHTED_CENTRAL_OPTION, CENTER_SELECTED_OPTION}, layouter.getCenterNodesPolicy());
      // applyOptions writes 4 for LAYERING_BFS and 1 for LAYERING_HIERARCHICAL, so a layouter
      // default of 4 selects index 0 and any other value selects index 1.
      handler.addEnum(LAYERING_STRATEGY_KEY, new String[]{LAYERING_BFS_OPTION, LAYERING_HIERARCHICAL_OPTION}, layouter.getLayeringStrategy() == 4 ? 0 : 1);
      handler.addInt(MINIMAL_LAYER_DISTANCE_KEY, (int)layouter.getMinimalLayerDistance(), 1, 1000);
      handler.addInt(MINIMAL_NODE_DISTANCE_KEY, (int)layouter.getMinimalNodeToNodeDistance(), 0, 300);
      handler.addInt(MAXIMAL_CHILD_SECTOR_SIZE_KEY, (int)layouter.getMaximalChildSectorAngle(), 15, 360);
      // A layouter default of 1, which applyOptions writes for EDGE_POLYLINE, selects index 0; any
      // other value selects EDGE_ARC, so EDGE_BUNDLES is never the initial choice.
      EnumOptionItem routingItem = handler.addEnum(EDGE_ROUTING_STRATEGY_KEY, new String[]{EDGE_POLYLINE_OPTION, EDGE_ARC_OPTION, EDGE_BUNDLES_OPTION}, layouter.getEdgeRoutingStrategy() == 1 ? 0 : 1);
      // smoothness is the inverse of the minimal bend angle mapping used in applyOptions
      OptionItem smoothnessItem = handler.addInt(EDGE_SMOOTHNESS_KEY, (int)Math.min(MAX_SMOOTHNESS_VALUE, (41.0 - layouter.getMinimalBendAngle()) / SMOOTHNESS_FACTOR_MULTIPLIER), MIN_SMOOTHNESS_VALUE, MAX_SMOOTHNESS_VALUE);
      dependencies.setEnabledOnCondition(dependencies.valueEquals(routingItem, EDGE_ARC_OPTION), smoothnessItem);
      // The strength starts at a fixed 0.99, not a layouter default, and can only be edited while
      // EDGE_BUNDLES is chosen, the only branch of applyOptions that reads it.
      OptionItem strengthItem = handler.addDouble(EDGE_BUNDLING_STRENGTH_KEY, 0.99, 0.0, 1.0);
      dependencies.setEnabledOnCondition(dependencies.valueEquals(routingItem, EDGE_BUNDLES_OPTION), strengthItem);
      handler.addBool(CONSIDER_NODE_LABELS_KEY, layouter.isConsiderNodeLabels());
      return OptionHandlerSupport.prepare(handler);
   }

   protected void applyLayoutOptions() {
      // A new layouter is built for every run, so only the handler's values and the layouter's own
      // defaults shape the result, never settings left from an earlier launch.
      RadialLayouter layouter = new RadialLayouter();
      OptionHandler handler = this.getOptionHandler();
      this.applyOptions(layouter, handler);
      DisplayGraph graph = this.getDisplayGraph();
      // CENTER_SELECTED reads the node selection, installed for the launch and then put back.
      boolean selected = handler.getString(CENTER_STRATEGY_KEY).equals(CENTER_SELECTED_OPTION);
      if (selected) {
         this.backupDataProvider(graph, RadialLayouter.CENTER_NODES_DPKEY);
         graph.addDataProvider(RadialLayouter.CENTER_NODES_DPKEY, Selections.selectedNodes(graph));
      }
      this.launchLayouter(layouter);
      if (selected) {
         this.restoreDataProvider(graph, RadialLayouter.CENTER_NODES_DPKEY);
      }
   }

   protected void applyOptions(RadialLayouter layouter, OptionHandler handler) {
      boolean alternate = LayoutConstants.alternateFlow;
      layouter.setMinimalNodeToNodeDistance(handler.getInt(MINIMAL_NODE_DISTANCE_KEY));
      // While alternateFlow is false, the first matching branch ends the block. EDGE_BUNDLES
      // leaves the routing strategy at the layouter's default and only configures its
      // EdgeBundling, with a bundled default descriptor and the chosen strength.
      routing: {
         if (handler.getString(EDGE_ROUTING_STRATEGY_KEY).equals(EDGE_POLYLINE_OPTION)) {
            layouter.setEdgeRoutingStrategy((byte)1);
            if (!alternate) {
               break routing;
            }
         }

         if (handler.getString(EDGE_ROUTING_STRATEGY_KEY).equals(EDGE_ARC_OPTION)) {
            layouter.setEdgeRoutingStrategy((byte)5);
            if (!alternate) {
               break routing;
            }
         }

         if (handler.getString(EDGE_ROUTING_STRATEGY_KEY).equals(EDGE_BUNDLES_OPTION)) {
            EdgeBundling bundling = layouter.getEdgeBundling();
            EdgeBundleDescriptor descriptor = new EdgeBundleDescriptor();
            descriptor.setBundled(true);
            bundling.setDefaultBundleDescriptor(descriptor);
            bundling.setBundlingStrength(handler.getDouble(EDGE_BUNDLING_STRENGTH_KEY));
         }
      }

      // Smoothness s becomes bend angle 1 + (10 - s) * 4, so s = 10 gives 1 and s = 1 gives 37.
      // The option side turns 37 back into (41 - 37) / 4 = 1. The angle is written for every
      // routing choice, even though the option is only enabled for EDGE_ARC.
      layouter.setMinimalBendAngle(1 + (MAX_SMOOTHNESS_VALUE - handler.getInt(EDGE_SMOOTHNESS_KEY)) * SMOOTHNESS_FACTOR_MULTIPLIER);
      layouter.setMinimalLayerDistance(handler.getInt(MINIMAL_LAYER_DISTANCE_KEY));
      layouter.setMaximalChildSectorAngle(handler.getInt(MAXIMAL_CHILD_SECTOR_SIZE_KEY));
      // CENTER_CENTRAL, CENTER_WEIGHTED_CENTRAL and CENTER_SELECTED map to codes 1, 2 and 3. Any
      // other value, which in this enum is CENTER_DIRECTED, reaches the final else branch and gets
      // 0.
      center: {
         if (handler.getString(CENTER_STRATEGY_KEY).equals(CENTER_CENTRAL_OPTION)) {
            layouter.setCenterNodesPolicy((byte)1);
            if (!alternate) {
               break center;
            }
         }

         if (handler.getString(CENTER_STRATEGY_KEY).equals(CENTER_WEIGHTED_CENTRAL_OPTION)) {
            layouter.setCenterNodesPolicy((byte)2);
            if (!alternate) {
               break center;
            }
         }

         if (handler.getString(CENTER_STRATEGY_KEY).equals(CENTER_SELECTED_OPTION)) {
            layouter.setCenterNodesPolicy((byte)3);
            if (alternate) {
               layouter.setCenterNodesPolicy((byte)0);
            }
         } else {
            layouter.setCenterNodesPolicy((byte)0);
         }
      }

      // Any value other than LAYERING_HIERARCHICAL, which here means LAYERING_BFS, gets code 4,
      // the value the default-index test in createDefaultOptions looks for.
      if (handler.getString(LAYERING_STRATEGY_KEY).equals(LAYERING_HIERARCHICAL_OPTION)) {
         layouter.setLayeringStrategy((byte)1);
         if (alternate) {
            layouter.setLayeringStrategy((byte)4);
         }
      } else {
         layouter.setLayeringStrategy((byte)4);
      }

      layouter.setConsiderNodeLabels(handler.getBool(CONSIDER_NODE_LABELS_KEY));
   }
}
