/*
 * Declares the HTTP endpoints the sync layer calls through Retrofit, all under v1 and mostly under
 * devices/me. Each method takes a Continuation as its last parameter and returns Object, which is
 * the Kotlin suspend convention. Retrofit therefore runs each call as a coroutine and resumes the
 * caller with the decoded body, or with an exception on failure or a non-2xx status. Paths are
 * relative and resolve against the base URL the Retrofit instance was built with.
 */
package com.dramenia.hooshyarak.sync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.sync.dto.AcceptedResponse;
import com.dramenia.hooshyarak.sync.dto.AckRequest;
import com.dramenia.hooshyarak.sync.dto.CommandDto;
import com.dramenia.hooshyarak.sync.dto.DeviceMeResponse;
import com.dramenia.hooshyarak.sync.dto.DeviceProfilesResponse;
import com.dramenia.hooshyarak.sync.dto.HeartbeatRequest;
import com.dramenia.hooshyarak.sync.dto.IngestEventsRequest;
import com.dramenia.hooshyarak.sync.dto.IngestUsageRequest;
import com.dramenia.hooshyarak.sync.dto.NewPackagesResponse;
import com.dramenia.hooshyarak.sync.dto.OkResponse;
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest;
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceResponse;
import com.dramenia.hooshyarak.sync.dto.ReportActiveProfileRequest;
import com.dramenia.hooshyarak.sync.dto.ReportActiveProfileResponse;
import com.dramenia.hooshyarak.sync.dto.RulesResponse;
import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate;
import com.dramenia.hooshyarak.sync.dto.TimeResponse;
import com.dramenia.hooshyarak.sync.dto.UploadCatalogRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HooshyarakApi {

    @POST("v1/devices/register")
    Object registerDevice(@Body RegisterDeviceRequest req, Continuation<? super RegisterDeviceResponse> cont);

    @GET("v1/devices/me")
    Object me(Continuation<? super DeviceMeResponse> cont);

    @POST("v1/devices/me/apps")
    Object uploadCatalog(@Body UploadCatalogRequest req, Continuation<? super NewPackagesResponse> cont);

    @POST("v1/devices/me/events")
    Object uploadEvents(@Body IngestEventsRequest req, Continuation<? super AcceptedResponse> cont);

    @POST("v1/devices/me/usage")
    Object uploadUsage(@Body IngestUsageRequest req, Continuation<? super AcceptedResponse> cont);

    @POST("v1/devices/me/heartbeat")
    Object heartbeat(@Body HeartbeatRequest req, Continuation<? super OkResponse> cont);

    /**
     * The response body decodes straight into a list of commands rather than into a wrapper
     * object.
     */
    @GET("v1/devices/me/commands")
    Object pendingCommands(Continuation<? super List<CommandDto>> cont);

    /**
     * The id is URL-encoded into the path. The Unit result means any response body is ignored, so
     * only the status decides whether the call succeeds.
     */
    @POST("v1/devices/me/commands/{id}/ack")
    Object ackCommand(@Path("id") String id, @Body AckRequest req, Continuation<? super Unit> cont);

    @POST("v1/devices/me/time-requests")
    Object createTimeRequest(@Body TimeRequestCreate req, Continuation<? super OkResponse> cont);

    /**
     * A null sinceRevision drops the query parameter from the URL entirely, while a value such as
     * 7 sends ?sinceRevision=7.
     */
    @GET("v1/devices/me/rules")
    Object myRules(@Query("sinceRevision") Integer sinceRevision, Continuation<? super RulesResponse> cont);

    @GET("v1/devices/me/profiles")
    Object myProfiles(Continuation<? super DeviceProfilesResponse> cont);

    /**
     * This is the only write in the interface that uses PUT; the others use POST.
     */
    @PUT("v1/devices/me/active-profile")
    Object reportActiveProfile(@Body ReportActiveProfileRequest req, Continuation<? super ReportActiveProfileResponse> cont);

    /**
     * Revision handling is the same as in myRules, scoped to one profile whose id is URL-encoded
     * into the path.
     */
    @GET("v1/devices/me/profiles/{id}/rules")
    Object profileRules(@Path("id") String profileId, @Query("sinceRevision") Integer sinceRevision, Continuation<? super RulesResponse> cont);

    /**
     * This is the only endpoint outside the devices paths, at v1/time.
     */
    @GET("v1/time")
    Object serverTime(Continuation<? super TimeResponse> cont);
}
