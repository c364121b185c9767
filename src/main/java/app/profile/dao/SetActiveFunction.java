/*
 * Wraps a call to ProfileActivator.setActive for a fixed DAO and profile id as a one-argument
 * function whose argument is the Continuation to resume.
 */
package app.profile.dao;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public final class SetActiveFunction implements Function1 {

    public final ProfileDaoImpl owner;

    public final long profileId;

    public SetActiveFunction(ProfileDaoImpl owner, long profileId) {
        this.owner = owner;
        this.profileId = profileId;
    }

    @Override
    public final Object invoke(final Object completion) {
        return ProfileActivator.setActive(owner, profileId, (Continuation) completion);
    }
}
