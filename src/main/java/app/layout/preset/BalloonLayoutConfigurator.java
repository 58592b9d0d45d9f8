/*
 * Configures the balloon layout. createDefaultOptions builds the GENERAL and LABELING sections
 * from a throwaway BalloonLayouter's defaults, and applyLayoutOptions runs a fixed sequence on
 * each launch. First applyOptions copies every option onto a new layouter and attaches a freshly
 * built non-tree edge routing stage. Then the display graph is prepared: unsupported label models
 * are swapped for automatic ones and, for the selected-root policy, the node selection is
 * installed under SELECTED_ROOT_DPKEY (to act on the selection only, under SELECTED_NODES_DPKEY).
 * Finally the layouter is launched and clearSelectedRoot puts the backed-up providers back;
 * replaced label models stay on the graph.
 */
package app.layout.preset;

import app.geometry.BalloonLayouter;
import app.geometry.NonTreeEdgeRoutingStage;
import app.graphics.print.AutoEdgeLabelModel;
import app.graphics.print.AutoNodeLabelModel;
import app.graphics.print.DisplayGraph;
import app.graphics.print.EdgeLabel;
import app.graphics.print.EdgeView;
import app.graphics.print.NodeLabel;
import app.graphics.print.NodeView;
import app.graphics.print.Selections;
import app.layout.EdgeBundleDescriptor;
import app.layout.EdgeBundling;
import app.layout.EdgeLabelModel;
import app.layout.FreeEdgeLabelModel;
import app.layout.FreeNodeLabelModel;
import app.layout.NodeLabelModel;
import app.layout.routing.OrganicEdgeRouter;
import app.layout.routing.orthogonal.OrthogonalEdgeRouter;
import app.lookup.EdgeCursor;
import app.lookup.NodeCursor;
import app.ui.EnumOptionItem;
import app.ui.OptionDependencies;
import app.ui.OptionHandler;
import app.ui.OptionItem;

public class BalloonLayoutConfigurator extends LayoutConfiguratorBase {
   protected static final String BALLOON_ALGORITHM_ID = "BALLOON";
   protected static final String GENERAL_GROUP = "GENERAL";
   protected static final String ROOT_NODE_POLICY_KEY = "ROOT_NODE_POLICY";
   protected static final String DIRECTED_ROOT_OPTION = "DIRECTED_ROOT";
   protected static final String CENTER_ROOT_OPTION = "CENTER_ROOT";
   protected static final String SELECTED_ROOT_OPTION = "SELECTED_ROOT";
   protected static final String WEIGHTED_CENTER_ROOT_OPTION = "WEIGHTED_CENTER_ROOT";
   protected static final String ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY = "ROUTING_STYLE_FOR_NON_TREE_EDGES";
   protected static final String ROUTE_ORGANIC_OPTION = "ROUTE_ORGANIC";
   protected static final String ROUTE_ORTHOGONAL_OPTION = "ROUTE_ORTHOGONAL";
   protected static final String ROUTE_STRAIGHTLINE_OPTION = "ROUTE_STRAIGHTLINE";
   protected static final String ROUTE_BUNDLED_OPTION = "ROUTE_BUNDLED";
   protected static final String ACT_ON_SELECTION_ONLY_KEY = "ACT_ON_SELECTION_ONLY";
   protected static final String PREFERRED_CHILD_WEDGE_KEY = "PREFERRED_CHILD_WEDGE";
   protected static final String PREFERRED_ROOT_WEDGE_KEY = "PREFERRED_ROOT_WEDGE";
   protected static final String MINIMAL_EDGE_LENGTH_KEY = "MINIMAL_EDGE_LENGTH";
   protected static final String COMPACTNESS_FACTOR_KEY = "COMPACTNESS_FACTOR";
   protected static final String ALLOW_OVERLAPS_KEY = "ALLOW_OVERLAPS";
   protected static final String FROM_SKETCH_KEY = "FROM_SKETCH";
   protected static final String PLACE_CHILDREN_INTERLEAVED_KEY = "PLACE_CHILDREN_INTERLEAVED";
   protected static final String STRAIGHTEN_CHAINS_KEY = "STRAIGHTEN_CHAINS";
   protected static final String EDGE_BUNDLING_STRENGTH_KEY = "EDGE_BUNDLING_STRENGTH";
   protected static final String LABELING_GROUP = "LABELING";
   protected static final String NODE_LABELING_STYLE_KEY = "NODE_LABELING_STYLE";
   protected static final String NODE_LABELING_STYLE_NONE_OPTION = "NODE_LABELING_STYLE_NONE";
   protected static final String NODE_LABELING_STYLE_HORIZONTAL_OPTION = "NODE_LABELING_STYLE_HORIZONTAL";
   protected static final String NODE_LABELING_STYLE_RAYLIKE_LEAVES_OPTION = "NODE_LABELING_STYLE_RAYLIKE_LEAVES";
   protected static final String NODE_LABELING_STYLE_CONSIDER_POSITION_OPTION = "NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION";
   protected static final String INTEGRATED_EDGE_LABELING_KEY = "INTEGRATED_EDGE_LABELING";

