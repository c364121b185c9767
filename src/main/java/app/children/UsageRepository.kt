/*
 * Implements ProfileRepository by fetching a child's usage rows from the remote API and totalling
 * them. Each query first turns the numeric child index into the server ID through ChildIdCache.
 * Every query method makes a fresh api.usage call and converts durationSeconds to milliseconds.
 * The session-writing and clean-up methods do no work (insertSession just returns -1), and
 * observeByDate yields only an empty list.
 */
package app.children

import com.dramenia.hooshyarak.remote.ParentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.model2.DailyAppUsage
import app.model2.UsageSession
import app.service.ProfileRepository

class UsageRepository(
  private val api: ParentApi,
) : ProfileRepository {

  override fun observeByDate(childIndex: Long, dateKey: String): Flow<List<UsageSession>> {
    // Always emits an empty list.
    return flowOf(emptyList())
  }

  override suspend fun sumsInRange(childIndex: Long, from: String, to: String): List<DailyAppUsage> {
    // Throws if ChildIdCache has not assigned this index since its last clear, for example after
    // logout.
    val childId = ChildIdCache.childIdForIndex(childIndex)
    return api.usage(childId, from, to).map {
      DailyAppUsage(
        dateKey = it.date,
        packageName = it.packageName,
        totalMs = it.durationSeconds * 1000L,
      )
    }
  }

  override suspend fun sumMsTotal(childIndex: Long, date: String): Long {
    val childId = ChildIdCache.childIdForIndex(childIndex)
    return api.usage(childId, date, date).sumOf { it.durationSeconds * 1000L }
  }

  override suspend fun sumsByPackage(childIndex: Long, date: String): Map<String, Long> {
    val childId = ChildIdCache.childIdForIndex(childIndex)
    val rows = api.usage(childId, date, date)
    // Rows that share a package are summed: 30 s and 90 s for one package give 120000 ms.
    return rows.groupBy { it.packageName }.mapValues { (_, rs) -> rs.sumOf { it.durationSeconds * 1000L } }
  }

  override suspend fun sumMsForPackage(childIndex: Long, packageName: String, date: String): Long {
    val childId = ChildIdCache.childIdForIndex(childIndex)
    return api.usage(childId, date, date).filter { it.packageName == packageName }.sumOf { it.durationSeconds * 1000L }
  }

  override suspend fun updateSessionEnd(childIndex: Long, cutoff: Long) {
  }

  override suspend fun insertSession(
    childId: Long,
    packageName: String,
    limitSec: Long,
    dateKey: String,
  ): Long {
    return -1L
  }

  override suspend fun deleteOlderThan(childId: String) {
  }
}
