// Stand-in for the ad queue library's plan states, which no registry serves.
package ads.queue.store.state;

public enum QueueState {
    QUEUED,
    PENDING
}