   public BalloonLayoutConfigurator() {
      super(BALLOON_ALGORITHM_ID);
      this.setBufferedMode(true);
   }

   protected OptionHandler createDefaultOptions() {
      OptionHandler handler = new OptionHandler(this.getModuleName());
      BalloonLayouter layouter = new BalloonLayouter();
      handler.useSection(GENERAL_GROUP);
      // Default index 0 is DIRECTED_ROOT. The array order matches the codes applyOptions writes,
      // so index and code are equal for all four policies.
      handler.addEnum(ROOT_NODE_POLICY_KEY, new String[]{DIRECTED_ROOT_OPTION, CENTER_ROOT_OPTION, WEIGHTED_CENTER_ROOT_OPTION, SELECTED_ROOT_OPTION}, 0);
      EnumOptionItem routingItem = handler.addEnum(ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY, new String[]{ROUTE_ORGANIC_OPTION, ROUTE_ORTHOGONAL_OPTION, ROUTE_STRAIGHTLINE_OPTION, ROUTE_BUNDLED_OPTION}, 0);
      OptionItem strengthItem = handler.addDouble(EDGE_BUNDLING_STRENGTH_KEY, 0.99, 0.0, 1.0);
      OptionDependencies dependencies = new OptionDependencies(handler);
      // The strength is only editable while ROUTE_BUNDLED is chosen, the only branch of
      // applyOptions that reads it.
      dependencies.setEnabledOnCondition(dependencies.valueEquals(routingItem, ROUTE_BUNDLED_OPTION), strengthItem);
      handler.addBool(ACT_ON_SELECTION_ONLY_KEY, false);
      // A child wedge may be at most 359, while the root wedge may reach 360.
      handler.addInt(PREFERRED_CHILD_WEDGE_KEY, layouter.getPreferredChildWedge(), 1, 359);
      handler.addInt(PREFERRED_ROOT_WEDGE_KEY, layouter.getPreferredRootWedge(), 1, 360);
      handler.addInt(MINIMAL_EDGE_LENGTH_KEY, layouter.getMinimalEdgeLength(), 10, 400);
      handler.addDouble(COMPACTNESS_FACTOR_KEY, layouter.getCompactnessFactor(), 0.1, 0.9);
      handler.addBool(ALLOW_OVERLAPS_KEY, layouter.isAllowOverlaps());
      handler.addBool(FROM_SKETCH_KEY, layouter.isFromSketchMode());
      // The box is checked when the layouter's interleaved mode is 1, the code applyOptions writes
      // for a checked box; an unchecked box writes 0.
      handler.addBool(PLACE_CHILDREN_INTERLEAVED_KEY, layouter.getInterleavedMode() == 1);
      handler.addBool(STRAIGHTEN_CHAINS_KEY, layouter.isChainStraighteningMode());
      handler.useSection(LABELING_GROUP);
      // Unlike most options here, integrated edge labeling defaults to a fixed true rather than
      // the layouter's own setting.
      handler.addBool(INTEGRATED_EDGE_LABELING_KEY, true);
      // Default index 3 is NODE_LABELING_STYLE_CONSIDER_CURRENT_POSITION.
      handler.addEnum(NODE_LABELING_STYLE_KEY, new String[]{NODE_LABELING_STYLE_NONE_OPTION, NODE_LABELING_STYLE_HORIZONTAL_OPTION, NODE_LABELING_STYLE_RAYLIKE_LEAVES_OPTION, NODE_LABELING_STYLE_CONSIDER_POSITION_OPTION}, 3);
      return OptionHandlerSupport.prepare(handler);
   }

