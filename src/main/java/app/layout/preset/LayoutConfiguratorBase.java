/*
 * Base of the layout configurators. A configurator builds its option sheet once with
 * createDefaultOptions; run takes the display graph and calls applyLayoutOptions, which configures
 * a layouter from the options and hands it to launchLayouter, the only call that lays the graph
 * out. backupDataProvider and restoreDataProvider put back what a key of the graph held before a
 * configurator replaced it.
 */
package app.layout.preset;

import app.graphics.print.DisplayGraph;
import app.layout.LayoutStrategy;
import app.ui.OptionHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class LayoutConfiguratorBase {
   private final String moduleName;
   private final Map<Object, Object> backups = new HashMap<>();
   private boolean bufferedMode;
   private OptionHandler optionHandler;
   private DisplayGraph displayGraph;

   protected LayoutConfiguratorBase(String moduleName) {
      this.moduleName = moduleName;
   }

   public String getModuleName() {
      return this.moduleName;
   }

   public void setBufferedMode(boolean bufferedMode) {
      this.bufferedMode = bufferedMode;
   }

   public OptionHandler getOptionHandler() {
      if (this.optionHandler == null) {
         this.optionHandler = this.createDefaultOptions();
      }

      return this.optionHandler;
   }

   protected abstract OptionHandler createDefaultOptions();

   protected abstract void applyLayoutOptions();

   /** Lays out the graph with the current options. */
   public void run(DisplayGraph graph) {
      this.displayGraph = graph;
      this.applyLayoutOptions();
   }

   public DisplayGraph getDisplayGraph() {
      return this.displayGraph;
   }

   protected void launchLayouter(LayoutStrategy layouter) {
      layouter.doLayout(this.displayGraph);
   }

   protected void backupDataProvider(DisplayGraph graph, Object key) {
      this.backups.put(key, graph.getProperty(key));
   }

   protected void restoreDataProvider(DisplayGraph graph, Object key) {
      Object provider = this.backups.remove(key);
      if (provider != null) {
         graph.setProperty(key, provider);
      } else {
         graph.removeProperty(key);
      }

   }
}
