/*
 * Keeps NodeInfo entries in a 1-based binary min-heap keyed on bends. Each entry's lane field
 * holds its current slot, so remove and updateKey can find it without searching. insert, remove
 * and updateKey all restore order through siftUp or siftDown, which move entries along one
 * parent/child path and update lane on every move.
 */
package app.layout;

/**
 * Binary min-heap of {@link NodeInfo} ordered by bends; slot 0 serves as a sentinel.
 */
class MinHeap {
   private NodeInfo[] slots;
   private int count;

   public MinHeap(int capacity) {
      // The two extra slots are index 0, which holds the siftUp sentinel, and index count+1, which
      // receives the copy made by siftDown.
      slots = new NodeInfo[capacity + 2];
      count = 0;
   }

   public void insert(int bends, NodeInfo info) {
      count++;
      info.bends = bends;
      info.lane = count;
      siftUp(count, info);
   }

   public void clear() {
      for (int i = 1; i <= count; i++) {
         slots[i] = null;
      }
      count = 0;
   }

   public void siftUp(int slot, NodeInfo info) {
      // The sentinel stops the loop at the root: slot 1's parent is 0, which holds info itself,
      // and equal bends are never greater.
      slots[0] = info;
      int parent = slot / 2;
      NodeInfo parentInfo = slots[parent];
      while (parentInfo.bends > info.bends) {
         slots[slot] = parentInfo;
         parentInfo.lane = slot;
         slot = parent;
         parent >>= 1;
         parentInfo = slots[parent];
      }
      slots[slot] = info;
      info.lane = slot;
   }

   public void siftDown(int slot, NodeInfo info) {
      int child = (slot << 1);
      slots[count + 1] = slots[count];
      while (child <= count) {
         NodeInfo childInfo = slots[child];
         if (child < count && slots[child + 1].bends < childInfo.bends) {
            childInfo = slots[++child];
         }
         if (info.bends <= childInfo.bends) {
            break;
         }
         slots[slot] = childInfo;
         childInfo.lane = slot;
         slot = child;
         child <<= 1;
      }
      slots[slot] = info;
      info.lane = slot;
   }

   public void remove(NodeInfo info) {
      NodeInfo last = slots[count];
      slots[count] = null;
      count--;
      // The last entry fills the freed lane, moving down if it is heavier than the removed entry
      // and up otherwise; if the removed entry was the last one, nothing moves.
      if (info != last) {
         if (last.bends > info.bends) {
            siftDown(info.lane, last);
         } else {
            siftUp(info.lane, last);
         }
      }
   }

   /**
    * Only sifts up, so heap order holds only when bends does not grow.
    */
   public void updateKey(NodeInfo info, int bends) {
      info.bends = bends;
      siftUp(info.lane, info);
   }

   public NodeInfo peek() {
      return slots[1];
   }

   public boolean isEmpty() {
      return count == 0;
   }

   public int size() {
      return count;
   }
}