   protected void applyLayoutOptions() {
      BalloonLayouter layouter = new BalloonLayouter();
      OptionHandler handler = this.getOptionHandler();
      this.applyOptions(layouter, handler);
      DisplayGraph graph = this.getDisplayGraph();
      // The graph is prepared after the layouter is configured and before launchLayouter, so the
      // launch runs with the automatic label models and the selection provider in place.
      // clearSelectedRoot runs only after the launch has returned.
      this.applyLabelingAndRootOptions(graph, handler);
      this.launchLayouter(layouter);
      this.clearSelectedRoot(graph, handler);
   }

   private void applyLabelingAndRootOptions(DisplayGraph graph, OptionHandler handler) {
      // Edge labels are converted whenever integrated edge labeling is checked, in step with
      // setIntegratedEdgeLabeling(true) in applyOptions.
      if (handler.getBool(INTEGRATED_EDGE_LABELING_KEY)) {
         this.integrateEdgeLabels(graph);
      }

      // Node labels are converted only for the ray-like leaves style. The horizontal style also
      // turns on integrated node labeling in applyOptions, but it leaves the label models as they
      // are.
      if (NODE_LABELING_STYLE_RAYLIKE_LEAVES_OPTION.equals(handler.getString(NODE_LABELING_STYLE_KEY))) {
         this.integrateNodeLabels(graph);
      }

      if (handler.get(ROOT_NODE_POLICY_KEY).equals(SELECTED_ROOT_OPTION)) {
         // The current provider is backed up before it is replaced, so that clearSelectedRoot can
         // put it back.
         this.backupDataProvider(graph, BalloonLayouter.SELECTED_ROOT_DPKEY);
         graph.addDataProvider(BalloonLayouter.SELECTED_ROOT_DPKEY, Selections.selectedNodes(graph));
      }

      if (handler.getBool(ACT_ON_SELECTION_ONLY_KEY)) {
         this.backupDataProvider(graph, BalloonLayouter.SELECTED_NODES_DPKEY);
         graph.addDataProvider(BalloonLayouter.SELECTED_NODES_DPKEY, Selections.selectedNodes(graph));
      }

   }

   protected void clearSelectedRoot(DisplayGraph graph, OptionHandler handler) {
      // This reads the same option as applyLabelingAndRootOptions. The policy must keep its value
      // between the two calls, or the restore no longer matches the backup.
      if (handler.get(ROOT_NODE_POLICY_KEY).equals(SELECTED_ROOT_OPTION)) {
         this.restoreDataProvider(graph, BalloonLayouter.SELECTED_ROOT_DPKEY);
      }

      if (handler.getBool(ACT_ON_SELECTION_ONLY_KEY)) {
         this.restoreDataProvider(graph, BalloonLayouter.SELECTED_NODES_DPKEY);
      }

   }

