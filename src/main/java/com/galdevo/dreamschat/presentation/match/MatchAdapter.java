package com.galdevo.dreamschat.presentation.match;

/**
 * The match deck's adapter type. MatchFragment declares a field of it but binds its cards
 * through its own RecyclerView adapter, so nothing here is called.
 */
public class MatchAdapter {
}
