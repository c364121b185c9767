/*
 * Pairs an activity result code with an optional Intent and writes them to a Parcel as the code,
 * then a presence flag, then the Intent only when there is one. toString spells out
 * RESULT_CANCELED and RESULT_OK and prints any other code as a number.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory

class ActivityResult(val data: Intent?, val resultCode: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The 0 or 1 flag tells a reader whether Intent fields follow, since a null Intent writes
        // nothing after it.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String = buildString {
        append("ActivityResult{resultCode=")
        append(when (resultCode) {
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            Activity.RESULT_OK -> "RESULT_OK"
            else -> resultCode.toString()
        })
        append(", data=")
        append(data)
        append('}')
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreatorFactory(2)
    }
}