   protected void applyOptions(BalloonLayouter layouter, OptionHandler handler) {
      boolean alternate = LayoutConstants.alternateFlow;
      layouter.getComponentLayouter().setStyle((byte)8);
      // While alternateFlow is false, the first match ends the block: DIRECTED_ROOT gets 0,
      // CENTER_ROOT 1 and SELECTED_ROOT 3. Any other value, which here means WEIGHTED_CENTER_ROOT,
      // reaches the final else branch and gets 2.
      rootPolicy: {
         if (handler.get(ROOT_NODE_POLICY_KEY).equals(DIRECTED_ROOT_OPTION)) {
            layouter.setRootNodePolicy((byte)0);
            if (!alternate) {
               break rootPolicy;
            }
         }

         if (handler.get(ROOT_NODE_POLICY_KEY).equals(CENTER_ROOT_OPTION)) {
            layouter.setRootNodePolicy((byte)1);
            if (!alternate) {
               break rootPolicy;
            }
         }

         if (handler.get(ROOT_NODE_POLICY_KEY).equals(SELECTED_ROOT_OPTION)) {
            layouter.setRootNodePolicy((byte)3);
            if (alternate) {
               layouter.setRootNodePolicy((byte)2);
            }
         } else {
            layouter.setRootNodePolicy((byte)2);
         }
      }

      layouter.setPreferredChildWedge(handler.getInt(PREFERRED_CHILD_WEDGE_KEY));
      layouter.setPreferredRootWedge(handler.getInt(PREFERRED_ROOT_WEDGE_KEY));
      layouter.setMinimalEdgeLength(handler.getInt(MINIMAL_EDGE_LENGTH_KEY));
      layouter.setCompactnessFactor(handler.getDouble(COMPACTNESS_FACTOR_KEY));
      layouter.setAllowOverlaps(handler.getBool(ALLOW_OVERLAPS_KEY));
      layouter.setFromSketchMode(handler.getBool(FROM_SKETCH_KEY));
      if (handler.getBool(INTEGRATED_EDGE_LABELING_KEY)) {
         layouter.setIntegratedEdgeLabeling(true);
         if (alternate) {
            layouter.setIntegratedEdgeLabeling(false);
         }
      } else {
         layouter.setIntegratedEdgeLabeling(false);
      }

      layouter.setChainStraighteningMode(handler.getBool(STRAIGHTEN_CHAINS_KEY));
      layouter.setInterleavedMode(handler.getBool(PLACE_CHILDREN_INTERLEAVED_KEY) ? (byte)1 : 0);
      // Both node-label flags are cleared first, so NODE_LABELING_STYLE_NONE, which matches no
      // branch below, leaves both off.
      layouter.setIntegratedNodeLabeling(false);
      layouter.setKeepNodeLabelPositions(false);
      String labelingStyle = handler.getString(NODE_LABELING_STYLE_KEY);
      // Ray-like leaves and horizontal both enable integrated node labeling, with policies 1 and
      // 2. Considering the current position keeps label positions instead and leaves integrated
      // labeling off.
      labeling: {
         if (NODE_LABELING_STYLE_RAYLIKE_LEAVES_OPTION.equals(labelingStyle)) {
            layouter.setIntegratedNodeLabeling(true);
            layouter.setNodeLabelingPolicy((byte)1);
            if (!alternate) {
               break labeling;
            }
         }

         if (NODE_LABELING_STYLE_CONSIDER_POSITION_OPTION.equals(labelingStyle)) {
            layouter.setKeepNodeLabelPositions(true);
            if (!alternate) {
               break labeling;
            }
         }

         if (NODE_LABELING_STYLE_HORIZONTAL_OPTION.equals(labelingStyle)) {
            layouter.setIntegratedNodeLabeling(true);
            layouter.setNodeLabelingPolicy((byte)2);
         }
      }

      layouter.setActOnSelectionOnly(handler.getBool(ACT_ON_SELECTION_ONLY_KEY));
      // A new stage is built and attached on every call, so the router, selection key and bundling
      // from an earlier run do not carry over.
      NonTreeEdgeRoutingStage routingStage = new NonTreeEdgeRoutingStage();
      layouter.setNonTreeEdgeRoutingStage(routingStage);
      // While alternateFlow is false, the first matching style returns at once. Each style
      // installs its own router on the stage.
      if (ROUTE_ORGANIC_OPTION.equals(handler.get(ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY))) {
         routingStage.setNonTreeEdgeRouter(new OrganicEdgeRouter());
         routingStage.setNonTreeEdgeSelectionKey(OrganicEdgeRouter.ROUTE_EDGE_DPKEY);
         if (!alternate) {
            return;
         }
      }

      if (ROUTE_ORTHOGONAL_OPTION.equals(handler.get(ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY))) {
         OrthogonalEdgeRouter orthogonalRouter = new OrthogonalEdgeRouter();
         orthogonalRouter.setCrossingMinimization(true);
         // Crossing minimization is turned on and scope code 2 is set. The stage takes its
         // edge-selection key from this router's own selected-edges key.
         orthogonalRouter.setScope((byte)2);
         routingStage.setNonTreeEdgeSelectionKey(orthogonalRouter.getSelectedEdgesKey());
         routingStage.setNonTreeEdgeRouter(orthogonalRouter);
         if (!alternate) {
            return;
         }
      }

      if (ROUTE_STRAIGHTLINE_OPTION.equals(handler.get(ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY))) {
         // Straight-line routing uses the router the stage itself creates.
         routingStage.setNonTreeEdgeRouter(routingStage.createStraightLineRouter());
         if (!alternate) {
            return;
         }
      }

      // Bundled routing also installs the stage's straight-line router. Bundling is configured on
      // the stage's EdgeBundling with a bundled default descriptor and the chosen strength.
      if (ROUTE_BUNDLED_OPTION.equals(handler.get(ROUTING_STYLE_FOR_NON_TREE_EDGES_KEY))) {
         EdgeBundling bundling = routingStage.getEdgeBundling();
         EdgeBundleDescriptor descriptor = new EdgeBundleDescriptor();
         descriptor.setBundled(true);
         bundling.setDefaultBundleDescriptor(descriptor);
         bundling.setBundlingStrength(handler.getDouble(EDGE_BUNDLING_STRENGTH_KEY));
         routingStage.setNonTreeEdgeRouter(routingStage.createStraightLineRouter());
      }

   }

