/*
 * Exposes a FacebookSharer owned by the implementer, so callers can share without creating their
 * own.
 */
package simply.learn.logic;

public interface ShareHolder {
    public FacebookSharer getSharer();
}
