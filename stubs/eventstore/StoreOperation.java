// Stand-in for a Firebase datatransport store method run inside the store's lock (no event store here).
package eventstore;

public interface StoreOperation {
    Object perform();
}
