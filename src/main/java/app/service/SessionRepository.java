package app.service;

import app.model2.Profile;

/**
 * Session and profile storage. observeSessions is the only member taking no continuation, and
 * updateTitle takes the continuation before the string.
 */
public interface SessionRepository {
    Object loadSessions(P1.d_2 continuation);

    Object updateTitle(long j, R1.c_2 continuation, String str);

    n2.h_2 observeSessions();

    Object saveProfile(Profile profile, R1.c_2 continuation);

    Object loadLatest(long j, P1.d_2 continuation);

    Object updateProfile(Profile profile, R1.c_2 continuation);

    Object loadByPackage(String str, R1.c_2 continuation);

    Object clearSessions(R1.c_2 continuation);

    Object deleteSession(long j, R1.c_2 continuation);

    Object loadById(long j, R1.c_2 continuation);
}
