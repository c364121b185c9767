package app.devicefamily

import app.children.AuthRepository
import app.children.SessionStore
import com.dramenia.hooshyarak.remote.dto.ChildDto
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto

/** A profile as v1/profiles lists it: the family's children. */
typealias ProfileDto = ChildDto

/** A device's weekly schedule windows, as v1/devices/{id}/schedules gives them. */
typealias SettingsEntryDto = List<ScheduleWindowDto>

internal val SessionStore.isLoggedIn: Boolean get() = loggedInFlow.value

/** The parent session, under the name the family screen's loader reads it. */
internal val AuthRepository.auth: SessionStore get() = tokens
