/*
 * The runner of the parallel edges configurator: its core layouter is a ParallelEdgeLayouter.
 */
package app.layout.preset;

import app.layout.LayoutRunner;
import app.layout.LayoutStrategy;
import app.layout.ParallelEdgeLayouter;

class ParallelEdgesLayoutRunner extends LayoutRunner {
   ParallelEdgesLayoutRunner(ParallelEdgesConfigurator configurator) {
   }

   protected LayoutStrategy createCoreLayouter() {
      return new ParallelEdgeLayouter();
   }
}
