/*
 * Declares overrides that can be inserted, deleted by id, or read as active for a profile. Both
 * active reads and deleteExpired take a now value from the caller, so expiry is judged against
 * that argument.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.OverrideEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface OverrideDao {
    public abstract Object insert(OverrideEntity overrideEntity, Continuation<? super Long> continuation);

    public abstract Object deleteById(long id, Continuation<? super Unit> continuation);

    public abstract Flow<List<OverrideEntity>> observeActive(long profileId, long now);

    public abstract Object getActive(long profileId, long now, Continuation<? super List<OverrideEntity>> continuation);

    public abstract Object deleteExpired(long now, Continuation<? super Unit> continuation);
}
