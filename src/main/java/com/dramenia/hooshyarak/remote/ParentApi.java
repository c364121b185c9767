/*
 * Describes the backend HTTP endpoints as Retrofit suspend functions: each returns the decoded
 * body through its Continuation, and its path is resolved against the base URL of the Retrofit
 * instance that builds it. Endpoints are grouped by purpose: sign-in and tokens, account and
 * family, feedback, children, devices and pairing, rules, billing, usage, time requests and device
 * commands. A non-2xx reply surfaces as an HttpException thrown from the suspended call, not as a
 * return value. In submitFeedback each text field is a named part, while the attachment parts
 * carry their own names, and Retrofit leaves out null parts.
 */
package com.dramenia.hooshyarak.remote;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import com.dramenia.hooshyarak.remote.dto.AccountMeDto;
import com.dramenia.hooshyarak.remote.dto.AdminFeedbackPageDto;
import com.dramenia.hooshyarak.remote.dto.AdminLoginRequest;
import com.dramenia.hooshyarak.remote.dto.AdminReplyRequest;
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto;
import com.dramenia.hooshyarak.remote.dto.BillingOrderDto;
import com.dramenia.hooshyarak.remote.dto.CancelRenewalRequestDto;
import com.dramenia.hooshyarak.remote.dto.CatalogEntryDto;
import com.dramenia.hooshyarak.remote.dto.ChildDto;
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest;
import com.dramenia.hooshyarak.remote.dto.ClaimPairingResponse;
import com.dramenia.hooshyarak.remote.dto.CommandDto;
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest;
import com.dramenia.hooshyarak.remote.dto.CreateInviteResponse;
import com.dramenia.hooshyarak.remote.dto.CreateOrderRequestDto;
import com.dramenia.hooshyarak.remote.dto.DecideRequest;
import com.dramenia.hooshyarak.remote.dto.DeviceDto;
import com.dramenia.hooshyarak.remote.dto.DeviceStatusDto;
import com.dramenia.hooshyarak.remote.dto.EntitlementSnapshotDto;
import com.dramenia.hooshyarak.remote.dto.EventDto;
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto;
import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto;
import com.dramenia.hooshyarak.remote.dto.FeedbackCreatedDto;
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto;
import com.dramenia.hooshyarak.remote.dto.JoinFamilyRequest;
import com.dramenia.hooshyarak.remote.dto.JoinFamilyResponse;
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto;
import com.dramenia.hooshyarak.remote.dto.OtpRequestResponse;
import com.dramenia.hooshyarak.remote.dto.OtpVerifyRequest;
import com.dramenia.hooshyarak.remote.dto.PutRulesRequest;
import com.dramenia.hooshyarak.remote.dto.RefreshRequest;
import com.dramenia.hooshyarak.remote.dto.RestoreRequestDto;
import com.dramenia.hooshyarak.remote.dto.RestoreResponseDto;
import com.dramenia.hooshyarak.remote.dto.RulesRevisionDto;
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto;
import com.dramenia.hooshyarak.remote.dto.SelfBindRequest;
import com.dramenia.hooshyarak.remote.dto.SelfBindResponse;
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest;
import com.dramenia.hooshyarak.remote.dto.SetActiveProfileRequest;
import com.dramenia.hooshyarak.remote.dto.SetDeviceProfilesRequest;
import com.dramenia.hooshyarak.remote.dto.SetSchedulesRequest;
import com.dramenia.hooshyarak.remote.dto.TimeRequestDto;
import com.dramenia.hooshyarak.remote.dto.TokenResponse;
import com.dramenia.hooshyarak.remote.dto.UsageDto;
import com.dramenia.hooshyarak.remote.dto.VerifyPurchaseRequestDto;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for the parent-app API.
 */
public interface ParentApi {

    // ---- Auth ----
    @POST("v1/auth/otp/request") Object otpRequest(@Body OtpRequestDto dto, Continuation<? super OtpRequestResponse> c);

    /**
     * Returns the same TokenResponse type as refresh and adminLogin, so all three token results
     * arrive in one shape.
     */
    @POST("v1/auth/otp/verify") Object otpVerify(@Body OtpVerifyRequest dto, Continuation<? super TokenResponse> c);

    /**
     * Takes the same RefreshRequest body as logout and logoutOthers, so one stored refresh body is
     * the input to all three calls.
     */
    @POST("v1/auth/refresh") Object refresh(@Body RefreshRequest dto, Continuation<? super TokenResponse> c);

    /** Revoke the current refresh session on the server. */
    @POST("v1/auth/logout") Object logout(@Body RefreshRequest dto, Continuation<? super Unit> c);

    /** Revoke every other refresh session for this parent (keep only this device signed in). */
    @POST("v1/auth/logout-others") Object logoutOthers(@Body RefreshRequest dto, Continuation<? super Unit> c);

    /**
     * Uses its own AdminLoginRequest body but yields the same TokenResponse as otpVerify.
     */
    @POST("v1/auth/admin/login") Object adminLogin(@Body AdminLoginRequest dto, Continuation<? super TokenResponse> c);

