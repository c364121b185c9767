package app.service;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Commands and time requests of the selected child's device: fetchRequests sends a command and
 * gives its id, saveFlag decides a time request, timeRequests lists them.
 */
public interface RequestRepository {
    Object fetchRequests(String str, Map<String, String> map, Continuation<? super String> continuation);

    Object saveFlag(String str, boolean z, Continuation<? super Unit> continuation);

    Object timeRequests(Continuation<? super List<TimeRequest>> continuation);
}
