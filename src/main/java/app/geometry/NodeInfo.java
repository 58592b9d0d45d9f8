/*
 * The per-node record of one placement run, kept by PlacementContext.
 */
package app.geometry;

import app.geom.Dimension2;
import app.lookup.IntPropertyMap;

class NodeInfo {
    int rank;
    Dimension2 size;
    IntStore primaryStore;
    IntStore secondaryStore;
    IntStore[] storeArray;
    int[] leftIndices;
    int[] rightIndices;
    IntPropertyMap[] propertyMaps;
    int group;
    Dimension2 offset;
    int labelIndex;
}
