package app.service;

import app.enforcement.AgeGroup;
import app.work.WorkContinuation;

/**
 * Profile storage. createProfile takes no continuation; renameProfile, updateProfile and
 * updateNames take P1.d_2, while the others take R1.c_2 or WorkContinuation.
 */
public interface ProfileRepository {
    Object renameProfile(long j, String str, P1.d_2 continuation);

    Object updateProfile(long j, String str, String str2, P1.d_2 continuation);

    n2.h_2 observeProfile(long j, String str);

    Object createProfile(long j, String profileName, long ageGroupId, String avatar, AgeGroup ageGroup);

    Object setActiveProfile(long j, long profileId, R1.c_2 continuation);

    Object updateNames(long j, String str, String str2, P1.d_2 continuation);

    Object updatePin(long j, R1.c_2 continuation, String str);

    Object deleteProfile(String str, WorkContinuation workContinuation);
}
