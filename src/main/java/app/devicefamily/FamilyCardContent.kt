/*
 * Builds the body of a family plan card from one FamilySummaryDto. It shows a title row with a
 * role badge, three usage-against-limit figures, the member list, management actions and an
 * optional note. The composable keeps no state of its own beyond one remembered click lambda per
 * removable member. Every user action leaves through the callback parameters. canManage gates both
 * the per-member remove buttons and the invite or join section, and seatAvailable only decides
 * which of those two actions appears.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.devicefamily.FamilyDevicesSlots as FamilyDevicesLambdas
import app.theme2.Spacing
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FamilyMemberDto
import com.dramenia.hooshyarak.remote.dto.FamilySummaryDto

@Composable
fun ColumnScope.FamilyCardContent(
    summary: FamilySummaryDto,
    canManage: Boolean,
    seatAvailable: Boolean,
    onInviteClick: () -> Unit,
    onJoinClick: () -> Unit,
    note: String?,
    onRemoveMember: (FamilyMemberDto) -> Unit,
) {
    // The padding and the spacedBy gap apply to every section below, so each child row or text
    // gets Spacing.medium between it and the next without extra spacers.
    Column(
        modifier = Modifier.padding(Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        horizontalAlignment = Alignment.Start,
        content = {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // takeIf with isNullOrBlank().not() sends null, empty and whitespace-only names to
                // the fallback string, so a name of "  " shows the fallback title. weight(1f)
                // gives the title all width left after the badge, so a long name is cut to one
                // ellipsized line rather than pushing the badge out of the row.
                Text(
                    text = summary.name.takeIf { it.isNullOrBlank().not() }
                        ?: stringResource(R.string.family_title_fallback),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The raw role string goes straight to roleBadge. Because the badge is unweighted,
                // it keeps its measured width at the row's end.
                roleBadge(summary.role)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            ) {
                // Each of the three stats has weight(1f), so they split the row into equal thirds
                // whatever their label lengths. The used and limit values pass through unchanged,
                // so any formatting or overflow handling is up to usageStat.
                usageStat(
                    label = stringResource(R.string.family_usage_profiles),
                    used = summary.usage.profiles,
                    limit = summary.limits.maxProfiles,
                    modifier = Modifier.weight(1f),
                )
                usageStat(
                    label = stringResource(R.string.family_usage_devices),
                    used = summary.usage.devices,
                    limit = summary.limits.maxDevices,
                    modifier = Modifier.weight(1f),
                )
                usageStat(
                    label = stringResource(R.string.family_usage_parents),
                    used = summary.usage.parentSeats,
                    limit = summary.limits.maxParentSeats, modifier = Modifier.weight(1f)
                )
            }
            HorizontalDivider()
            Text(
                text = stringResource(R.string.family_members_title),
                style = MaterialTheme.typography.titleSmall
            )
            summary.members.forEach { member ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                ) {
                    // The weighted column pushes the remove button to the right edge and lets the
                    // name line ellipsize. A member with no phone is labelled by the first 8
                    // characters of userId. take(8) returns shorter ids whole and never throws on
                    // them.
                    Column(
                        modifier = Modifier.weight(1f),
                        content = {

                            Text(
                                text = member.phone ?: member.userId.take(8),
                                style = MaterialTheme.typography.bodyMedium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                text = member.role.roleLabel(),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.outline
                            )
                        }, verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    )
                    // The owner can never be removed from the family.
                    if (canManage && member.role != "OWNER") {
                        // The lambda is remembered with onRemoveMember and member as keys. It
                        // therefore keeps one instance across recompositions until either key
                        // changes, and a new member value yields a lambda that captures it. The
                        // button label comes from the shared FamilyDevicesLambdas content.
                        TextButton(
                            onClick = remember(onRemoveMember, member) { { onRemoveMember(member) } },
                            content = FamilyDevicesLambdas.removeButtonContent
                        )
                    }
                }
            }
            if (canManage) {
                // When a seat is free, only the invite button appears. Otherwise an explanatory
                // line and the join action take its place. Users without canManage see neither
                // branch.
                if (seatAvailable) {
                    Button(onClick = onInviteClick, modifier = Modifier.fillMaxWidth(), content = FamilyDevicesLambdas.inviteButtonContent)
                } else {
                    Text(
                        text = stringResource(R.string.family_seat_addon_required),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This is the only place onJoinClick can be triggered, so it is reachable only
                    // when managing is allowed and no seat is available.
                    OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onJoinClick, content = FamilyDevicesLambdas.joinButtonContent)
                }
            }
            if (note != null) {
                // The note card appears for any non-null note, including an empty string, which
                // still shows the label with blank text beneath.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant
                ) {
                    Column(
                        modifier = Modifier.padding(Spacing.medium),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.family_invite_note),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.outline
                        )
                        // Wrapping the note in SelectionContainer lets the user select and copy
                        // it, while the label above stays unselectable.
                        SelectionContainer {
                            Text(text = note)
                        }
                    }
                }
            }
        }
    )
}
