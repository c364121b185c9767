/*
 * Suspend-style profile store. Each profile is looked up by its long id or by a String remote id,
 * and one profile can be marked and read back as active. Inserting gives a Long, and updates and
 * deletes return Unit.
 */
package app.service;

import app.model2.Profile;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Profile storage (ProfileRepositoryImpl). observeProfiles is the only member taking no
 * continuation; clearSessions gives every stored profile.
 */
public interface SessionRepository {
    Object getProfileById(long id, Continuation<? super Profile> continuation);

    /**
     * Looks a profile up by its String remote id instead of the long id used by getProfileById.
     */
    Object getProfileByRemoteId(String remoteId, Continuation<? super Profile> continuation);

    /**
     * Sets the remote id that getProfileByRemoteId later matches on.
     */
    Object updateRemoteId(long id, String remoteId, Continuation<? super Unit> continuation);

    Object getActiveProfile(Continuation<? super Profile> continuation);

    Flow<List<Profile>> observeProfiles();

    Object insertProfile(Profile profile, Continuation<? super Long> continuation);

    Object updateProfile(Profile profile, Continuation<? super Unit> continuation);

    Object deleteProfile(long id, Continuation<? super Unit> continuation);

    /**
     * Marks a profile by long id; getActiveProfile reads the active one back.
     */
    Object setProfileActive(long id, Continuation<? super Unit> continuation);

    Object clearSessions(Continuation<? super List<Profile>> continuation);
}
