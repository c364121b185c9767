/*
 * Saved frame for the suspending ProfilesViewModel.loadProfiles call. Its fields hold that call's
 * values between suspension points. On resume, invokeSuspend records the resumed value and calls
 * loadProfiles again with this same object.
 */
package app.ui.settings;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public ProfilesViewModel owner;
    public Collection items;
    public Iterator iterator;
    public Object current;
    public String name;
    public Object previous;
    public String pathSegment;
    public Collection collected;
    public int index;
    public long lastTime;
    public Object result;
    /**
     * The receiver passed back to loadProfiles on every resume.
     */
    public final ProfilesViewModel repository;
    public int labelBits;

    public ProfileLoadContinuation(ProfilesViewModel repository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value must be stored before loadProfiles runs again, so that the call can
        // read it from result.
        this.result = obj;
        // The sign bit tells the state machine that it is being resumed.
        this.labelBits |= 0x80000000;
        return ProfilesViewModel.loadProfiles(this.repository, this);
    }
}
