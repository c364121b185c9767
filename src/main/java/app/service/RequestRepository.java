package app.service;

import java.util.Map;

import ui.parent.remote.SaveSettingJob;

/**
 * Request data access; saveFlag takes a SaveSettingJob where the others take a plain continuation.
 */
public interface RequestRepository {
    Object fetchRequests(String str, Map map, P1.d_2 continuation);

    Object saveFlag(String str, boolean z, SaveSettingJob saveSettingJob);

    Object timeRequests(P1.d_2 continuation);
}
