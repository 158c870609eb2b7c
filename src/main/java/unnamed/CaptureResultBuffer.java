/*
 * Receives sequence-completion reports from the camera session and prunes matching CaptureSequence
 * entries from its UpdateManager's items list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Where the camera's session reports finished captures for one request processor. */
public final class CaptureResultBuffer {
    public final int capacity;
    public final UpdateManager processor;

    public CaptureResultBuffer(int capacity, UpdateManager processor) {
        this.capacity = capacity;
        this.processor = processor;
    }

    /** All captures of the sequence are done: it leaves the processor's in-flight list. */
    public void onSequenceCompleted(int sequenceNumber) {
        // Assumes items is an ArrayList; another list type throws ClassCastException here.
        ArrayList items = (ArrayList) processor.items;
        // Holding items' lock stops the list changing during the scan; each sequence is also
        // locked while its mutable sequenceNumber is read.
        synchronized (items) {
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                CaptureSequence sequence = (CaptureSequence) it.next();
                synchronized (sequence) {
                    if (sequence.sequenceNumber == sequenceNumber) {
                        // Every entry with that number is removed, not only the first.
                        it.remove();
                    }
                }
            }
        }
    }
}
