/*
 * Holds the suspended state of ProfileActivator.setActive between suspension points: the DAO, the
 * profile id, the state value and the last resumed result. When the coroutine resumes,
 * invokeSuspend stores the result and re-enters setActive with this object.
 */
package app.profile.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.dramenia.hooshyarak.data.db.dao.ProfileDao;

import kotlin.coroutines.Continuation;

public final class SetActiveContinuation extends ContinuationImpl {
    public ProfileDao profileDao;

    public int state;

    public Object result;

    public long profileId;

    public SetActiveContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks the state as resumed before re-entering setActive.
        this.state |= Integer.MIN_VALUE;
        return ProfileActivator.setActive(null, 0L, this);
    }
}