    // ---- Account / family ----
    @GET("v1/account/me") Object me(Continuation<? super AccountMeDto> c);

    /**
     * Fetches a feedback ticket; the ticket's token is sent in the
     * {@code X-Feedback-Token} header.
     */
    @GET("v1/feedback/{id}") Object feedback(@Path("id") String id,
        @Header("X-Feedback-Token") String token,
        Continuation<? super FeedbackTicketDto> c);

    /**
     * Creates a feedback ticket: text fields plus optional attachments as multipart parts.
     */
    @Multipart @POST("v1/feedback") Object submitFeedback(
        @Part("type") RequestBody type,
        @Part("message") RequestBody message,
        @Part("appVersion") RequestBody appVersion,
        @Part("platform") RequestBody platform,
        @Part("locale") RequestBody locale,
        @Part("deviceModel") RequestBody deviceModel,
        @Part("installId") RequestBody installId,
        @Part List<MultipartBody.Part> attachments,
        Continuation<? super FeedbackCreatedDto> c);

    /**
     * Pages the list with limit and offset; for example, limit 20 and offset 40 asks for the third
     * page of twenty. Retrofit drops a null status or type from the query string, while limit and
     * offset are ints and so are always sent.
     */
    @GET("v1/admin/feedback") Object adminFeedback(@Query("status") String status,
        @Query("type") String type, @Query("limit") int limit,
        @Query("offset") int offset, Continuation<? super AdminFeedbackPageDto> c);

    /**
     * Unlike feedback, sends no X-Feedback-Token header, yet returns the same FeedbackTicketDto
     * type.
     */
    @GET("v1/admin/feedback/{id}") Object adminFeedbackDetail(@Path("id") String id,
        Continuation<? super FeedbackTicketDto> c);

    /**
     * Posts the reply body to the ticket's path and gets a FeedbackTicketDto back, the same type
     * as the detail read.
     */
    @POST("v1/admin/feedback/{id}/reply") Object adminReply(@Path("id") String id,
        @Body AdminReplyRequest dto, Continuation<? super FeedbackTicketDto> c);

    @GET("v1/family") Object family(Continuation<? super FamilySummaryDto> c);

    /**
     * Sends a POST with no body; everything about the invite comes back in CreateInviteResponse.
     */
    @POST("v1/family/invites") Object createInvite(Continuation<? super CreateInviteResponse> c);

    @POST("v1/family/join") Object joinFamily(@Body JoinFamilyRequest dto, Continuation<? super JoinFamilyResponse> c);

    /**
     * Retrofit URL-encodes the userId before placing it in the path, so characters such as slashes
     * or spaces are escaped and cannot change the route.
     */
    @DELETE("v1/family/members/{userId}") Object removeFamilyMember(@Path("userId") String userId,
        Continuation<? super Unit> c);

    /** Deletes the parent account. */
    @DELETE("v1/account") Object deleteAccount(Continuation<? super Unit> c);

    // ---- Children ----
    @GET("v1/children") Object children(Continuation<? super List<ChildDto>> c);

    /**
     * Both createChild and updateChild send a CreateChildRequest; updateChild sends it with PATCH
     * to the child's own path, and both return a ChildDto.
     */
    @POST("v1/children") Object createChild(@Body CreateChildRequest dto, Continuation<? super ChildDto> c);

    @PATCH("v1/children/{id}") Object updateChild(@Path("id") String id, @Body CreateChildRequest dto,
        Continuation<? super ChildDto> c);

    /**
     * Uses the same child path as updateChild, with the DELETE verb, and discards the reply body.
     */
    @DELETE("v1/children/{id}") Object deleteChild(@Path("id") String id, Continuation<? super Unit> c);

    // ---- Devices ----
    @GET("v1/children/{id}/devices") Object devices(@Path("id") String id, Continuation<? super List<DeviceDto>> c);

    /**
     * Addresses the device path directly rather than going through a child, as devices does, so
     * only the device id is needed.
     */
    @DELETE("v1/devices/{id}") Object unlinkDevice(@Path("id") String id, Continuation<? super Unit> c);

    /**
     * Takes no id and returns FamilyDeviceDto entries, whereas the per-child devices call returns
     * DeviceDto.
     */
    @GET("v1/devices") Object familyDevices(Continuation<? super List<FamilyDeviceDto>> c);

    /**
     * Sends a ClaimPairingRequest and gets back a ClaimPairingResponse, without naming any child
     * or device in the path.
     */
    @POST("v1/pairing/claim") Object claimPairing(@Body ClaimPairingRequest dto,
        Continuation<? super ClaimPairingResponse> c);

    /**
     * Sends the credentials and install id as headers beside the body; Retrofit leaves out a
     * header whose argument is null.
     */
    @POST("v1/devices/self-bind") Object selfBind(@Header("X-Device-Credentials") String credentials,
        @Header("X-Install-Id") String installId, @Body SelfBindRequest dto,
        Continuation<? super SelfBindResponse> c);

