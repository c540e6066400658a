/*
 * Names the share actions FacebookSharer can defer until a profile is available; stored by name
 * across activity recreation.
 */
package simply.learn.logic;

enum PendingAction {
    NONE,
    POST_STATUS_UPDATE
}
