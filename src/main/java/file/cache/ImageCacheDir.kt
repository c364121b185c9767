/*
 * Resolves the fixed relative directory name image_cache against a given base directory, joining
 * the two by hand unless the name already has a root prefix.
 */
package file.cache

import app.util.NumberFormatter
import java.io.File

abstract class ImageCacheDir : NumberFormatter() {
	companion object {
		@JvmStatic
		fun resolveCacheDir(file: File): File {
			return File("image_cache").let { cacheDir ->
				val path = cacheDir.path
				val separatorChar = File.separatorChar
				// Length of the root prefix: UNC share, drive letter or leading separator
				val firstSeparator = path.indexOf(separatorChar)
				// A path that starts with two separators counts through the share name: for
				// \\srv\share\x the root runs to just after the separator that follows share.
				val rootLength = if (firstSeparator == 0) {
					if (path.length > 1 && path[1] == separatorChar) {
						val shareSeparator = path.indexOf(separatorChar, 2)
						if (shareSeparator >= 0) {
							val nextSeparator = path.indexOf(separatorChar, shareSeparator + 1)
							if (nextSeparator >= 0) nextSeparator + 1 else path.length
						} else
							1
					} else
						1
				} else if (firstSeparator > 0 && path[firstSeparator - 1] == ':') {
					// A drive form such as C:\x gives a root length of 3, which is the index of
					// the first separator plus one.
					firstSeparator + 1
				} else if (firstSeparator == -1 && path.endsWith(':')) {
					path.length
				} else
					0
				if (rootLength > 0)
					cacheDir
				else {
					val base = file.toString()
					// A separator goes in only when the base is non-empty and doesn't already end
					// with one, so base /data/app gives /data/app/image_cache and an empty base
					// gives just image_cache.
					if (base.isNotEmpty() && !base.endsWith(separatorChar)) {
						File(base + separatorChar + cacheDir)
					} else
						File(base + cacheDir)
				}
			}
		}
	}
}
