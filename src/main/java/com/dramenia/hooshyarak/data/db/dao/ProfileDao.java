/*
 * Declares profile storage: lookup by local Long id or by String remote id, listing once or as a
 * Flow, insert, update, rename and delete, and control of which profile is active. Active state is
 * handled by three methods: clearActive takes no id, while markActive and setActive each take one,
 * and getActive yields a single ProfileEntity.
 */
package com.dramenia.hooshyarak.data.db.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.data.db.entity.ProfileEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ProfileDao {
    public abstract Object getAll(Continuation<? super List<ProfileEntity>> continuation);

    public abstract Object getActive(Continuation<? super ProfileEntity> continuation);

    public abstract Object getById(long id, Continuation<? super ProfileEntity> continuation);

    public abstract Object getByRemoteId(String remoteId, Continuation<? super ProfileEntity> continuation);

    public abstract Flow<List<ProfileEntity>> observeAll();

    public abstract Object insert(ProfileEntity profileEntity, Continuation<? super Long> continuation);

    public abstract Object update(ProfileEntity profileEntity, Continuation<? super Unit> continuation);

    public abstract Object clearActive(Continuation<? super Unit> continuation);

    public abstract Object markActive(long id, Continuation<? super Unit> continuation);

    /**
     * Links a local profile id to the String remote id that getByRemoteId takes as its key.
     */
    public abstract Object setRemoteId(long id, String remoteId, Continuation<? super Unit> continuation);

    public abstract Object deleteById(long id, Continuation<? super Unit> continuation);

    public abstract Object setActive(long id, Continuation<? super Unit> continuation);

    public abstract Object rename(long id, String name, Continuation<? super Unit> continuation);
}
