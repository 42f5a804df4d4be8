/*
 * Checks a session round trip: signed out at first, signed in with user id 42 after a profile is
 * stored, and signed out again after clear(). Each check follows a fresh readSession().
 */
package com.galdevo.dreamschat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.entry.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(DreamsChatTestRunner.class)
public class SessionManagerTest {

    /** A fresh install has no stored user id and reads as signed out; a stored session reads back. */
    @Test
    public void freshInstallIsSignedOutUntilASessionIsStored() {
        SessionManager.get().readSession();
        assertFalse(SessionManager.get().isSignIn());

        UserProfile profile = new UserProfile();
        profile.userId = 42;
        SessionManager.get().storeSession(profile);
        // Reading again after storing means the assertions see the session as it comes back from
        // storage.
        SessionManager.get().readSession();
        assertTrue(SessionManager.get().isSignIn());
        assertEquals(42, SessionManager.get().getUserId());

        SessionManager.get().clear();
        SessionManager.get().readSession();
        assertFalse(SessionManager.get().isSignIn());
    }
}
