/*
 * Six batching modes: NONE, or batching by session, time, brute force, count or size.
 */
package p.o.a.d.dispatch;

public enum BatchStrategy {
    NONE, BATCH_BY_SESSION, BATCH_BY_TIME, BATCH_BY_BRUTE_FORCE, BATCH_BY_COUNT, BATCH_BY_SIZE;

    private BatchStrategy() {
    }

}