   // gives every edge label whose model the layouter cannot handle the default automatic model
   private void integrateEdgeLabels(DisplayGraph graph) {
      boolean alternate = LayoutConstants.alternateFlow;
      EdgeCursor cursor = graph.edges();

      edges:
      while(true) {
         // The walk comes back here for every edge, where valid is reloaded from the cursor. Once
         // the cursor is exhausted the method returns, so an empty graph is left unchanged.
         boolean valid = cursor.isValid();
         while(valid) {
            EdgeView view = graph.getEdgeView(cursor.edge());
            int index = 0;
            while(true) {
               // An edge with no labels goes straight to cursor.next().
               if (index < view.labelCount()) {
                  EdgeLabel label = view.getLabel(index);
                  // valid is reused for the label check. A false value only triggers the
                  // replacement below and does not end the walk, because valid is reloaded from
                  // the cursor before the next edge.
                  valid = isLabelItem(label.getLabelModel());
                  if (alternate) {
                     break;
                  }

                  if (!valid) {
                     AutoEdgeLabelModel model = new AutoEdgeLabelModel();
                     // Example: on an edge with one FreeEdgeLabelModel label and one label of
                     // another model, the first label is kept. The second gets a new
                     // AutoEdgeLabelModel together with that model's default parameter.
                     label.setLabelModel(model, model.createDefaultParameter());
                  }

                  ++index;
                  if (!alternate) {
                     continue;
                  }
               }

               // This is reached once index equals labelCount. Advancing the cursor and jumping
               // back to the outer label is the only way the walk moves to the next edge.
               cursor.next();
               if (alternate) {
                  return;
               }

               continue edges;
            }
         }

         return;
      }
   }

   /**
    * A null model fails both instanceof tests, so a label with no model is also given the
    * automatic model.
    */
   private static boolean isLabelItem(EdgeLabelModel model) {
      return model instanceof FreeEdgeLabelModel || model instanceof AutoEdgeLabelModel;
   }

   // gives every node label whose model the layouter cannot handle the default automatic model
   private void integrateNodeLabels(DisplayGraph graph) {
      boolean alternate = LayoutConstants.alternateFlow;
      NodeCursor cursor = graph.nodes();

      nodes:
      while(true) {
         // The same walk as integrateEdgeLabels, over nodes: valid is reloaded from the cursor for
         // each node, and every label that fails isNodeLabelItem gets an AutoNodeLabelModel with
         // its default parameter. The method returns when the cursor is exhausted.
         boolean valid = cursor.isValid();
         while(valid) {
            NodeView view = graph.getNodeView(cursor.node());
            int index = 0;
            while(true) {
               if (index < view.labelCount()) {
                  NodeLabel label = view.getLabel(index);
                  valid = isNodeLabelItem(label.getLabelModel());
                  if (alternate) {
                     break;
                  }

                  if (!valid) {
                     AutoNodeLabelModel model = new AutoNodeLabelModel();
                     label.setLabelModel(model, model.createDefaultParameter());
                  }

                  ++index;
                  if (!alternate) {
                     continue;
                  }
               }

               cursor.next();
               if (alternate) {
                  return;
               }

               continue nodes;
            }
         }

         return;
      }
   }

   private static boolean isNodeLabelItem(NodeLabelModel model) {
      // A null model fails both tests here too, so such a label is replaced.
      return model instanceof FreeNodeLabelModel || model instanceof AutoNodeLabelModel;
   }
}
