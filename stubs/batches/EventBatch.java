// Stand-in for Firebase datatransport's batch of log events, as the batch transformer receives it.
package batches;

import java.io.Serializable;

public class EventBatch implements Serializable {
}
