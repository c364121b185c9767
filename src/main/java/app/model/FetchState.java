/*
 * Mutable state record whose constructor sets count and the targetId, enterId and exitId of its
 * own FetchInfo to -1 before any caller writes them.
 */
package app.model;

public final class FetchState {
    public int count;
    public String text;
    public boolean flagB;
    public boolean flagC;
    public final FetchInfo info;
    public boolean flagF;

    public FetchState() {
        FetchInfo fetchInfo = new FetchInfo();
        fetchInfo.targetId = -1;
        fetchInfo.enterId = -1;
        fetchInfo.exitId = -1;
        this.info = fetchInfo;
        this.count = -1;
    }
}
