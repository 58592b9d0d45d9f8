/*
 * Wraps one TransferPayload as a Transferable offered under the single item flavor from
 * ItemDragSupport.
 */
package app.graphics.print;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

final class SingleObjectTransferable implements Transferable {
    private final TransferPayload payload;

    SingleObjectTransferable(TransferPayload payload) {
        this.payload = payload;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        try {
            // A flavor equal to the one getItemFlavor returns yields the payload; any other flavor
            // throws UnsupportedFlavorException.
            if (!ItemDragSupport.getItemFlavor().equals(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            } else {
                return payload;
            }
        } catch (UnsupportedFlavorException e) {
            throw e;
        }
    }

    public DataFlavor[] getTransferDataFlavors() {
        // Builds a fresh array on each call, so a caller changing it cannot affect later calls.
        return new DataFlavor[]{ItemDragSupport.getItemFlavor()};
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return ItemDragSupport.getItemFlavor().equals(flavor);
    }
}
