/*
 * Holds an IntentSender with an optional fill-in Intent and the flag values and mask that go with
 * it. writeToParcel writes them in a fixed order: sender, fill-in Intent, values, then mask. A
 * reader must take them back in that same order.
 */
package app.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory

class IntentSenderRequest(
    val intentSender: IntentSender,
    fillInIntent: Intent?,
    @JvmField val flagsValues: Int,
    @JvmField val flagsMask: Int
) : Parcelable {
    val fillInIntent: Intent? = fillInIntent

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(3)
    }
}
