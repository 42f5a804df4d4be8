/*
 * Plain holder of a new status plus a user and matched-user id.
 */
package com.galdevo.dreamschat.presentation.match.entry;

public class RemoveBean {
    public int newStatus;
    public int userId;
    public int matchUserId;
}