    /**
     * This call and the two below PUT to the same device path to set its active profile, its
     * profile set and its schedule windows; deviceSchedules reads the windows back as
     * ScheduleWindowDto.
     */
    @PUT("v1/devices/{id}/active-profile") Object setDeviceActiveProfile(@Path("id") String id,
        @Body SetActiveProfileRequest dto, Continuation<? super Unit> c);

    @PUT("v1/devices/{id}/profiles") Object setDeviceProfiles(@Path("id") String id,
        @Body SetDeviceProfilesRequest dto, Continuation<? super Unit> c);

    @PUT("v1/devices/{id}/schedules") Object setDeviceSchedules(@Path("id") String id,
        @Body SetSchedulesRequest dto, Continuation<? super Unit> c);

    // ---- Profiles ----
    @GET("v1/profiles") Object profiles(Continuation<? super List<ChildDto>> c);

    /**
     * putRules and getRules share the child's rules path and both yield RulesRevisionDto, so a
     * write returns the same shape as a read. The profiles call above returns the same List of
     * ChildDto as children.
     */
    @PUT("v1/children/{id}/rules") Object putRules(@Path("id") String id, @Body PutRulesRequest dto,
        Continuation<? super RulesRevisionDto> c);

    /**
     * Reads the rules for one child id and returns them as a RulesRevisionDto.
     */
    @GET("v1/children/{id}/rules") Object getRules(@Path("id") String id, Continuation<? super RulesRevisionDto> c);

    // ---- Installed apps ----
    @GET("v1/children/{id}/apps") Object apps(@Path("id") String id, Continuation<? super List<CatalogEntryDto>> c);

    // ---- Billing / entitlements ----
    @GET("v1/billing/status") Object billingStatus(Continuation<? super EntitlementSnapshotDto> c);

    /**
     * billingStatus, verifyBillingPurchase and cancelBillingRenewal all return
     * EntitlementSnapshotDto, so their results share one shape; config comes from this separate
     * call.
     */
    @GET("v1/billing/config") Object billingConfig(Continuation<? super BillingConfigDto> c);

    /** Creates a billing order. */
    @POST("v1/billing/orders") Object createBillingOrder(@Body CreateOrderRequestDto body,
        Continuation<? super BillingOrderDto> c);

    /** Verifies a purchase and returns the entitlement snapshot. */
    @POST("v1/billing/verify") Object verifyBillingPurchase(@Body VerifyPurchaseRequestDto body,
        Continuation<? super EntitlementSnapshotDto> c);

    /** Restores earlier purchases. */
    @POST("v1/billing/restore") Object restoreBillingPurchases(@Body RestoreRequestDto body,
        Continuation<? super RestoreResponseDto> c);

    /** Cancels the subscription's auto-renewal. */
    @POST("v1/billing/subscriptions/cancel") Object cancelBillingRenewal(@Body CancelRenewalRequestDto body,
        Continuation<? super EntitlementSnapshotDto> c);

    // ---- Usage / events / requests ----
    @GET("v1/children/{id}/usage") Object usage(@Path("id") String id, @Query("from") String from,
        @Query("to") String to, Continuation<? super List<UsageDto>> c);

    /**
     * Sends only the child id, while usage above also sends from and to as query strings; their
     * format is set by callers, and Retrofit omits a null one.
     */
    @GET("v1/children/{id}/events") Object events(@Path("id") String id, Continuation<? super List<EventDto>> c);

    /**
     * Takes no id; each TimeRequestDto it lists carries the id that decideTimeRequest needs for
     * its path.
     */
    @GET("v1/time-requests") Object timeRequests(Continuation<? super List<TimeRequestDto>> c);

    /**
     * Posts a DecideRequest for one time request and gets that request back as a TimeRequestDto.
     */
    @POST("v1/time-requests/{id}/decision") Object decideTimeRequest(@Path("id") String id,
        @Body DecideRequest dto, Continuation<? super TimeRequestDto> c);

    // ---- Device schedules / status ----

    /** The weekly schedule windows assigned to a device. */
    @GET("v1/devices/{id}/schedules") Object deviceSchedules(@Path("id") String id,
        Continuation<? super List<ScheduleWindowDto>> c);

    /**
     * Reads one DeviceStatusDto for the device id given in the path.
     */
    @GET("v1/devices/{id}/status") Object deviceStatus(@Path("id") String id, Continuation<? super DeviceStatusDto> c);

    // ---- Device commands ----
    @POST("v1/devices/{id}/commands") Object sendCommand(@Path("id") String id, @Body SendCommandRequest dto,
        Continuation<? super CommandDto> c);

    /**
     * Shares the commands path with sendCommand: the POST sends one command and returns its
     * CommandDto, and this GET lists that device's commands.
     */
    @GET("v1/devices/{id}/commands") Object listCommands(@Path("id") String id, Continuation<? super List<CommandDto>> c);

}
